/*
 * Holds a count alongside an array of FontFile items; both references are final.
 */
package unnamed;

public class ItemGroup {
    public final int count;
    public final FontFile[] items;

    @Deprecated
    public ItemGroup(int count, FontFile[] items) {
        this.count = count;
        this.items = items;
    }
}
