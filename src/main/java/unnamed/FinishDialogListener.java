package unnamed;

import android.app.Dialog;
import android.view.View;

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
    // Negative also hides the ride status; every button finishes the activity.
    host.showRideStatus(View.GONE);
    host.activity.finish();
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.activity.finish();
  }
}
