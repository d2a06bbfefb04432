/*
 * Every button closes the host's infoDialog rather than the dialog passed in. Only positive then
 * opens RegistrationActivity and finishes the current activity, so back doesn't return here.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;

import com.evdatia.app.activities.RegistrationActivity;

class RegistrationDialogListener implements DialogActionListener
{
  final BaseDialogs host;

  RegistrationDialogListener(BaseDialogs host) { this.host = host; }

  @Override
  public void onPositive(Dialog dialog)
  {
    host.dismissDialog(host.infoDialog);
    Intent registration = new Intent(host.activity, RegistrationActivity.class);
    host.activity.startActivity(registration);
    host.activity.finish();
  }

  @Override
  public void onNegative(Dialog dialog)
  {
    host.dismissDialog(host.infoDialog);
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.dismissDialog(host.infoDialog);
  }
}
