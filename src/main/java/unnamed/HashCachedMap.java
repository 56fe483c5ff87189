/*
 * Caches the map's hash code after it is first computed and clears the cache in each overridden
 * mutator, so hashCode recomputes only after one of those changes.
 */
package unnamed;

public final class HashCachedMap<K, V> extends ArrayMap<K, V> {

    public int cachedHash;

    @Override
    public void clear() {
        cachedHash = 0;
        super.clear();
    }

    @Override
    public int hashCode() {
        // Zero marks an empty cache, so a map whose real hash is 0 is recomputed on every call.
        if (cachedHash == 0) {
            cachedHash = super.hashCode();
        }
        return cachedHash;
    }

    @Override
    public void putAll(SimpleArrayMap<? extends K, ? extends V> map) {
        cachedHash = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        cachedHash = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V value) {
        cachedHash = 0;
        // Values sit after their keys in the shared array.
        int valueIndex = (index << 1) + 1;
        Object[] array = this.array;
        Object old = array[valueIndex];
        array[valueIndex] = value;
        return (V) old;
    }

    @Override
    public V put(K key, V value) {
        cachedHash = 0;
        return super.put(key, value);
    }
}
