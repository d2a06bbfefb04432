package unnamed;

/**
 * A menu item view set up from MenuItemData and a menu type.
 */
public interface MenuItemView {
    MenuItemData getItemData();

    void initialize(MenuItemData itemData, int menuType);

    boolean prefersCondensedTitle();
}
