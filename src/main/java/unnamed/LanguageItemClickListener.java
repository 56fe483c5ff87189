/*
 * A tap gives the row index, which picks a code from languageCodes. That code is compared with the
 * current language before it is stored, then the dialog closes, and the restart runs only when the
 * language changed.
 */
package unnamed;

import android.content.DialogInterface;

import com.solmerex.women.homeworkout.setting.SettingActivity;

import java.util.List;

/**
 * A language picked in the settings' language list is stored (ContextHelper.updateContext) and,
 * when it differs from the current one, the app restarts in it.
 */
public final class LanguageItemClickListener implements DialogInterface.OnClickListener {
    public final ContextHelper localeHelper;
    /**
     * A raw list: its entries must be Strings in the same order as the dialog's rows, because the
     * tapped index is used on it directly.
     */
    public final List languageCodes;
    public final ContextResolver resolver;
    public final SettingActivity activity;
    public final LanguageChangeListener changeListener;

    public LanguageItemClickListener(ContextHelper localeHelper, List languageCodes, ContextResolver resolver,
                                     SettingActivity activity, LanguageChangeListener changeListener) {
        this.localeHelper = localeHelper;
        this.languageCodes = languageCodes;
        this.resolver = resolver;
        this.activity = activity;
        this.changeListener = changeListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String code = (String) languageCodes.get(which);
        // The comparison has to come before updateContext; afterwards the stored language would
        // already equal the code, and the restart would never run.
        boolean changed = !code.equals(localeHelper.getLanguage(activity));
        localeHelper.updateContext(activity, code);
        // The dialog is dismissed in both cases, so picking the language already in use just
        // closes the list.
        dialog.dismiss();
        if (changed) changeListener.onLanguageChanged();
    }
}
