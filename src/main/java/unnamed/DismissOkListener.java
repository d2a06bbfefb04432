/*
 * Button handler for RideDialogs' cash-payment dialog: positive and neutral dismiss the stored
 * okDialog rather than the dialog passed in, and negative does nothing.
 */
package unnamed;

import android.app.Dialog;

class DismissOkListener implements DialogActionListener
{
    final RideDialogs owner;


    DismissOkListener(RideDialogs rideDialogs)
    {
        this.owner = rideDialogs;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        owner.dismissDialog(owner.okDialog);
    }

    @Override
    public void onNegative(Dialog dialog)
    {
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        owner.dismissDialog(owner.okDialog);
    }
}
