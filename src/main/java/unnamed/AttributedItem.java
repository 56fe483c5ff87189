/*
 * Adds a priority, -1 until set, and an addAttributes override that adds nothing.
 */
package unnamed;

import java.util.HashSet;

public abstract class AttributedItem extends BaseItem {

    public int priority = -1;

    @Override
    public void addAttributes(HashSet<String> attributes) {

    }
}
