package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.internal.view.SupportSubMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * Adapts a support SubMenu to the framework SubMenu interface. Setters return this wrapper, not
 * the wrapped menu, so chained calls stay on the wrapper.
 */
class SupportSubMenuWrapper extends SupportMenuWrapper implements SubMenu {
    SupportSubMenuWrapper(Context context, SupportSubMenu object) {
        super(context, object);
    }

    public SupportSubMenu getSupportSubMenu() {
        // The cast holds because the constructor only accepts a SupportSubMenu.
        return (SupportSubMenu)wrapped;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        this.getSupportSubMenu().setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        this.getSupportSubMenu().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.getSupportSubMenu().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        this.getSupportSubMenu().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.getSupportSubMenu().setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        this.getSupportSubMenu().clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        this.getSupportSubMenu().setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        this.getSupportSubMenu().setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // The item is wrapped so callers get a framework MenuItem.
        return this.wrapMenuItem(this.getSupportSubMenu().getItem());
    }
}
