package unnamed;

import android.app.Activity;

import com.solmerex.women.homeworkout.main.adapter.ChooseClassAdapter;

/**
 * The class result's suggestion list opens the chosen class from this activity.
 */
public class SuggestionClickListener implements ChooseClassAdapter.ItemClickListener {
    public final Activity activity;

    public SuggestionClickListener(Activity activity) {
        this.activity = activity;
    }
}
