package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Mode, callback, root and action-view calls go to the parent menu. Icon changes go to this
 * submenu's own item, and header changes stay on this menu.
 */
public class SubMenuWrapper extends MenuBase implements SubMenu {
    private MenuBase menu;
    private MenuItemData menuItem;

    public SubMenuWrapper(Context context, MenuBase menu, MenuItemData item) {
        super(context);
        this.menu = menu;
        this.menuItem = item;
    }

    @Override
    public void setQwertyMode(boolean isQwerty) {
        menu.setQwertyMode(isQwerty);
    }

    @Override
    public boolean isQwertyMode() {
        return menu.isQwertyMode();
    }

    @Override
    public boolean isShortcutsVisible() {
        return menu.isShortcutsVisible();
    }

    public Menu getParentMenu() {
        return menu;
    }

    @Override
    public MenuItem getItem() {
        return menuItem;
    }

    @Override
    public void setCallback(MenuCallback callback) {
        menu.setCallback(callback);
    }

    @Override
    public MenuBase getRootMenu() {
        return menu;
    }

    /**
     * This submenu's own handling runs first. Only when it returns false is the selection passed
     * to the parent.
     */
    @Override
    boolean dispatchMenuItemSelected(MenuBase menu, MenuItem item) {
        return super.dispatchMenuItemSelected(menu, item) ||
                this.menu.dispatchMenuItemSelected(menu, item);
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        menuItem.setIcon(icon);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        menuItem.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        super.setHeaderIconInternal(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        // Header icon and title resources are resolved here before they are stored.
        super.setHeaderIconInternal(ContextCompat.getDrawable(getContext(), iconRes));
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        super.setHeaderTitleInternal(title);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        super.setHeaderTitleInternal(getContext().getResources().getString(titleRes));
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        super.setHeaderViewInternal(view);
        return this;
    }

    @Override
    public boolean expandItemActionView(MenuItemData item) {
        return menu.expandItemActionView(item);
    }

    @Override
    public boolean collapseItemActionView(MenuItemData item) {
        return menu.collapseItemActionView(item);
    }

    @Override
    public String getActionViewStatesKey() {
        // With no item, or an id of 0, there is no key, so no action view state is kept. Otherwise
        // the id is appended, e.g. id 7 gives the base key plus ":7".
        final int itemId = menuItem != null ? menuItem.getItemId() : 0;
        if (itemId == 0) {
            return null;
        }
        return super.getActionViewStatesKey() + ":" + itemId;
    }
}
