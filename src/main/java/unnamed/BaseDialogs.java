/*
 * Builds, shows and dismisses the activity's dialogs: a blocking loading dialog with a one-minute
 * timeout, a progress spinner, and a set of message dialogs whose buttons are handled by separate
 * listener classes that call back into dismissDialog and the activity. Most dialogs are kept in
 * fields, so a later call can reuse the instance or a listener can dismiss it by field. Every show
 * goes through showDialog, which skips a dialog already showing or an activity that is finishing.
 * The loading dialog and its timeout share the handler and timeoutTask fields. Ride state is read
 * from the PassengerServices singleton rather than stored here.
 */
package unnamed;

import com.evdatia.app.R;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.RideEndedDialog;
import com.evdatia.app.view.EvdaTiaDialog;
import com.evdatia.app.view.EvdaTiaWelcomeDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class BaseDialogs
{

  /**
   * Activity that hosts every dialog; listeners also reach it to finish it, start activities or
   * pass ride updates.
   */
  protected BaseMainActivity activity;
  /**
   * Spinner from showProgress; replaced on each call unless the current one is still showing.
   */
  protected Dialog progressDialog;
  /**
   * Loading dialog, rebuilt by each showLoadingDialog; the reference stays set after it is
   * dismissed.
   */
  protected Dialog baseDialog;
  protected EvdaTiaDialog primaryDialog;
  protected RideEndedDialog rideEndedDialog;

  protected EvdaTiaDialog secondaryDialog;
  protected EvdaTiaDialog messageDialog;
  protected EvdaTiaDialog infoDialog;
  /**
   * Reused across showRatingDialog calls; ReminderDialogListener and DelayedDismissTask dismiss it
   * through this field.
   */
  protected EvdaTiaDialog reminderDialog;
  protected EvdaTiaDialog infoMessageDialog;
  protected EvdaTiaDialog confirmDialog;
  protected EvdaTiaDialog statusDialog;
  protected EvdaTiaWelcomeDialog welcomeDialog;
  protected EvdaTiaDialog rideTimeDialog;
  protected EvdaTiaDialog receiptDialog;
  protected EvdaTiaDialog cancelDialog;
  /**
   * Created without a looper argument, so it posts to the looper of the thread that constructs
   * this object; it runs the loading timeout.
   */
  private Handler handler = new Handler();
  /**
   * Task posted by the latest startTimeout call; hideLoadingDialog and cancelTimeout remove only
   * this one.
   */
  private Runnable timeoutTask;
  private final AnalyticsTracker tracker;
  /**
   * Kept apart from messageDialog so showMessageDialog can tell whether its own dialog is still
   * up.
   */
  private EvdaTiaDialog messageDialogShown;

  public BaseDialogs(BaseMainActivity activity, AnalyticsTracker tracker)
  {
    this.activity = activity;
    this.tracker = tracker;
  }

  /**
   * Accepts null and swallows any exception from dismiss, so callers may pass dialogs that were
   * never shown or are already closed.
   */
  public void dismissDialog(Dialog dialog)
  {
    if (dialog != null) {
      try {
        dialog.dismiss();
      } catch (Exception ex) {

      }
    }
  }

  /**
   * Shows only a non-null dialog that is not already showing, and never while the activity is
   * finishing.
   */
  public void showDialog(Dialog dialog)
  {
    if (dialog != null) {
      if (!dialog.isShowing() && !activity.isFinishing()) {
        dialog.show();
      }
    }
  }

  /**
   * Replaces any loading dialog with a new non-cancelable one and arms the timeout. Nothing
   * happens when the launching intent carries the int extra parameter_1 equal to 56; a missing
   * extra reads as -1 and goes ahead.
   */
  public void showLoadingDialog()
  {
    Intent intent = activity.getIntent();
    if (intent != null && intent.getIntExtra("parameter_1", -1) == 56) {
      return;
    }
    // A loading dialog still up is closed with its timeout before the new one replaces it.
    hideLoadingDialog();
    baseDialog = new Dialog(activity, R.style.dialog_blue);
    baseDialog.setContentView(R.layout.dialog_loading);
    // Not cancelable, so the back key reaches only BackKeyListener, and only a hide call or that
    // listener closes it.
    baseDialog.setCancelable(false);
    baseDialog.setOnKeyListener(new BackKeyListener(this));
    // The timeout is armed before showing, so it is posted even when showDialog skips a finishing
    // activity.
    startTimeout();
    showDialog(baseDialog);
  }

  /**
   * Removes the pending timeout and dismisses the loading dialog; baseDialog keeps its reference,
   * so the text setters below still find it.
   */
  public void hideLoadingDialog()
  {
    if (baseDialog != null) {
      if (baseDialog != null) {
        handler.removeCallbacks(this.timeoutTask);
      }
      dismissDialog(baseDialog);
    }
  }

  /**
   * Stops the timeout and switches the loading text; relies on dialog_loading containing the
   * LoadingMessage view, and does nothing before the first showLoadingDialog.
   */
  public void showProcessingDialog()
  {
    if (baseDialog != null) {
      cancelTimeout();
      TextView loadingText = (TextView) baseDialog.findViewById(R.id.LoadingMessage);
      loadingText.setText(activity.getText(R.string.processing));
    }
  }

  /**
   * Changes only the text; any pending timeout stays posted.
   */
  public void showSuccessText()
  {
    if (baseDialog != null) {
      TextView loadingText = (TextView) baseDialog.findViewById(R.id.LoadingMessage);
      loadingText.setText(activity.getText(R.string.transaction_success));
    }
  }

  public void showFailureText()
  {
    if (baseDialog != null) {
      TextView loadingText = (TextView) baseDialog.findViewById(R.id.LoadingMessage);
      loadingText.setText(activity.getText(R.string.transaction_failure));
    }
  }

  /**
   * Posts a new DialogTextUpdater 60000 ms (one minute) ahead. Each call replaces timeoutTask, so
   * cancelTimeout and hideLoadingDialog reach only the newest task.
   */
  public void startTimeout()
  {
    timeoutTask = new DialogTextUpdater(this);
    handler.postDelayed(timeoutTask, 60000L);
  }

  public void cancelTimeout()
  {
    if (handler != null) {
      handler.removeCallbacks(timeoutTask);
    }
  }

  /**
   * The flag's name is the message, or the loading string when it is null; isActive is passed as
   * the cancelable argument. If a spinner is already showing it is kept and the new message is
   * dropped.
   */
  public void showProgress(NamedFlag namedflag)
  {
    String message = namedflag.getName();
    if (message == null) {
      message = activity.getString(R.string.loading);
    }
    if (progressDialog != null) {
      if (progressDialog.isShowing()) {
        return;
      }
    }
    progressDialog = ProgressDialog.show(activity, "", message, true, namedflag.isActive());
  }

  /**
   * The event is not read; whatever spinner is stored is dismissed.
   */
  public void hideProgress(ProgressEvent progressEvent)
  {
    dismissDialog(progressDialog);
  }

  /**
   * Built once with the card-declined text and reused on later calls; RegistrationDialogListener
   * handles its buttons.
   */
  public void showErrorDialog()
  {
    if (infoDialog == null) {
      infoDialog = new EvdaTiaDialog(activity, new RegistrationDialogListener(this));
      infoDialog.setTitleText(activity.getString(R.string.payment));
      infoDialog.setMessage(activity.getString(R.string.card_declined));
      infoDialog.setPositiveText(activity.getString(android.R.string.ok));
    }
    showDialog(infoDialog);
  }

  /**
   * A new dialog is built only when none of its own is showing; otherwise the showing one stays
   * and these arguments are ignored. A null title, OK or cancel text leaves that part unset. Any
   * ride-ended dialog is dismissed first so the two don't stack.
   */
  public void showMessageDialog(String title, String errmsg, String strOkText, String strCancelText, boolean flag)
  {
    if (messageDialogShown == null || !messageDialogShown.isShowing()) {
      messageDialogShown = new EvdaTiaDialog(activity, new SimpleDialogListener(this));
      if (title != null) {
        messageDialogShown.setTitleText(title);
      }
      messageDialogShown.setMessage(errmsg);
      messageDialogShown.setShowTitle(flag);
      if (strOkText != null) {
        messageDialogShown.setPositiveText(strOkText);
      }
      if (strCancelText != null) {
        messageDialogShown.setNegativeText(strCancelText);
      }
    }
    dismissDialog(rideEndedDialog);
    showDialog(this.messageDialogShown);
  }

  public Dialog getBaseDialog()
  {
    return baseDialog;
  }

  public EvdaTiaDialog getPrimaryDialog()
  {
    return primaryDialog;
  }

  /**
   * The ride the service currently holds, replayed after a cancel.
   */
  public Booking getPendingDispatch()
  {
    return PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().getCurrentRide();
  }

  /**
   * Shown for a suspended account (abs 5). Every button only closes it.
   */
  public void showStateDialog()
  {
    // Not kept in a field: each call builds a new instance, so only its listener can close it and
    // repeated calls can stack.
    EvdaTiaDialog stateDialog = new EvdaTiaDialog(activity, new SimpleDialogListener(this));
    stateDialog.setMessage(activity.getString(R.string.account_suspended));
    stateDialog.setPositiveText(activity.getString(R.string.ok));
    showDialog(stateDialog);
  }

  /**
   * Reuses reminderDialog but resets its texts each time, then posts DelayedDismissTask on a new
   * local handler to close it after 5000 ms (five seconds); cancelTimeout does not reach that
   * handler.
   */
  public void showRatingDialog(VerbiageManager verbiage)
  {
    if (reminderDialog == null) {
      reminderDialog = new EvdaTiaDialog(activity, new ReminderDialogListener(this));
    }
    PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("first_cancel", true);

    reminderDialog.setTitleText(verbiage.getVerbiage(R.string.rating_reminder_title));
    reminderDialog.setMessage(activity.getString(R.string.ok_checkdown));
    reminderDialog.setPositiveText(activity.getString(android.R.string.ok));
    reminderDialog.setShowTitle(true);
    showDialog(reminderDialog);

    Handler handler = new Handler();
    Runnable runnable = new DelayedDismissTask(this);
    handler.postDelayed(runnable, 5000);
  }

  /**
   * Builds a fresh dialog on each call and overwrites infoMessageDialog; SimpleDismissListener
   * closes whichever dialog it is handed.
   */
  public void showInfoDialog(String successMessage)
  {
    infoMessageDialog = new EvdaTiaDialog(activity, new SimpleDismissListener(this));
    infoMessageDialog.setMessage(successMessage);
    infoMessageDialog.setPositiveText(activity.getString(android.R.string.ok));

    showDialog(infoMessageDialog);
  }

  /**
   * With privacy false, a titled prompt with view and no-thanks buttons goes to
   * MailingListListener; with true, a fixed payment-settings notice goes to PaymentDialogListener.
   * Title and message are used only in the false branch.
   */
  public void showConfirmDialog(boolean privacy, String title, String message)
  {
    if (!privacy) {
      confirmDialog = new EvdaTiaDialog(activity, new MailingListListener(this));
      confirmDialog.setTitleText(title);
      confirmDialog.setMessage(message);
      confirmDialog.setPositiveText(activity.getString(R.string.view));
      confirmDialog.setNegativeText(activity.getString(R.string.no_thanks));
      confirmDialog.setShowTitle(true);
      showDialog(confirmDialog);
    } else {
      confirmDialog = new EvdaTiaDialog(activity, new PaymentDialogListener(this));
      confirmDialog.setTitleText(activity.getString(R.string.payment_settings));
      confirmDialog.setMessage(activity.getString(R.string.defaultpayment_changed));
      confirmDialog.setPositiveText(activity.getString(android.R.string.ok));
      showDialog(confirmDialog);
    }
  }

  /**
   * Texts and listener are fixed at first build from that call's result: mandatory gives upgrade
   * or go home, optional gives upgrade or continue. Later calls reuse the dialog and the first
   * result.
   */
  public void showStatusDialog(AppVersion result)
  {
    if (statusDialog == null) {
      statusDialog = new EvdaTiaDialog(activity, new GuardDialogListener(this, result));
      if (result.isMandatory()) {
        statusDialog.setMessage(activity.getString(R.string.ok_start_app));
        statusDialog.setPositiveText(activity.getString(R.string.ok_upgrade));
        statusDialog.setNegativeText(activity.getString(R.string.ok_go_home));
      } else {
        statusDialog.setMessage(activity.getString(R.string.ok_update_open));
        statusDialog.setPositiveText(activity.getString(R.string.ok_upgrade));
        statusDialog.setNegativeText(activity.getString(R.string.ok_continue));
      }
    }
    showDialog(statusDialog);
  }

  /**
   * Tries the store app's market: link for this package first; when no activity handles it, opens
   * the store's web page for the same package id.
   */
  public void openStore()
  {
    String app_package_name = activity.getPackageName();
    try {
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder())
          .append("market://details?id=").append(app_package_name).toString())));
    } catch (ActivityNotFoundException activitynotfoundexception) {
      activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder())
          .append("https://play.google.com/store/apps/details?id=").append(app_package_name).toString())));
    }
  }

  /**
   * Acts only with an active ride. With no end time the hour-limit message is shown; otherwise the
   * time left is derived from an end time in UTC with milliseconds and a literal Z.
   */
  public void showRideTimeDialog()
  {
    if (PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().hasActiveRide()) {
      if (rideTimeDialog == null) {
        rideTimeDialog = new EvdaTiaDialog(activity, new RideTimeDialogListener(this));
      }

      String endTime;
      try {
        endTime = PassengerServices.getInstance(PassengerServices.getAppContext()).getActiveRide().getEndTime();
        if (endTime != null) {

          int hours = 1;  //Give at least one hour!
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
          sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
          Date endDate = sdf.parse(endTime);
          long milliseconds = endDate.getTime();
          long diff = milliseconds - System.currentTimeMillis();

          // Example: diff 5,400,000 ms is 1.5 h, rounded to 2, and 90 minutes, so the hour message
          // shows 2; diff 1,500,000 ms is 25 minutes and takes the minute message.
          int roundedHours = (int) Math.round(diff / 1000.0 / 60.0 / 60.0);
          if (roundedHours > 0) hours = roundedHours;
          int minutes = (int) Math.round(diff / 1000.0 / 60.0);
          // Below 60 rounded minutes the count is shown in minutes; an end time already past gives
          // zero or a negative count here.
          if (minutes < 60) {
            rideTimeDialog.setTitleText(activity.getString((R.string.ride_ending_in_x)));
            rideTimeDialog.setMessage(activity.getString(R.string.ride_end_less_sixty,
                minutes));
            rideTimeDialog.setPositiveText(activity.getString(R.string.ok));
            rideTimeDialog.setIconResId(R.drawable.time_icon);
            rideTimeDialog.setShowTitle(true);
          } else {
            rideTimeDialog.setTitleText(activity.getString((R.string.ride_ending_in_x)));
            rideTimeDialog.setMessage(activity.getString(R.string.ride_ending_single,
                hours));
            rideTimeDialog.setPositiveText(activity.getString(R.string.ok));
            rideTimeDialog.setIconResId(R.drawable.time_icon);
            rideTimeDialog.setShowTitle(true);
          }
          showDialog(rideTimeDialog);
        } else {
          rideTimeDialog.setTitleText(activity.getString((R.string.ride_ending_in_x)));
          rideTimeDialog.setMessage(activity.getString(R.string.hour_limit));
          rideTimeDialog.setPositiveText(activity.getString(R.string.ok));
          rideTimeDialog.setIconResId(R.drawable.time_icon);
          rideTimeDialog.setShowTitle(true);
          showDialog(rideTimeDialog);
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Acts only with an active ride; built once with the payment receipt texts and reused.
   */
  public void showReceiptDialog()
  {
    if (PassengerServices.getInstance(PassengerServices.getAppContext()).getRideManager().hasActiveRide()) {
      if (receiptDialog == null) {
        receiptDialog = new EvdaTiaDialog(activity, new ReceiptDialogListener(this));
        receiptDialog.setTitleText(activity.getString(R.string.payment));
        receiptDialog.setMessage(activity.getString(R.string.charged_receipt));
        receiptDialog.setPositiveText(activity.getString(R.string.ok));
        receiptDialog.setNegativeText(activity.getString(R.string.cancel));
      }
      showDialog(receiptDialog);
    }
  }

  /**
   * Callable from any thread: runOnUiThread runs DialogShower on the UI thread, at once if already
   * on it.
   */
  public void showOnUiThread(String errmsg)
  {
    activity.runOnUiThread(new DialogShower(this, errmsg));
  }

  /**
   * A new dialog on each call; FinishDialogListener handles its cancel and go-home buttons.
   */
  public void showBusyDialog()
  {
    EvdaTiaDialog zabcabdialog = new EvdaTiaDialog(activity, new FinishDialogListener(this));

    zabcabdialog.setMessage(activity.getString(R.string.allbusy_driver_text));
    zabcabdialog.setNegativeText(activity.getString(R.string.cancel));
    zabcabdialog.setPositiveText(activity.getString(R.string.ok_go_home));
    showDialog(zabcabdialog);
  }

  /**
   * With an active ride, name, id and email come from the passenger state; otherwise placeholder
   * strings and id 0 are sent. Both calls pass 1 as the third argument.
   */
  void sendReportEmail(int reportType)
  {
    if (PassengerServices.getInstance(activity).getActiveRide() != null) {
      AssistantProfile assistant = PassengerServices.getInstance(activity).getPassengerState();
      String name = assistant.getFirstName();
      String email = assistant.getUserEmail();
      int userId = assistant.getId();

      FeedbackMailer.sendReportEmail(activity, reportType, 1, name, userId, email);
    } else {
      FeedbackMailer.sendReportEmail(activity, reportType, 1, "unkown", 0, "unkown");
    }
  }

  /**
   * Posts ConfirmDialogTask to the UI thread, so this too may be called from any thread.
   */
  public void showUpdateDialog(ErrorResponse error, VerbiageManager verbiage)
  {
    activity.runOnUiThread(new ConfirmDialogTask(this, error, verbiage));
  }

  /**
   * The dialog is shown before its texts are set, so they are filled in on a dialog already on
   * screen; RideDialogs overrides this with ride texts.
   */
  public void showWelcomeDialog(VerbiageManager verbiage)
  {
    if (welcomeDialog == null) {
      welcomeDialog = new EvdaTiaWelcomeDialog(activity);
    }
    showDialog(welcomeDialog);
    welcomeDialog.setTitleText(verbiage.getVerbiage(R.string.welcome_title));
    welcomeDialog.setMessageText(verbiage.getVerbiage(R.string.welcome_message));
  }
}
