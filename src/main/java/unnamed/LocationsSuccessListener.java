/*
 * Turns a successful JSON array answer into a list through LocationsRequest.parseLocations and
 * passes it to the owning request's callback, along with that request's status code and headers.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Listener for receiving responses to the HTTP request.
 */
class LocationsSuccessListener implements Response.Listener<JSONArray> {

	final LocationsRequest service;
	final String tag;

	LocationsSuccessListener(LocationsRequest service, String tag) {
		this.service = service;
		this.tag = tag;
	}

	@Override
	public void onResponse(final JSONArray data) {
		final ArrayList vehicles = LocationsRequest.parseLocations(data);

		service.callback.onSuccess(vehicles, service.request.getStatusCode(),
				service.request.getResponseHeaders());
	}

}
