package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Implementation of {@link BaseCursorAdapter} that inflates the layout
 * provided at creation for each new view.
 */
public abstract class CursorLayoutAdapter extends BaseCursorAdapter {

    public int layoutResId;
    public int layoutRes;
    public LayoutInflater inflater;

    /**
     * Constructor receive a valid Android context and a XML layout id.
     *
     * @param context a valid Android context.
     * @param layout  a XML layout id.
     */
    @Deprecated
    public CursorLayoutAdapter(Context context,
                               int layout,
                               Cursor c,
                               boolean autoRequery) {
        // Both layout fields hold the same id. The inflater comes from the given context.
        super(context, c, autoRequery);
        this.layoutRes = layout;
        this.layoutResId = layout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Creates a new view by inflating the layout.
     */
    @Override
    public View newView(Context context, Cursor c, ViewGroup parent) {
        // Instance the view.
        View view = inflater.inflate(layoutResId, parent, false);
        // Inflated with attachToRoot false, so the parent supplies layout params, but the caller
        // adds the view.
        return view;
    }
}
