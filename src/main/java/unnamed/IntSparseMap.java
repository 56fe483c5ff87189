/*
 * Maps int keys to values using two parallel arrays kept sorted by key and searched by binary
 * search. Slots holding the DELETED_MARKER sentinel count as absent. While needsGc is set, size,
 * keyAt and valueAt first call gc to squeeze those slots out, so indices count only live entries.
 * put appends in place when the key exceeds the last key and otherwise falls back to insert.
 */
package unnamed;

public class IntSparseMap<E> implements Cloneable {
    public static final Object DELETED_MARKER = new Object();
    public boolean needsGc = false;

    public int[] keys;
    public Object[] values;
    public int size;

    public IntSparseMap() {
        int initialCapacity = ArrayUtils.idealCapacity(10);

        keys = new int[initialCapacity];
        values = new Object[initialCapacity];
    }

    public void put(int key, E value) {
        // An empty map, or a key larger than the last one, goes at the end without a search. For
        // example, with keys {2, 5}, key 9 lands at index 2.
        if (size == 0 || key > keys[size - 1]) {
            if (needsGc && size >= keys.length) {
                gc();
            }

            int position = size;
            if (position >= keys.length) {
                // Grows the arrays to idealCapacity(position + 1) and copies the old contents.
                // Slots past size stay zero or null.
                int n = ArrayUtils.idealCapacity(position + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[position] = key;
            values[position] = value;
            size = position + 1;
        } else {
            insert(key, value);
        }
    }

    @Override
    public IntSparseMap<E> clone() {
        IntSparseMap<E> clone = null;
        try {
            // super.clone copies fields shallowly, so both arrays are cloned to keep the copies
            // from sharing storage. The stored values themselves are still shared.
            clone = (IntSparseMap<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    public final void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;
        // Moves live entries toward the front in order and nulls each moved-from slot. For
        // example, values [a, X, b], with X the marker, become [a, b] with size 2.
        for (int i = 0; i < n; i++) {
            Object val = values[i];
            if (val != DELETED_MARKER) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        needsGc = false;
        size = o;
    }

    public E get(int key) {
        return get(key, null);
    }

    public E get(int key, E valueIfKeyNotFound) {
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0 && values[i] != DELETED_MARKER) {
            return (E) values[i];
        } else {
            return valueIfKeyNotFound;
        }
    }

    public int keyAt(int index) {
        if (needsGc) {
            gc();
        }
        return keys[index];
    }

    public void insert(int key, E value) {
        int i = ArrayUtils.binarySearch(keys, size, key);
        if (i >= 0) {
            values[i] = value;
        } else {
            // A negative result is the complement of the insertion point. For example, -3 becomes
            // index 2.
            i = ~i;
            // A deleted slot at the insertion point can take the key without breaking order,
            // because the new key is smaller than that slot's old key and larger than the key
            // before it.
            if (i < size && values[i] == DELETED_MARKER) {
                keys[i] = key;
                values[i] = value;
                return;
            }
            if (needsGc && size >= keys.length) {
                gc();
                // Search again because indices may have changed.
                i = ~ArrayUtils.binarySearch(keys, size, key);
            }
            if (size >= keys.length) {
                int n = ArrayUtils.idealCapacity(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }
            // Shifts the entries from i upward by one to open the slot. When i equals size,
            // nothing moves.
            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }
            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public int size() {
        if (needsGc) {
            gc();
        }

        return size;
    }

    public E valueAt(int index) {
        if (needsGc) {
            gc();
        }
        return (E) values[index];
    }

    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map stored as its own value prints as a placeholder, which avoids infinite
            // recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
