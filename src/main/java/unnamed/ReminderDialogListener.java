/*
 * Every button dismisses the owner's reminderDialog field rather than the dialog passed in, so it
 * closes whatever reminder showRatingDialog last stored.
 */
package unnamed;

import android.app.Dialog;

class ReminderDialogListener implements DialogActionListener
{
    final BaseDialogs owner;


    ReminderDialogListener(BaseDialogs owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        owner.dismissDialog(owner.reminderDialog);
    }

    @Override
    public void onNegative(Dialog dialog)
    {
        owner.dismissDialog(owner.reminderDialog);
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        owner.dismissDialog(owner.reminderDialog);
    }
}
