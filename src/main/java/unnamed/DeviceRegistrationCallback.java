/*
 * Callback LiveApi attaches to device token registration; both handlers are empty, so callers
 * never learn whether the registration succeeded or failed.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

class DeviceRegistrationCallback implements ResponseCallback
{
    final LiveApi owner;


    DeviceRegistrationCallback(LiveApi api)
    {
        this.owner = api;
    }

    @Override
    public void onSuccess(Object responseBody, int responseCode, Map<String, String> headers)
    {
    }


    @Override
    public void onError(VolleyError error, RequestError requestError, Map<String, String> headers)
    {
    }
}
