/*
 * Contract for a store that accepts typed values and gets or removes them by int key.
 */
package unnamed;

public interface Storage {

    <T> void put(T value);

    void remove(int key);

    void clear();

    <T> T getOptional( int key, Class<T> type);

    <T> T get(int key, Class<T> type);

}
