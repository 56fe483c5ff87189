/*
 * The tutorial's dismiss callback does nothing here; opening the settings closes the tutorial.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogTutorialCastTv;
import com.solmerex.women.homeworkout.setting.SettingActivity;

/**
 * The cast-to-TV tutorial: once the system cast settings are open the tutorial closes.
 */
public final class CastDialogListener implements DialogTutorialCastTv.TutorialCastTvCallback {
    public final SettingActivity activity;
    public final DialogTutorialCastTv dialog;

    public CastDialogListener(SettingActivity activity, DialogTutorialCastTv dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onOpenSettings() {
        // The isShowing check keeps a tutorial that has already closed from being dismissed a
        // second time.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
