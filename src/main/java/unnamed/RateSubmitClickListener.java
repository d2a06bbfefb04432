/*
 * Passes a debounced click on the submit-comment button to RateRideDialog's
 * onSubmitCommentButtonClicked. Repeat taps that the Butter Knife debouncer filters out never
 * reach the dialog.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.RateRideDialog;
import com.evdatia.app.view.RateRideDialog$$ViewBinder;

public class RateSubmitClickListener extends DebouncingOnClickListener {
    final RateRideDialog$$ViewBinder binder;
    final RateRideDialog dialog;

    public RateSubmitClickListener(RateRideDialog$$ViewBinder binder, RateRideDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onSubmitCommentButtonClicked();
    }
}
