/*
 * Resetter that empties a pooled List in place; non-List objects throw ClassCastException.
 */
package unnamed;

import java.util.List;

public class ClearListCallback implements ObjectPools.Resetter{
    @Override
    public void clearList(Object listToClear) {
        ((List)listToClear).clear();
    }
}
