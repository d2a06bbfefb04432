/*
 * Success listener for TaxiCompanyRequest that hands the parsed list of name and phone pairs to
 * the callback with the status code and no headers.
 */
package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;

class TaxiCompanyListener implements Response.Listener<JSONArray> {

	final TaxiCompanyRequest owner;

	TaxiCompanyListener(TaxiCompanyRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONArray obj) {
		owner.callback.onSuccess(owner.parseCompanies(obj), owner.request.getStatusCode(), null);
	}
}
