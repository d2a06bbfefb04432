/*
 * Forwards a click to the positive action of the listener that EvdaTiaListDialog.getListener
 * returns for its dialog. The lookup happens on each click.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.EvdaTiaListDialog;

public class EvdaTiaListPositiveListener implements View.OnClickListener {
    final EvdaTiaListDialog dialog;

    public EvdaTiaListPositiveListener(EvdaTiaListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EvdaTiaListDialog.getListener(dialog).onPositiveAction(dialog);
    }
}
