/*
 * Looks up taxi companies near a coordinate with an authenticated GET and returns them as name and
 * phone number pairs through a ResponseCallback.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaxiCompanyRequest {
	private Context context;

	AuthenticatedJsonArrayRequest request;

	ResponseCallback callback;

	public TaxiCompanyRequest(Context context, ResponseCallback callback, String username, String password, double latitude, double longitude) {

		this.context = context;
		this.callback = callback;

		// Coordinates go into the query through String.valueOf, so 0.0001 is written as 1.0E-4.
		request = new AuthenticatedJsonArrayRequest(Request.Method.GET,
				String.format("https://live.taxiservice.example/api/v1/taxiCompanies?latitude=%s&longitude=%s", String.valueOf(latitude), String.valueOf(longitude)),
				null, new TaxiCompanyListener(this),
				new TaxiCompanyErrorListener(this), username, password);
	}

	public void execute() {

		request.setPriority(Priority.HIGH);
		// With three retries and a multiplier of 1.0, DefaultRetryPolicy gives attempt timeouts of
		// 10000, 20000, 40000 and 80000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	/**
	 * Elements that aren't JSON objects are skipped.
	 */
	public Object parseCompanies(JSONArray jsonArray) {

		ArrayList<StringPair> companies = new ArrayList<StringPair>();

		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject objS = jsonArray.optJSONObject(i);
			if (objS != null) {

				StringPair companyPair = parseCompany(objS);

				companies.add(companyPair);
			}

		}
		
		return companies;
	}

	/**
	 * name becomes the first value and phoneNumber the second. A field that is missing or JSON
	 * null leaves that half unset.
	 */
	private StringPair parseCompany(JSONObject objS) {
		
		StringPair companyPair = new StringPair();

		if (!objS.isNull("name"))
			companyPair.setFirst(objS.optString("name", null));

		if (!objS.isNull("phoneNumber"))
			companyPair.setSecond(objS.optString("phoneNumber", null));

		return companyPair;
	}
}
