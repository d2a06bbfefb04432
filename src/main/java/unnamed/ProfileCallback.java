/*
 * Turns the fetched passenger profile into the saved app state. On success it marks the controller
 * ready and stores the profile in preferences and in the PassengerController. It then picks the
 * saved state: 5 when suspended, 3 when not blocked or when the block has ended, and unchanged
 * while a block still runs. Errors post BooleanHolder(true) just as success does, and errors other
 * than connection failures are also reported.
 */
package unnamed;

import com.android.volley.VolleyError;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evdatia.app.services.PassengerServices;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Handles the fetchMe answer sent by fetchProfile; the response is the passenger profile.
 */
class ProfileCallback implements ResponseCallback {

    final DispatchController controller;

    ProfileCallback(DispatchController controller) {
        this.controller = controller;
    }

    @Override
    public void onSuccess(Object response, int responseCode, Map<String, String> headers) {

        controller.ready = true;
        controller.bus.post(new BooleanHolder(true));
        AssistantProfile profile = (AssistantProfile) response;
        SharedPreferences sprefs = PreferenceManager.getDefaultSharedPreferences(controller.context);
        profile.saveToPreferences(sprefs);
        PassengerController handler = PassengerServices.getInstance(controller.context);
        handler.setState(profile);
        controller.bus.post(new ResponseEvent());

        if (profile.isSuspended()) {
            AbsPrefs.saveAbs(controller.context, 5);
            controller.bus.post(new RouteHolder(null));
        }
        else {

            if (profile.getBlockedUntil() != null) {

                // blockedUntil is parsed as UTC with milliseconds and a literal Z; an unparsable
                // value only prints the stack trace and leaves the state unchanged.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                format.setTimeZone(TimeZone.getTimeZone("UTC"));

                try {
                    Date date = format.parse(profile.getBlockedUntil());
                    // While the block time is still ahead, a RouteHolder with no booking is posted
                    // and the saved state stays as it was.
                    if (System.currentTimeMillis() < date.getTime()) {
                        controller.bus.post(new RouteHolder(null));
                    }
                    else {
                        AbsPrefs.saveAbs(controller.context, 3);
                    }
                }
                catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            else AbsPrefs.saveAbs(controller.context, 3);
        }
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> headers) {

        if (!RequestErrors.isConnectionFailure(requestError.getErrorCode())) {
            controller.bus.post(new DispatchErrorEvent(null, requestError));
        }

        controller.bus.post(new BooleanHolder(true));
    }
}
