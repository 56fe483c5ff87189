/*
 * Keeps a set as two parallel arrays: element hashes sorted ascending in hashes, and each element
 * in elements at the same slot, with size counting the slots in use. Lookups binary-search the
 * hash array, then scan the run of equal hashes for an equal element, and inserts and removals
 * shift both arrays together. Capacity goes 4, then 8, then grows by half. Arrays of capacity 4
 * and 8 are returned to and taken from two static pools that all instances share under the class
 * lock. Iteration goes through an ArrayMap2 view that is built on first use, and its key set
 * supplies the iterator.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet<E> implements Collection<E>, Set<E> {
    private static final int BASE_SIZE = 4;
    private static final int CACHE_SIZE = 10;

    public static final int[] EMPTY_HASHES = {};
    public static final Object[] EMPTY_ELEMENTS = {};

    public int[] hashes;
    public Object[] elements;
    public int size;
    public ArrayMap2<E, E> mapView;

    public ArraySet() {
        this(0);
    }

    /**
     * Each pool is a singly linked chain of discarded element arrays. In each one, slot 0 points
     * to the next array in the chain and slot 1 holds the matching hash array. The small pool
     * takes capacity 4 and the large pool capacity 8, and each size field counts its chain, which
     * is capped at CACHE_SIZE.
     */
    public static Object[] poolSmall;
    public static int poolSmallSize;
    public static Object[] poolLarge;
    public static int poolLargeSize;

    /**
     * Pushes an array pair onto the pool matching its capacity if that pool holds fewer than ten,
     * and drops pairs of any other capacity. Slots 0 and 1 become the chain link, and slots from 2
     * up to size minus 1 are cleared so pooled arrays keep no element references.
     */
    public static void recycleArrays(final int[] hashes, final Object[] elements, final int size) {
        if (hashes.length == (BASE_SIZE << 1)) {
            synchronized (ArraySet.class) {
                if (poolLargeSize < CACHE_SIZE) {
                    elements[0] = poolLarge;
                    elements[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        elements[i] = null;
                    }

                    poolLarge = elements;
                    poolLargeSize++;
                }
            }
        } else if (hashes.length == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (poolSmallSize < CACHE_SIZE) {
                    elements[0] = poolSmall;
                    elements[1] = hashes;
                    for (int i = size - 1; i >= 2; i--) {
                        elements[i] = null;
                    }

                    poolSmall = elements;
                    poolSmallSize++;
                }
            }
        }
    }

    /**
     * Sets hashes and elements to arrays of exactly initialSize. For 4 or 8 it first pops the head
     * of the matching pool and clears the two link slots before use. Any other size, or an empty
     * pool, allocates new arrays.
     */
    public final void allocArrays(final int initialSize) {
        if (initialSize == BASE_SIZE << 1) {
            synchronized (ArraySet.class) {
                if (poolLarge != null) {
                    elements = poolLarge;
                    poolLarge = (Object[]) elements[0];
                    hashes = (int[]) elements[1];
                    elements[1] = null;
                    elements[0] = null;
                    poolLargeSize--;
                    return;
                }
            }
        } else if (initialSize == BASE_SIZE) {
            synchronized (ArraySet.class) {
                if (poolSmall != null) {
                    elements = poolSmall;
                    poolSmall = (Object[]) elements[0];
                    hashes = (int[]) elements[1];
                    elements[1] = null;
                    elements[0] = null;
                    poolSmallSize--;
                    return;
                }
            }
        }

        hashes = new int[initialSize];
        elements = new Object[initialSize];
    }

    /**
     * Capacity 0 shares the static empty arrays, so the first add allocates, while any other
     * capacity goes through allocArrays.
     */
    public ArraySet(final int capacity) {
        if (capacity == 0) {
            hashes = EMPTY_HASHES;
            elements = EMPTY_ELEMENTS;
        } else {
            allocArrays(capacity);
        }
        size = 0;
    }

    @Override
    public boolean add(final E value) {
        final int index;
        final int hash;
        // Null is stored with hash 0, so it sorts among elements whose hashCode is 0.
        if (null == value) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = value.hashCode();
            index = hashIndexOf(value, hash);
        }
        // A non-negative index means an equal element is already present. Otherwise ~index is the
        // slot that keeps the hashes sorted.
        if (index >= 0) {
            return false;
        }

        final int insertIndex = ~index;
        if (this.size >= this.hashes.length) {
            // The new capacity is 4 when fewer than 4 are stored, 8 when 4 to 7 are stored, and
            // half again otherwise; for example, a full set of 8 grows to 12, and one of 12 to 18.
            final int n = this.size >= BASE_SIZE << 1 ? this.size + (this.size >> 1) : this.size >= 4 ? BASE_SIZE << 1 : 4;
            final int[] oldHashes = this.hashes;
            final Object[] oldElements = this.elements;
            allocArrays(n);
            if (this.hashes.length > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, oldHashes.length);
                System.arraycopy(oldElements, 0, this.elements, 0, oldElements.length);
            }
            // The old arrays are recycled only after their contents are copied, because recycling
            // overwrites slots 0 and 1.
            recycleArrays(oldHashes, oldElements, this.size);
        }
        // Shifts the tail right by one in both arrays so each hash stays paired with its element.
        if (insertIndex < this.size) {
            System.arraycopy(this.hashes, insertIndex, this.hashes, insertIndex + 1, this.size - insertIndex);
            System.arraycopy(this.elements, insertIndex, this.elements, insertIndex + 1, this.size - insertIndex);
        }
        this.hashes[insertIndex] = hash;
        this.elements[insertIndex] = value;
        this.size++;
        return true;
    }

    @Override
    public boolean addAll(final Collection<? extends E> collection) {
        // Grows once to the combined size before adding, so the adds below do not reallocate one
        // by one. Duplicates still go through add, so the final size may be below n.
        final int n = this.size + collection.size();
        if (this.hashes.length < n) {
            final int[] oldHashes = this.hashes;
            final Object[] oldElements = this.elements;
            allocArrays(n);
            if (this.size > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, this.size);
                System.arraycopy(oldElements, 0, this.elements, 0, this.size);
            }
            recycleArrays(oldHashes, oldElements, this.size);
        }
        boolean added = false;
        for (E a: collection) {
            // The result is true if any single add changed the set.
            added |= this.add(a);
        }
        return added;
    }

    /**
     * Returns the slot of an element equal to object with hash i, or a negative value. That is the
     * binary search's own result when no slot has hash i, or else ~next, where next is the first
     * slot after the run of equal hashes. Example: with hashes 3,5,5,9, searching hash 5 without
     * an equal element gives ~3, so add inserts at slot 3, after both 5s.
     */
    public final int hashIndexOf(final Object object, final int i) {
        if (this.size == 0) {
            return -1;
        }
        final int binarySearch = ArrayUtils.binarySearch(this.hashes, this.size, i);
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (object.equals(this.elements[binarySearch])) {
            return binarySearch;
        }
        int next;
        for (next = binarySearch + 1; next < this.size && this.hashes[next] == i; ++next) {
            if (object.equals(this.elements[next])) {
                return next;
            }
        }
        // The binary search may land anywhere inside a run of equal hashes, so both directions are
        // scanned.
        for (int to = binarySearch - 1; to >= 0 && this.hashes[to] == i; --to) {
            if (object.equals(this.elements[to])) {
                return to;
            }
        }
        return ~next;
    }

    @Override
    public void clear() {
        if (this.size != 0) {
            // The current arrays are offered to the pools before the set falls back to the shared
            // empty arrays.
            recycleArrays(this.hashes, this.elements, this.size);
            this.hashes = ArraySet.EMPTY_HASHES;
            this.elements = ArraySet.EMPTY_ELEMENTS;
            this.size = 0;
        }
    }

    @Override
    public boolean contains(final Object object) {
        return this.indexOf(object) >= 0;
    }

    @Override
    public boolean containsAll(final Collection<?> collection) {
        final Iterator<?> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!this.contains(iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Does the same search as hashIndexOf with hash 0, but compares each slot with null by
     * identity, since null cannot call equals.
     */
    public final int indexOfNull() {
        if (this.size == 0) {
            return -1;
        }
        final int binarySearch = ArrayUtils.binarySearch(this.hashes, this.size, 0);
        if (binarySearch < 0) {
            return binarySearch;
        }
        if (this.elements[binarySearch] == null) {
            return binarySearch;
        }
        int next;
        for (next = binarySearch + 1; next < this.size && this.hashes[next] == 0; ++next) {
            if (this.elements[next] == null) {
                return next;
            }
        }
        for (int to = binarySearch - 1; to >= 0 && this.hashes[to] == 0; --to) {
            if (this.elements[to] == null) {
                return to;
            }
        }
        return ~next;
    }

    @Override
    public boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public Iterator<E> iterator() {
        // The view and its key set are each created once per set and then reused, and each call
        // asks the key set for an iterator.
        if (this.mapView == null) {
            this.mapView = new ArraySetIterator(this);
        }
        final ArrayMap2<E, E> mapView = this.mapView;
        if (mapView.keySet == null) {
            mapView.keySet = mapView.new KeySet();
        }
        return mapView.keySet.iterator();
    }

    /**
     * Removes the slot at index, which must be below size, and returns its element. Removing the
     * only element hands the arrays to the pools.
     */
    public E removeAt(final int index) {
        final Object value = this.elements[index];
        if (this.size <= 1) {
            recycleArrays(this.hashes, this.elements, this.size);
            this.hashes = ArraySet.EMPTY_HASHES;
            this.elements = ArraySet.EMPTY_ELEMENTS;
            this.size = 0;
        } else if (this.hashes.length > (BASE_SIZE << 1) && this.size < this.hashes.length / 3) {
            final int n = this.size > BASE_SIZE << 1 ? this.size + (this.size >> 1) : BASE_SIZE << 1;
            final int[] oldHashes = this.hashes;
            final Object[] oldElements = this.elements;
            allocArrays(n);
            // Size is decremented before copying, so the parts before and after index are copied
            // around the removed slot using the new count.
            --this.size;
            if (index > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                System.arraycopy(oldElements, 0, this.elements, 0, index);
            }
            if (index < this.size) {
                System.arraycopy(oldHashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(oldElements, index + 1, this.elements, index, this.size - index);
            }
        } else {
            --this.size;
            if (index < this.size) {
                System.arraycopy(this.hashes, index + 1, this.hashes, index, this.size - index);
                System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index);
            }
            // Clears the vacated last slot so the array keeps no stale reference.
            this.elements[this.size] = null;
        }
        return (E) value;
    }

    @Override
    public boolean remove(final Object object) {
        final int indexOf = this.indexOf(object);
        if (indexOf >= 0) {
            this.removeAt(indexOf);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(final Collection<?> collection) {
        boolean removed = false;
        for (Object o: collection) {
            removed |= this.remove(o);
        }
        return removed;
    }

    @Override
    public boolean retainAll(final Collection<?> collection) {
        boolean removed = false;

        // Walks from the end, so removeAt's leftward shift only moves elements already checked.
        for (int i = this.size - 1; i >= 0; --i) {
            if (!collection.contains(elements[i])) {
                this.removeAt(i);
                removed = true;
            }
        }

        return removed;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public Object[] toArray() {
        final Object[] array = new Object[this.size];
        System.arraycopy(this.elements, 0, array, 0, this.size);
        return array;
    }

    @Override
    public <T> T[] toArray(final T[] a) {
        T[] b = a;
        // A too-small array is replaced by a new one of the same component type. A larger one gets
        // null right after the last element, as the Collection contract asks.
        if (b.length < this.size) {
            b = (T[]) Array.newInstance(a.getClass().getComponentType(), this.size);
        }
        System.arraycopy(this.elements, 0, b, 0, this.size);
        if (b.length > this.size) {
            b[this.size] = null;
        }
        return b;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }
        // Any Set of the same size that contains each element is equal. A NullPointerException or
        // ClassCastException from the other set's contains counts as unequal.
        if (!(object instanceof Set)) {
            return false;
        }
        final Set<?> set = (Set<?>) object;
        if (this.size != set.size()) {
            return false;
        }
        int i = 0;
        try {
            while (i < this.size) {
                if (!set.contains(elements[i])) {
                    return false;
                }
                ++i;
            }
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Sums the stored hashes, with null counting as 0, which matches the Set rule that
        // hashCode is the sum of the element hash codes.
        int hashCode = 0;
        final int[] hashes = this.hashes;
        for (int i = 0, v = this.size; i < v; ++i) {
            hashCode += hashes[i];
        }
        return hashCode;
    }

    public int indexOf(final Object object) {
        // Sends null to indexOfNull, since null has no hashCode.
        return (object == null) ? this.indexOfNull() : this.hashIndexOf(object, object.hashCode());
    }

    @Override
    public String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // The builder is sized at about 14 characters per element and still grows when needed.
        final StringBuilder buffer = new StringBuilder(this.size * 14);
        buffer.append('{');
        for (int i = 0; i < this.size; ++i) {
            if (i > 0) {
                buffer.append(", ");
            }
            final Object value = this.elements[i];
            // A set that contains itself prints a placeholder instead of recursing without end.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Set)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }
}
