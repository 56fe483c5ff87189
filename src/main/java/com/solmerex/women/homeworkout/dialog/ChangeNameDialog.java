/*
 * Shows a dialog for editing a display name and applies the result on save. The field starts with
 * the given name, or a default string when the name is empty. On save, the text is checked for
 * emptiness and passed through IntentUtils.capitalizeWords. It is then written straight into the
 * certificate screen reached through the listener, and the dialog closes. The generated binding
 * fills edtChangeName and tvErrorName and routes the save and cancel clicks to onViewClicked.
 */
package com.solmerex.women.homeworkout.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmerex.women.burnfat.homeworkout.R;
import com.solmerex.women.homeworkout.other.CertificateInfoActivity;
import com.solmerex.women.homeworkout.other.CertificateInfoActivity.CertificateNameListener;
import com.solmerex.women.homeworkout.view.CertificateView;


import unnamed.BaseDialog;
import unnamed.IntentUtils;
import unnamed.NameTextWatcher;
import unnamed.StringDecoder;

public class ChangeNameDialog extends BaseDialog {

    public Context context;
    public String name;
    @BindView(R.id.edt_change_name)
    public EditText edtChangeName;
    @BindView(R.id.tv_error_name)
    public TextView tvErrorName;
    public NameChangeListener listener;

    public ChangeNameDialog(Context context, int themeResId, String name) {
        super(context, themeResId);
        this.context = context;
        this.name = name;
        // The watcher and the initial text are applied only if edtChangeName is already bound when
        // this constructor runs; otherwise both steps are skipped.
        if (edtChangeName != null) {
            edtChangeName.addTextChangedListener(new NameTextWatcher(this));
        }
        if (edtChangeName != null) {
            // A null or empty name shows the name_default string instead.
            edtChangeName.setText(TextUtils.isEmpty(name) ? context.getResources().getString(R.string.name_default) : name);
        }
    }

    @Override
    public void hideKeyboard() {
        Activity activity = null;
        // Only an Activity context can supply a focused view, so any other context hides nothing.
        if (this.context instanceof Activity) {
            activity = (Activity) this.context;
        }
        if (activity != null) {
            // The service name comes from StringDecoder and the result is cast to
            // InputMethodManager; a null manager skips the hide call.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode(-268349852727641L));
            View view = activity.getCurrentFocus();
            // With no focused view, a new unattached View stands in, so there is still a view
            // whose window token can be passed.
            if (view == null) {
                view = new View(activity);
            }
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_save, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // TextUtils.isEmpty checks length only, so a name of spaces passes; a missing or
                // empty field shows a toast and leaves the dialog open.
                if (edtChangeName == null || edtChangeName.getText() == null || TextUtils.isEmpty(edtChangeName.getText().toString())) {
                    Toast.makeText(context, R.string.edit_empty_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                name = IntentUtils.capitalizeWords(edtChangeName.getText().toString());
                // Without a listener, the capitalized name is only kept in the name field before
                // the dialog closes.
                if (listener != null) {
                    // The listener is the certificate screen's handler; update that screen directly.
                    CertificateNameListener nameListener = (CertificateNameListener) listener;
                    CertificateView certificateView = nameListener.activity.certificateView;
                    if (certificateView != null) {
                        certificateView.setUserName(name);
                    }
                    CertificateInfoActivity activity = nameListener.activity;
                    // config.name is updated even when certificateView is null.
                    activity.config.name = name;
                    TextView tvChangeName = activity.tvChangeName;
                    if (tvChangeName != null) {
                        tvChangeName.setText(name);
                    }
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Declares no methods; the save path casts any listener to CertificateNameListener to reach
     * its activity.
     */
    public interface NameChangeListener {
    }
}
