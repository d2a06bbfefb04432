/*
 * Reports a successful driver-company request to the caller with only its status code. The reply's
 * JSON is not read, and the payload and headers are passed as null.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

class DriverCompaniesResponseListener
        implements
        Response.Listener<JSONObject> {
    final DriverCompaniesRequester requester;

    DriverCompaniesResponseListener(DriverCompaniesRequester requester) {
        this.requester = requester;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(JSONObject response) {
        requester.listener.onSuccess(null, requester.request.getStatusCode(), null);
    }
}
