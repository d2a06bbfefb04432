/*
 * Hides the activity's radius circle and pin coach mark together. Because it is a Runnable, the
 * step can be posted to run later.
 */
package unnamed;

import com.evdatia.app.activities.BaseMainActivity;

public class HidePinCoachMarkRunnable implements Runnable {

   final BaseMainActivity activity;

   public HidePinCoachMarkRunnable(BaseMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      activity.radiusCircle.setVisible(false);
      activity.mPinCoachMark.hide();

   }
}
