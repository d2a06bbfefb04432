package unnamed;

import com.urbanairship.UAirship;
import com.evdatia.app.EvdaTiaApplication;

/**
 * Urban Airship calls this once the UAirship instance is ready when push is switched off in the
 * preferences; it keeps push off.
 */
public class PushDisabledCallback implements UAirship.OnReadyCallback {

   final EvdaTiaApplication application;

   public PushDisabledCallback(EvdaTiaApplication application) {
      this.application = application;
   }

   @Override
   public void onAirshipReady(UAirship airship) {
      airship.getPushManager().setPushEnabled(false);
   }
}
