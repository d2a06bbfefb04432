/*
 * Forwards a click to the negative action of the listener returned by
 * EvdaTiaListDialog.getListener for its dialog. The listener is looked up at click time, not when
 * this object is built.
 */
package unnamed;

import android.view.View;

import com.evdatia.app.view.EvdaTiaListDialog;

public class EvdaTiaListNegativeListener implements View.OnClickListener {
    final EvdaTiaListDialog dialog;

    public EvdaTiaListNegativeListener(EvdaTiaListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EvdaTiaListDialog.getListener(dialog).onNegativeAction(dialog);
    }
}
