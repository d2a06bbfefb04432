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
  public void onPositive(Dialog d)
  {
    owner.host.dismissDialog(d);
  }

  /**
   * Left empty; the dialog only sets a positive button.
   */
  @Override
  public void onNegative(Dialog d)
  {

  }

  @Override
  public void onNeutral(Dialog d)
  {
    owner.host.dismissDialog(d);
  }
}
