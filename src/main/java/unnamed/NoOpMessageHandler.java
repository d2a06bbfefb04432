/*
 * ResponseCallback that ignores both success and error. RideRatingHelper uses it to send ratings
 * without handling the reply.
 */
package unnamed;

import com.android.volley.VolleyError;

import java.util.Map;

final class NoOpMessageHandler implements ResponseCallback
{
    @Override
    public void onSuccess( Object responseObject, int resultCode, Map<String, String> extras )
    {
        // Nothing to do here
    }

    @Override
    public void onError( VolleyError error, RequestError requestError, Map<String, String> extras )
    {
        // Nothing to do here
    }
}
