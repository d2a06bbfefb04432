/*
 * Passes a debounced click on the negative button to EvdaTiaDialog's onNegativeButtonClicked.
 * Quick repeat taps that the Butter Knife debouncer swallows never reach the dialog.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.EvdaTiaDialog;
import com.evdatia.app.view.EvdaTiaDialog$$ViewBinder;

public class EvdaTiaNegativeClickListener extends DebouncingOnClickListener {
    final EvdaTiaDialog$$ViewBinder binder;
    final EvdaTiaDialog dialog;

    public EvdaTiaNegativeClickListener(EvdaTiaDialog$$ViewBinder binder, EvdaTiaDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onNegativeButtonClicked();
    }
}
