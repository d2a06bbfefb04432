/*
 * Listens to the animation that hides the notification bar's in-progress ride rating content.
 * Nothing happens at the start. At the end the content is removed from layout and the bar is
 * marked as dismissed.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.evdatia.app.view.DispatchInfoNotificationBar;

public class RideRatingHideListener implements Animation.AnimationListener {
    final DispatchInfoNotificationBar rideRatingContent;

    public RideRatingHideListener(DispatchInfoNotificationBar rideRatingContent) {
        this.rideRatingContent = rideRatingContent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The content is removed only after the animation ends, so the hide animation can be seen.
        // GONE also frees the space it took.
        rideRatingContent.mRideInProgressRatingContent.setVisibility(View.GONE);
        DispatchInfoNotificationBar.setRatingContentDismissed(rideRatingContent, true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
