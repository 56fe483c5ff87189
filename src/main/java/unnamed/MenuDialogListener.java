/*
 * Links a menu to the dialog that shows it. List clicks run the chosen item, menu and back presses
 * close the menu, other keys go to menu shortcuts, and dismissing the dialog reports the close to
 * the presenter's callback. dialog and presenter are public fields that must be assigned before
 * any event arrives, because onClick, onKey and onDismiss read them without null checks.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

/*
 * Handles key, click and dismiss events of a dialog that shows a menu.
 */
public class MenuDialogListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterHost.MenuPresenterCallback {
  public AlertDialog2 dialog;
  public ListMenuPresenter presenter;
  public MenuBuilder menu;
  
  public MenuDialogListener(MenuBuilder menu) {
    this.menu = menu;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int position) {
    MenuBuilder menu = this.menu;
    // The adapter position maps straight to the menu item, which is then run with flags 0.
    menu.performItemAction((MenuItemImpl) ((ListMenuPresenter.MenuAdapter) this.presenter.getAdapter()).getItem(position), 0);
  }

  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allowMenuClosed) {
    // When allowMenuClosed is false, a close reported for a different menu leaves the dialog open.
    // In every other case the dialog is dismissed.
    if (!allowMenuClosed) {
      MenuBuilder current = this.menu;
      if (menu != current) {
        return;
      }
    }

    AlertDialog2 dialog = this.dialog;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @Override
  public void onDismiss(DialogInterface dialogInterface) {
    ListMenuPresenter presenter = this.presenter;
    MenuBuilder menu = this.menu;
    MenuPresenterHost.MenuPresenterCallback callback = presenter.callback;
    if (callback != null) {
      // Reports the close with true once the dialog has gone away.
      callback.onCloseMenu(menu, true);
    }
  }

  @Override
  public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
    KeyEvent.DispatcherState ks;
    Window dw;
    if (keyCode != KeyEvent.KEYCODE_MENU && keyCode != KeyEvent.KEYCODE_BACK) {
      return this.menu.performShortcut(keyCode, event, 0);
    } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
      dw = this.dialog.getWindow();
      if (dw != null) {
        View d = dw.getDecorView();
        if (d != null) {
          ks = d.getKeyDispatcherState();
          if (ks != null) {
            ks.startTracking(event, this);
            return true;
          }
        }
      }
    } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
      dw = this.dialog.getWindow();
      if (dw != null) {
        View d = dw.getDecorView();
        if (d != null) {
          ks = d.getKeyDispatcherState();
          // Only an up event matching a tracked down closes the menu and dialog. An untracked or
          // cancelled up falls through to performShortcut.
          if (ks != null && ks.isTracking(event)) {
            this.menu.close(true);
            dialogInterface.dismiss();
            return true;
          }
        }
      }
    }
    return this.menu.performShortcut(keyCode, event, 0);
  }

  @Override
  public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
    return false;
  }
}
