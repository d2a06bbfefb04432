/*
 * Once the push library reports it is ready, this callback turns on push and user-visible
 * notifications for this install. It then logs the channel identifier at verbose level.
 */
package unnamed;

import android.util.Log;

import com.urbanairship.UAirship;
import com.evdatia.app.EvdaTiaApplication;

public class AirshipReadyCallback implements UAirship.OnReadyCallback {

   final EvdaTiaApplication application;

   public AirshipReadyCallback(EvdaTiaApplication application) {
      this.application = application;
   }

   @Override
   public void onAirshipReady(UAirship airship) {

      // Enable push
      airship.getPushManager().setPushEnabled(true);

      // Enable user notifications
      airship.getPushManager().setUserNotificationsEnabled(true);

      // Retrieve the identifier for this app instance
      if (airship.getPushManager().getChannelId() != null) {
         // The channel ID may still be null at this point, so it is logged only when it is
         // present.
         Log.v("APID: ", airship.getPushManager().getChannelId());
      }

   }
}
