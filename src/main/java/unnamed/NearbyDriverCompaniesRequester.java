/*
 * Looks up driver companies near a latitude and longitude with an unauthenticated GET, which send
 * puts on the shared default queue. NearbyDriverCompaniesResponseListener turns the JSON array
 * into CabType objects through parseDriverCompanies. NearbyDriverCompaniesErrorListener reports
 * failures. Both listeners read the package-visible request and listener fields.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyDriverCompaniesRequester {
    AuthenticatedJsonArrayRequest request;
    ResponseCallback listener;

    public NearbyDriverCompaniesRequester(ResponseCallback listener, double latitude, double longitude) {
        this.listener = listener;

        // %s formats each double with Double.toString, so the decimal point is a dot in every
        // locale; 37.98 and 23.73 give "latitude=37.98&longitude=23.73".
        String requestUrl = String.format(
                "https://service.example/api/v1/driverCompanies/?latitude=%s&longitude=%s",
                latitude, longitude
        );

        // Null username and password make getHeaders return the superclass headers, so no
        // Authorization header is sent.
        this.request = new AuthenticatedJsonArrayRequest(Request.Method.GET, requestUrl, null,
                new NearbyDriverCompaniesResponseListener(this), new NearbyDriverCompaniesErrorListener(this), null, null);
        request.setPriority(Priority.HIGH);
    }

    public void send() {
        request.setPriority(Priority.HIGH);
        // One retry, with timeouts of 10 s and then 20 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        // The queue holder gets its context from PassengerServices, since this requester is not
        // given one.
        RequestQueueHolder.getInstance(PassengerServices.getContext()).addToDefaultQueue(request);
    }

    /**
     * Builds one CabType per array element, in array order. isNull is true for a missing key and
     * for JSON null, so such fields stay unset. An "id" that cannot be read as a number becomes
     * Integer.MIN_VALUE. For [{"id":5,"name":"Taxi"},{"name":null}], the result is a CabType with
     * id 5 and name Taxi, then one with neither field set.
     */
    static ArrayList<CabType> parseDriverCompanies(JSONArray response) {
        ArrayList<CabType> companies = new ArrayList<CabType>();
        for (int i = 0; i < response.length(); i++) {
            JSONObject jDriverCompany = null;
            try {
                jDriverCompany = response.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CabType driverCompany = new CabType();
            if (!jDriverCompany.isNull("id"))
                driverCompany.setId(jDriverCompany.optInt("id", Integer.MIN_VALUE));
            if (!jDriverCompany.isNull("name"))
                driverCompany.setName(jDriverCompany.optString("name", null));
            companies.add(driverCompany);
        }
        return companies;

    }
}
