package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs: a title-less dialog on a transparent window showing the given layout,
 * with its ButterKnife fields bound as soon as it is built. initDialog() and initView() run just
 * before each showing; onDialogDismiss() runs when it closes.
 */
public class BaseDialog extends Dialog {

    public Context context;
    public int layoutRes;
    public Unbinder unbinder;

    public BaseDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public int getLayoutId() {
        return layoutRes;
    }

    /** Shows the dialog; back closes it when cancelable, a touch outside when the second is true. */
    public void showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        initDialog();
        initView();
        show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void cancel() {
        onCancelled();
        super.cancel();
    }

    @Override
    public void dismiss() {
        hideKeyboard();
        super.dismiss();
        onDialogDismiss();
    }

    /** Back or a touch outside closed the dialog. */
    public void onCancelled() {
    }

    /** Dialogs with text fields close the soft keyboard here. */
    public void hideKeyboard() {
    }

    /** Window settings of the subclass, before showing. */
    public void initDialog() {
    }

    /** Fills the bound views, before showing. */
    public void initView() {
    }

    public void onDialogDismiss() {
    }

    public void onBack() {
    }

    public void onConfirm() {
    }

    public void onClose() {
    }
}
