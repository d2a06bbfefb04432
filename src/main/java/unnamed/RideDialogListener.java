/*
 * Buttons of the ride-end reward dialog that RideDialogs builds. Each button dismisses the dialog
 * and then calls update on the ride manager's reward status. Positive clears that status first;
 * negative and neutral instead pass the current ride to the activity's onRideUpdate before the
 * update.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.services.PassengerServices;

class RideDialogListener implements DialogActionListener
{
    final RideDialogs owner;


    RideDialogListener(RideDialogs rideDialogs)
    {
        this.owner = rideDialogs;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        owner.dismissDialog(dialog);
        // Clear runs before update here, matching showRideEndDialog, which also clears after
        // reading the values it needs.
        PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().clear();
        PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().update();
    }

    @Override
    public void onNegative(Dialog dialog)
    {
        owner.dismissDialog(dialog);
        owner.activity.onRideUpdate(PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getCurrentRide());

        PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().update();
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        owner.dismissDialog(dialog);
        owner.activity.onRideUpdate(PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getCurrentRide());
        PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().update();
    }
}
