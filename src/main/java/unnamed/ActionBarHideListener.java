package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.view.View;

public class ActionBarHideListener extends ViewPropertyAnimatorListenerAdapter {
    final ActionBarOverlayLayout layout;

    public ActionBarHideListener(ActionBarOverlayLayout actionBarOverlayLayout) {
        this.layout = actionBarOverlayLayout;
    }

    /**
     * Cancel and end make the same two calls, so an interrupted animation goes through the same
     * steps as a finished one.
     */
    public void onAnimationEnd(View view) {
        ActionBarOverlayLayout.b(this.layout, null);
        ActionBarOverlayLayout.a(this.layout, false);
    }

    public void onAnimationCancel(View view) {
        ActionBarOverlayLayout.b(this.layout, null);
        ActionBarOverlayLayout.a(this.layout, false);
    }
}
