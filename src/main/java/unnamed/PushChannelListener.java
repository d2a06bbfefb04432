/*
 * Handles the server's list of registered devices. If no entry's token equals this install's push
 * channel id, the channel is registered with platform "android". An empty list always leads to
 * registration, while an error is ignored and registers nothing.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.urbanairship.UAirship;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

class PushChannelListener implements ResponseCallback {
    final PushController controller;

    PushChannelListener(PushController pushController) {
        controller = pushController;
    }

    @Override
    public void onSuccess(Object response, int statusCode, Map<String, String> headers) {
        String channelId = UAirship.shared().getPushManager().getChannelId();
        // The response is taken to be a list of DeviceToken.
        ArrayList<DeviceToken> devices = (ArrayList)response;
        boolean bFound = false;
        Iterator iterator = devices.iterator();

        while (iterator.hasNext()) {
            DeviceToken token = (DeviceToken)iterator.next();
            if (token.getToken().equals(channelId)) {
                bFound = true;
                break;
            }
        }

        if (!bFound) {
            controller.dispatcher.registerDevice(channelId, "android");
        }
    }

    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers) {
    }
}
