/*
 * Passes a debounced click on the request button to the dispatch options dialog's
 * onRequestCabClicked, with the clicked view. Repeated taps that the Butter Knife debouncer
 * filters out are not forwarded, so the dialog does not get the request twice.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.DispatchOptionsDialog;
import com.evdatia.app.view.DispatchOptionsDialog$$ViewBinder;

public class RequestCabClickListener extends DebouncingOnClickListener {
    final DispatchOptionsDialog$$ViewBinder binder;
    final DispatchOptionsDialog dialog;

    public RequestCabClickListener(DispatchOptionsDialog$$ViewBinder binder, DispatchOptionsDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onRequestCabClicked(view);
    }
}
