package unnamed;

import android.app.Dialog;

class ConfirmDialogListener implements DialogActionListener
{
  final ConfirmDialogTask owner;

  ConfirmDialogListener(ConfirmDialogTask owner)
  {
    this.owner = owner;
  }

  /**
   * Only yes acts on the error, after dismissing; no and neutral just close.
   */
  @Override
  public void onPositive(Dialog dialog)
  {
    owner.host.dismissDialog(dialog);
    owner.host.activity.drawOutOfServiceArea(owner.error);

  }

  @Override
  public void onNegative(Dialog dialog)
  {
    owner.host.dismissDialog(dialog);
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    owner.host.dismissDialog(dialog);
  }
}
