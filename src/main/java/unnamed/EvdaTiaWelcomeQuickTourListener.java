/*
 * Click handler that calls the welcome dialog's onOpenQuickTourButtonClicked. Because it extends
 * ButterKnife's DebouncingOnClickListener, a click that quickly follows another is ignored, so the
 * quick tour is not opened twice by a double tap.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog$$ViewBinder;

public class EvdaTiaWelcomeQuickTourListener extends DebouncingOnClickListener {
    final EvdaTiaWelcomeDialog$$ViewBinder binder;
    final EvdaTiaWelcomeDialog dialog;

    public EvdaTiaWelcomeQuickTourListener(EvdaTiaWelcomeDialog$$ViewBinder binder, EvdaTiaWelcomeDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onOpenQuickTourButtonClicked();
    }
}
