/*
 * Only the positive button moves on to the manager's next queued message, after closing this
 * dialog; the negative and neutral buttons just close it and show nothing further.
 */
package unnamed;

import android.app.Dialog;

class RideMessageDialogListener implements DialogActionListener
{
    final RideMessageManager owner;

    RideMessageDialogListener( RideMessageManager owner )
    {
        this.owner = owner;
    }

    @Override
    public void onPositive( Dialog dialog )
    {
        dialog.dismiss();
        this.owner.showNextDialog();
    }

    @Override
    public void onNegative( Dialog dialog )
    {
        dialog.dismiss();
    }

    @Override
    public void onNeutral( Dialog dialog )
    {
        dialog.dismiss();
    }
}
