package unnamed;

import android.content.Context;

/**
 * Common base of the presenters: the context they load with.
 */
public class BasePresenter {
    public Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }
}
