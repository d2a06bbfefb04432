/*
 * Generic button handler: every button dismisses the dialog passed in, so one class serves any
 * dialog without keeping a reference to it.
 */
package unnamed;

import android.app.Dialog;

class SimpleDismissListener implements DialogActionListener
{
    final BaseDialogs owner;


    SimpleDismissListener(BaseDialogs owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPositive(Dialog dialog)
    {
        owner.dismissDialog(dialog);
    }

    @Override
    public void onNegative(Dialog dialog)
    {
        owner.dismissDialog(dialog);
    }

    @Override
    public void onNeutral(Dialog dialog)
    {
        owner.dismissDialog(dialog);
    }
}
