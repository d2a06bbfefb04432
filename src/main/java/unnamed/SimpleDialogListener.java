/*
 * Positive and neutral dismiss the passed-in dialog through the host; negative does nothing and
 * leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;

class SimpleDialogListener implements DialogActionListener
{
  final BaseDialogs host;

  SimpleDialogListener(BaseDialogs host) {this.host = host;}

  @Override
  public void onPositive(Dialog dialog)
  {
    host.dismissDialog(dialog);
  }

  @Override
  public void onNegative(Dialog dialog)
  {

  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.dismissDialog(dialog);
  }
}
