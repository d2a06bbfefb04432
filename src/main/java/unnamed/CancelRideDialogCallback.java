package unnamed;

import android.app.Dialog;

/**
 * The positive button passes rideId to the activity's dialPhone. Every button dismisses the
 * dialog.
 */
class CancelRideDialogCallback implements DialogActionListener {
    final RideActionHandler handler;
    final String rideId;

    CancelRideDialogCallback(RideActionHandler handler, String rideId) {
        this.handler = handler;
        this.rideId = rideId;
    }

    @Override
    public void onPositive(Dialog dialog) {
        handler.adapter.activity.dialPhone(rideId);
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
