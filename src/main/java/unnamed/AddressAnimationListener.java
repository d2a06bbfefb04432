/*
 * When the animation it listens to ends, it replaces the street-name indicator text with the
 * no-service hint and fades the indicator back in; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;

public class AddressAnimationListener implements Animation.AnimationListener {
    final BaseMainActivity activity;

    public AddressAnimationListener(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // The text changes only after the animation ends, so the earlier text stays visible for
        // the animation's whole run.
        activity.mAdressIndicatorStreetName.setText(activity.getString(R.string.no_service_location_hint));
        activity.mAdressIndicatorStreetName.startAnimation(BaseMainActivity.getFadeInAnimation(activity));
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }
}
