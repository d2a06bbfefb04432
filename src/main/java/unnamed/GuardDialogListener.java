/*
 * Handles the version dialog: yes dismisses it, opens the store and finishes the activity. No
 * dismisses it and also finishes for a mandatory version. Neutral dismisses an optional one but
 * finishes without dismissing a mandatory one.
 */
package unnamed;

import android.app.Dialog;

class GuardDialogListener implements DialogActionListener
{
  final BaseDialogs host;
  final AppVersion appVersion;

  GuardDialogListener(BaseDialogs host, AppVersion appVersion)
  {
    this.host = host;
    this.appVersion = appVersion;
  }

  @Override
  public void onPositive(Dialog dialog)
  {
    host.dismissDialog(dialog);
    host.openStore();
    host.activity.finish();
  }

  @Override
  public void onNegative(Dialog dialog)
  {
    host.dismissDialog(dialog);
    if (appVersion.isMandatory()) host.activity.finish();
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    if (!appVersion.isMandatory()) host.dismissDialog(dialog);
    else host.activity.finish();
  }
}
