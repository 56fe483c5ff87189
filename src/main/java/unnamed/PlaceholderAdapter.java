/*
 * Final subclass that adds nothing to the behavior of AdapterBase.
 */
package unnamed;

public final class PlaceholderAdapter extends AdapterBase {
}
