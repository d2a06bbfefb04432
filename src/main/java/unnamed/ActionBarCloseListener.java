package unnamed;

import android.support.v7.internal.widget.ActionBarContextView;
import android.view.View;

public class ActionBarCloseListener implements View.OnClickListener {
    final ActionBarContextView actionBar;
    final ActionMode actionMode;

    public ActionBarCloseListener(ActionBarContextView actionBar, ActionMode actionMode) {
        this.actionBar = actionBar;
        this.actionMode = actionMode;
    }

    @Override
    public void onClick(View view) {
        // A click on the close view ends the whole action mode.
        actionMode.finish();
    }
}
