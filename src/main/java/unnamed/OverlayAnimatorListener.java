package unnamed;

import android.support.v4.view.ViewPropertyAnimatorListenerAdapter;
import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.view.View;

public class OverlayAnimatorListener extends ViewPropertyAnimatorListenerAdapter
{
    public OverlayAnimatorListener(ActionBarOverlayLayout a)
    {
        super();
        ActionBarOverlayLayout = a;
    }
    
    @Override
    public void onAnimationCancel(View view)
    {
        // Cancel and end make the same two calls, so the layout ends the same way either way.
        ActionBarOverlayLayout.a(ActionBarOverlayLayout, null);
        ActionBarOverlayLayout.a(ActionBarOverlayLayout, false);
    }
    
    @Override
    public void onAnimationEnd(View view)
    {
        ActionBarOverlayLayout.a(ActionBarOverlayLayout, null);
        ActionBarOverlayLayout.a(ActionBarOverlayLayout, false);
    }
    
    /**
     * This field shadows the type name; in expressions the name resolves to the field.
     */
    final ActionBarOverlayLayout ActionBarOverlayLayout;
}
