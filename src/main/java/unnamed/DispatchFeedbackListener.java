package unnamed;

import android.app.Dialog;

import com.evdatia.app.view.DispatchInfoNotificationBar;

/**
 * Sends the ride rating when the feedback dialog is confirmed.
 */
public class DispatchFeedbackListener implements ConfirmCallback {
    final DispatchInfoNotificationBar bar;
    final AnalyticsTracker tracker;

    public DispatchFeedbackListener(DispatchInfoNotificationBar bar, AnalyticsTracker tracker) {
        this.bar = bar;
        this.tracker = tracker;
    }

    @Override
    public void onConfirmed(Dialog dialog, int result, String feedback) {

        // The rating comes from the bar, the text is the comment typed in the dialog.
        RideRatingHelper.submitRating(DispatchInfoNotificationBar.getHostContext(bar), tracker, DispatchInfoNotificationBar.getRating(bar), feedback);
        dialog.dismiss();

    }
}
