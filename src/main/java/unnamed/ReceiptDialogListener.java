/*
 * Handles the receipt dialog: positive just dismisses, negative emails a report built from the
 * user profile and then dismisses, and neutral closes the host's receipt dialog.
 */
package unnamed;

import android.app.Dialog;

import com.evdatia.app.services.PassengerServices;

class ReceiptDialogListener implements DialogActionListener
{
  final BaseDialogs host;

  ReceiptDialogListener(BaseDialogs host)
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
    // The profile is read from the shared passenger state at click time, so the report uses its
    // current values.
    UserProfile profile = PassengerServices.getState(PassengerServices.getInstance()).getState();
    String name = profile.getFirstName();
    String phone = profile.getPhone();
    int id = profile.getId();
    FeedbackMailer.sendReportEmail(host.activity, 4, 1, name, id, phone);
    host.dismissDialog(dialog);
  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    // Neutral dismisses receiptDialog, not the dialog passed in.
    host.dismissDialog(host.receiptDialog);
  }
}
