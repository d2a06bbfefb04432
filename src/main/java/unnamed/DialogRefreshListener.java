package unnamed;

import android.app.Dialog;

/**
 * Every button only dismisses the dialog; nothing else follows.
 */
class DialogRefreshListener implements DialogActionListener
{
  final BaseDialogs host;

  DialogRefreshListener(BaseDialogs host)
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
