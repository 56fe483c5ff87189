package unnamed;

import java.util.HashMap;

/**
 * Stores float arrays keyed by an object and a value name.
 */
public class NestedFloatStore {

    /**
     * hash map for the stored values
     */
    public HashMap<Object, HashMap<String, float[]>> values = new HashMap<>();

    /**
     * Get a specific value by owner and value identity
     *
     * @param clazz the object the values are stored for
     * @param valueID the name of the value
     * @param subID the index into the stored array
     * @return the stored value, or {@link Float#NaN} if none is stored
     */
    public float getValue(Object clazz, String valueID, int subID) {
        // Every missing level returns NaN instead of throwing: no owner, no name, a null array, or
        // an index past the end.
        if (!values.containsKey(clazz)) {
            return Float.NaN;
        }
        HashMap<String, float[]> valueMap = values.get(clazz);
        if ((valueMap == null) || (!valueMap.containsKey(valueID))) {
            return Float.NaN;
        }
        float[] details = valueMap.get(valueID);
        if (details == null) {
            return Float.NaN;
        }
        // Only the upper bound is checked. With length 3, subID 3 gives NaN, but a negative subID
        // throws ArrayIndexOutOfBoundsException.
        if (details.length > subID) {
            return details[subID];
        }
        return Float.NaN;
    }
}
