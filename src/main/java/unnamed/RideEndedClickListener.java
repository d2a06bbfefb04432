/*
 * Passes a debounced click on the ride-ended button to RideEndedDialog's onRideEndedButtonClicked.
 * Quick repeat taps that the Butter Knife debouncer filters out do not reach the dialog.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.RideEndedDialog;
import com.evdatia.app.view.RideEndedDialog$$ViewBinder;

public class RideEndedClickListener extends DebouncingOnClickListener {
    final RideEndedDialog$$ViewBinder binder;
    final RideEndedDialog dialog;

    public RideEndedClickListener(RideEndedDialog$$ViewBinder binder, RideEndedDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onRideEndedButtonClicked();
    }
}
