/*
 * Converts the nearby-companies array into a list of CabType with parseDriverCompanies. It passes
 * that list, with the status code and response headers, to the caller's onSuccess, then runs
 * RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

class NearbyDriverCompaniesResponseListener
        implements
        Response.Listener<JSONArray> {
    final NearbyDriverCompaniesRequester requester;

    NearbyDriverCompaniesResponseListener(NearbyDriverCompaniesRequester requester) {
        this.requester = requester;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(JSONArray response) {
        ArrayList<CabType> parsedCompanies = NearbyDriverCompaniesRequester.parseDriverCompanies(response);
        requester.listener.onSuccess(parsedCompanies, requester.request.getStatusCode(), requester.request.getResponseHeaders());
        RequestErrors.dispatchCommonErrors();
    }
}
