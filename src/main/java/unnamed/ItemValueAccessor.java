/*
 * Reads the italic flag and the weight from a FontFile passed as Object; any other type throws
 * ClassCastException.
 */
package unnamed;

public class ItemValueAccessor implements FontResourceLoader.FontAttributes {
    public ItemValueAccessor(FontResourceLoader fontResourceLoader) {}
    @Override
    public boolean isItalic(Object obj) {
        return ((FontFile) obj).italic;
    }
    @Override
    public int getWeight(Object obj) {
        return ((FontFile) obj).weight;
    }
}
