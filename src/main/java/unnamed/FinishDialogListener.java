package unnamed;

import android.app.Dialog;

class FinishDialogListener implements DialogActionListener
{
  final BaseDialogs host;

  FinishDialogListener(BaseDialogs host) {this.host = host;}

  @Override
  public void onPositive(Dialog dialog)
  {
    host.activity.finish();
  }

  @Override
  public void onNegative(Dialog dialog)
  {
    // Negative also sends the left-items report (topic 8); every button finishes the activity.
    host.sendReportEmail(8);
    host.activity.finish();
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.activity.finish();
  }
}
