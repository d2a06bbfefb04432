/*
 * Sends each of the three dialog buttons to the host's dismissDialog rather than calling dismiss
 * on the dialog directly.
 */
package unnamed;

import android.app.Dialog;

/**
 * Every button only dismisses the dialog; nothing else follows.
 */
class RideTimeDialogListener implements DialogActionListener
{
  /**
   * The BaseDialogs instance that closes the dialog.
   */
  final BaseDialogs host;

  RideTimeDialogListener(BaseDialogs host)
  {
    this.host = host;
  }

  @Override
  public void onPositive(Dialog dialog)
  {
    host.dismissDialog(dialog);
  }

  @Override
  public void onNegative(Dialog dialog)
  {
    host.dismissDialog(dialog);
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.dismissDialog(dialog);
  }
}
