/*
 * Confirms a ride rating on LastPersonActivity. It submits the rating and comment through
 * RideRatingHelper with the activity's tracker, hides the rating row so it can no longer be
 * tapped, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evdatia.app.activities.LastPersonActivity;

public class RatingDialogCallback
implements ConfirmCallback {
    final LastPersonActivity activity;

    public RatingDialogCallback(LastPersonActivity lastPersonActivity) {
        this.activity = lastPersonActivity;
    }

    @Override
    public void onConfirmed(Dialog dialog, int rating, String comment) {
        RideRatingHelper.submitRating(this.activity, LastPersonActivity.getTracker(this.activity), rating, comment);
        this.activity.mRatingLinearLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
