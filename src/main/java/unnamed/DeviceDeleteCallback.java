package unnamed;

import java.util.Map;

/**
 * Completion handler for device deletion. Success and error are both ignored, so failures stay
 * silent.
 */
class DeviceDeleteCallback
    implements RequestCallback2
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
    public void onError(ApiError error, RequestError type, Map<String, String> headers)
    {
    }
}
