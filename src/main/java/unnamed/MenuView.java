/*
 * Contracts for a menu view bound to a menu builder, and for item views each bound to one menu
 * item and an int.
 */
package unnamed;

public interface MenuView {
    void initialize(MenuBuilder menuBuilder);


    interface ItemView {
        void initialize(MenuItemImpl itemImpl, int i);

        MenuItemImpl getItemData();
    }
}
