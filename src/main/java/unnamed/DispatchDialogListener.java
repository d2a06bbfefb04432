/*
 * Handles the buttons of a dialog raised from the dispatch notification bar. Every button
 * dismisses the dialog, and only the positive one may also pass on data.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class DispatchDialogListener implements DialogActionListener {
    final DispatchInfoNotificationBar bar;

    public DispatchDialogListener(DispatchInfoNotificationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onPositive(Dialog producer) {
        // The bar's phone number goes to its dispatch listener only when
        // ValidationHelper.isLongEnough accepts it. A rejected number is dropped silently, but the
        // dialog still closes.
        if (ValidationHelper.isLongEnough(DispatchInfoNotificationBar.getPhoneNumber(bar)))
            DispatchInfoNotificationBar.getDispatchListener(bar).onTextEntered(DispatchInfoNotificationBar.getPhoneNumber(bar));
        producer.dismiss();
    }

    @Override
    public void onNegative(Dialog producer) {
        producer.dismiss();
    }

    @Override
    public void onNeutral(Dialog producer) {
        producer.dismiss();
    }
}
