/*
 * Click handler that calls the welcome dialog's onDismissButtonClicked. As a ButterKnife
 * DebouncingOnClickListener, it runs doClick for the first click and ignores one that follows too
 * quickly, so a fast double tap triggers the handler once.
 */
package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.evdatia.app.view.EvdaTiaWelcomeDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog$$ViewBinder;

public class EvdaTiaWelcomeDismissListener extends DebouncingOnClickListener {
    final EvdaTiaWelcomeDialog$$ViewBinder binder;
    final EvdaTiaWelcomeDialog dialog;

    public EvdaTiaWelcomeDismissListener(EvdaTiaWelcomeDialog$$ViewBinder binder, EvdaTiaWelcomeDialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v) {
        dialog.onDismissButtonClicked();
    }
}
