/*
 * Dismisses the message dialog on positive or neutral; negative does nothing, and DialogShower
 * gives the dialog no negative label.
 */
package unnamed;

import android.app.Dialog;

class MessageDialogListener implements DialogActionListener
{
  final DialogShower owner;

  MessageDialogListener(DialogShower owner)
  {
    this.owner = owner;
  }

  @Override
  public void onPositive(Dialog dialog)
  {
    owner.host.dismissDialog(dialog);
  }

  @Override
  public void onNegative(Dialog dialog)
  {

  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    owner.host.dismissDialog(dialog);
  }
}
