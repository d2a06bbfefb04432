/*
 * Callback LiveApi attaches to device deletion; its success and error handlers do nothing, so the
 * outcome of deleting a device token is dropped.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

class DeviceDeleteCallback
    implements ResponseCallback
{
    final LiveApi owner;


    DeviceDeleteCallback(LiveApi api)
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
