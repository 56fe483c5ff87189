/*
 * Keeps the ListView given to the BaseAutoScroller parent as its own typed field.
 */
package unnamed;

import android.widget.ListView;

public class ListViewHelper extends BaseAutoScroller {
    public final ListView listView;

    public ListViewHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

}
