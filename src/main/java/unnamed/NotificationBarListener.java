/*
 * Buttons of RideDialogs' notification policy dialog: positive enables notifications through the
 * business notification bar and dismisses the dialog; negative and neutral only dismiss it,
 * leaving the bar unchanged.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.BusinessNotificationBar;

class NotificationBarListener implements DialogActionListener
{
    final RideDialogs dialogs;
    final BusinessNotificationBar bar;


    NotificationBarListener(RideDialogs rideDialogs, BusinessNotificationBar businessnotificationbar)
    {
        this.dialogs = rideDialogs;
        this.bar = businessnotificationbar;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        bar.enableNotifications();
        dialogs.dismissDialog(dialog);
    }

    @Override
    public void onNegative(Dialog dialog)
    {
        dialogs.dismissDialog(dialog);
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        dialogs.dismissDialog(dialog);
    }
}
