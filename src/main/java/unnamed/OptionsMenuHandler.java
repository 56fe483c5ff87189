package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * A Java interface that defines a method of setting up the options menu and one to handle menu
 * items when selected.
 */
public interface OptionsMenuHandler {
  /**
   * Initialize/inflate options menus.
   *
   * @param menu     the menu to be initialized
   * @param inflater the MenuInflater for inflating the menu
   */
  void createMenu(Menu menu, MenuInflater inflater);

  /**
   * Handles selection of options menu items.
   *
   * @param item the menuitem that was selected
   */
  boolean onMenuItemSelected(MenuItem item);
}
