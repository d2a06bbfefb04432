package unnamed;

import org.json.JSONArray;

/**
 * Delivers parsed companies; response headers are always passed as null.
 */
class TaxiCompanyListener implements ResponseListener<JSONArray> {

	final TaxiCompanyRequest owner;

	TaxiCompanyListener(TaxiCompanyRequest owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONArray obj) {
		owner.callback.onSuccess(owner.parseCompanies(obj), owner.request.getStatusCode(), null);
	}
}
