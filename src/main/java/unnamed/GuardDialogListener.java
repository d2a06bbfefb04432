package unnamed;

import android.app.Dialog;

/**
 * For a mandatory version every button ends the activity; otherwise only positive, after opening
 * the store, does.
 */
class GuardDialogListener implements DialogActionListener
{
  final BaseDialogs host;
  final AppVersion guard;

  GuardDialogListener(BaseDialogs act, AppVersion v)
  {
    host = act;
    guard = v;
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
    if (guard.isMandatory()) host.activity.finish();
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    if (!guard.isMandatory()) host.dismissDialog(dialog);
    else host.activity.finish();
  }
}
