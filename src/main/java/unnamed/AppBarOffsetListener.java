/*
 * Runs on each scroll offset change of the app bar. It decides whether the bar is fully collapsed,
 * then finds the toolbar, status bar view, back icon, title and divider by id in the activity and
 * restyles each one. A view that is absent, or of the wrong type for the icon or title, is
 * skipped, so screens without some of these views still work.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.solmerex.women.burnfat.homeworkout.R;

/**
 * Collapsing banner screens (class detail, day list): once the banner has scrolled away the
 * toolbar turns white with a dark back arrow and title; while it shows, they are light over the
 * banner.
 */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final Activity activity;

    public AppBarOffsetListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when expanded and minus the scroll range when fully collapsed. With a
        // range of 400, an offset of -400 counts as collapsed and -399 does not. A range of 0,
        // where nothing scrolls, never counts as collapsed.
        boolean collapsed = appBarLayout.getTotalScrollRange() > 0
                && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        // Colour 0 is fully transparent, so the banner shows through the toolbar and status bar.
        int background = collapsed ? ContextCompat.getColor(activity, R.color.app_white) : 0;
        // Looked up again on every offset change; nothing is cached between calls.
        View toolbar = activity.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setBackgroundColor(background);
        }
        View statusBar = activity.findViewById(R.id.view_statubar);
        if (statusBar != null) {
            statusBar.setBackgroundColor(background);
        }
        View back = activity.findViewById(R.id.iv_back);
        // instanceof also covers null, so a missing view or one of another type is left alone.
        if (back instanceof ImageView) {
            ((ImageView) back).setImageResource(collapsed ? R.drawable.vector_ic_back_black : R.drawable.vector_ic_back_white);
        }
        View title = activity.findViewById(R.id.tv_title);
        if (title instanceof TextView) {
            ((TextView) title).setTextColor(ContextCompat.getColor(activity, collapsed ? R.color.app_black : R.color.app_white));
        }
        View divider = activity.findViewById(R.id.view_divider);
        if (divider != null) {
            // The divider appears only in the collapsed, white state.
            divider.setVisibility(collapsed ? View.VISIBLE : View.GONE);
        }
    }
}
