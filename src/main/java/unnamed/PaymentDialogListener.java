package unnamed;

import android.app.Dialog;

import com.evdatia.app.services.PassengerServices;

/**
 * Positive and neutral both dismiss, then draw the out-of-service area of the last such answer,
 * read at click time; negative leaves the dialog open.
 */
class PaymentDialogListener implements DialogActionListener
{
  final BaseDialogs host;

  PaymentDialogListener(BaseDialogs host)
  {
    this.host = host;
  }

  @Override
  public void onPositive(Dialog dialog)
  {
    host.dismissDialog(dialog);
    host.activity.drawOutOfServiceArea(PassengerServices.getState(PassengerServices.getInstance()).getOutOfServiceArea().getError());
  }

  @Override
  public void onNegative(Dialog dialog)
  {

  }

  @Override
  public void onNeutral(Dialog dialog)
  {
    host.dismissDialog(dialog);
    host.activity.drawOutOfServiceArea(PassengerServices.getState(PassengerServices.getInstance()).getOutOfServiceArea().getError());
  }
}
