/*
 * Button handler for the ride cancellation dialog that RideActionHandler builds, carrying the text
 * entered there as the number to dial.
 */
package unnamed;

import android.app.Dialog;

/**
 * The positive button passes phoneNumber to the activity's dialPhone. Every button dismisses the
 * dialog.
 */
class CancelRideDialogCallback implements DialogActionListener {
    final RideActionHandler handler;
    final String phoneNumber;

    CancelRideDialogCallback(RideActionHandler handler, String phoneNumber) {
        this.handler = handler;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onPositive(Dialog dialog) {
        // The activity is reached through handler.adapter.activity, and the call is placed before
        // the dialog is dismissed.
        handler.adapter.activity.dialPhone(phoneNumber);
        dialog.dismiss();
    }

    @Override
    public void onNegative(Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onNeutral(Dialog dialog) {
        dialog.dismiss();
    }
}
