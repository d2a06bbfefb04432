/*
 * Passes a debounced click on the credit card control to the dispatch options dialog's
 * onCreditCardClicked, with the clicked view. Repeated taps that the Butter Knife base class
 * filters out never reach the dialog.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.DispatchOptionsDialog;
import com.evdatia.app.view.DispatchOptionsDialog$$ViewBinder;

public class CreditCardClickListener extends DebouncingOnClickListener {
    final DispatchOptionsDialog$$ViewBinder binder;
    final DispatchOptionsDialog dialog;

    public CreditCardClickListener(DispatchOptionsDialog$$ViewBinder binder, DispatchOptionsDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onCreditCardClicked(view);
    }
}
