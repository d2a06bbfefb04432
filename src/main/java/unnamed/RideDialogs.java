/*
 * Adds ride-specific dialogs to BaseDialogs: the end-of-ride reward message, the notification
 * policy prompt, a cash payment notice and a ride version of the welcome dialog, built on the
 * inherited fields, showDialog and dismissDialog.
 */
package unnamed;

import com.evdatia.app.R;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.BusinessNotificationBar;
import com.evdatia.app.view.EvdaTiaDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;

public class RideDialogs extends BaseDialogs {

  /**
   * Package-visible so DismissOkListener can dismiss it by field; built once by showOkDialog.
   */
  EvdaTiaDialog okDialog;


  public RideDialogs(BaseMainActivity activity, AnalyticsTracker tracker)
  {
    super(activity, tracker);
  }

  /**
   * Dismisses primaryDialog and the old messageDialog and builds a new one. Reward type 0 shows
   * nothing, though the status is already cleared; type 1 shows the titled reward verbiage; any
   * other type shows the cashback text with amount and trips left.
   */
  public void showRideEndDialog(VerbiageManager verbiage)
  {
    // Example: tripCount 10 and usedTrips 7 give 3 trips left for the cashback text.
    int tripsLeft = PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().info.tripCount -
        PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().info.usedTrips;
    int rewardType = PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().info.rewardType;
    int rewardAmount = PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().info.rewardAmount;
    // The values are read into locals before clear runs, so the message keeps them whatever clear
    // does.
    PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getRewardStatus().clear();
    dismissDialog(primaryDialog);
    dismissDialog(messageDialog);
    messageDialog = new EvdaTiaDialog(activity, new RideDialogListener(this));
    if (rewardType != 0) {
      if (rewardType == 1) {
        messageDialog.setTitleText(verbiage.getVerbiage(R.string.reward_title));
        messageDialog.setMessage(verbiage.getVerbiage(R.string.reward_message));
        messageDialog.setPositiveText(activity.getString(R.string.ok));
        messageDialog.setShowTitle(true);
        showDialog(messageDialog);
      } else {
        String message = activity.getString(R.string.ride_receipt_cashback, rewardAmount, tripsLeft);
        messageDialog.setMessage(message);
        messageDialog.setPositiveText(activity.getString(R.string.ok));
        messageDialog.setExtraText(activity.getString(R.string.ok));
        showDialog(messageDialog);
      }
    }
  }

  /**
   * Built once, so the bar from the first call stays bound to its listener and bars passed later
   * are ignored.
   */
  public void showNotificationDialog(BusinessNotificationBar notificationBar)
  {
    if (secondaryDialog == null) {
      secondaryDialog = new EvdaTiaDialog(activity, new NotificationBarListener(this, notificationBar));
      secondaryDialog.setMessage(activity.getString(R.string.notifications_policy));
      secondaryDialog.setPositiveText(activity.getString(R.string.enabled));
      secondaryDialog.setNegativeText(activity.getString(R.string.disabled));
    }

    showDialog(secondaryDialog);

  }

  public void showOkDialog()
  {
    if (okDialog == null) {
      okDialog = new EvdaTiaDialog(activity, new DismissOkListener(this));
      okDialog.setTitleText(activity.getString(R.string.payment));
      okDialog.setMessage(activity.getString(R.string.cash_chosen));
      okDialog.setPositiveText(activity.getString(android.R.string.ok));
    }

    showDialog(okDialog);
  }

  /**
   * Same order as the base version, showing first and then setting the ride welcome texts.
   */
  @Override public void showWelcomeDialog(VerbiageManager verbiage)
  {
    if (welcomeDialog == null) {
      welcomeDialog = new EvdaTiaWelcomeDialog(activity);
    }
    showDialog(welcomeDialog);
    welcomeDialog.setTitleText(verbiage.getVerbiage(R.string.ride_welcome_title));
    welcomeDialog.setMessageText(verbiage.getVerbiage(R.string.ride_welcome_message));
  }
}
