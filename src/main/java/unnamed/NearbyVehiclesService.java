/*
 * Fetches vehicle positions around a latitude and longitude and reports them as GeoPoints.
 * fetchNearbyVehicles must run first: it builds a radius request when a radius is given and a
 * timed request otherwise, and both kinds route their listeners back to handleResponse and
 * handleError. enqueue puts the request on the image queue, and handleError calls enqueue again on
 * SSL failures. On success, the response headers can seed the datastore's refresh interval and
 * minimum accuracy, but only while the interval is still unset.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;
import com.android.volley.VolleyError;

import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;

public class NearbyVehiclesService {

	/**
	 * Stays null until fetchNearbyVehicles runs, so enqueue and both handlers need that call
	 * to have happened first.
	 */
	private AuthenticatedJsonArrayRequest request;
	private String url = "https://live.rides.example/api/v1/locations/nearbyVehicles?latitude=%s&longitude=%s";
	private ResponseCallback listener;
	private int sslRetries;

	public NearbyVehiclesService(ResponseCallback listener, String username, String pwd) {
		this.listener = listener;
	}

	public void enqueue() {
		// The same request object is queued again on SSL retries, so its status code from the
		// previous run is reset first.
		request.resetStatusCode();
		RequestQueueHolder.getInstance(PassengerServices.getInstance()).addToImageQueue(request);
	}

	/**
	 * params holds the latitude, the longitude, then a radius or null. At least three entries are
	 * needed because params[2] is read in every case. Each call replaces the request, but
	 * sslRetries carries over.
	 */
	public void fetchNearbyVehicles(String... params) {
		url = String.format("https://live.rides.example/api/v1/locations/nearbyVehicles?latitude=%s&longitude=%s",
				params[0], params[1]);
		// A radius request sends only that radius. Otherwise the timed request sends requery-time
		// and radius with empty values.
		if (params[2] != null) {
			NameValuePair radiusParam = new BasicNameValuePair("radius",
					params[2]);
			request = new RadiusVehiclesRequest(this,
					Request.Method.GET, url, null, new RadiusResponseListener(this),
					new RadiusErrorListener(this), null, null, radiusParam);
			request.setPriority(Priority.LOW);
		} else {
			NameValuePair requeryParam = new BasicNameValuePair("requery-time", "");
			NameValuePair radiusParam = new BasicNameValuePair("radius", "");
			request = new TimedVehiclesRequest(this, Request.Method.GET, url, null,
					new TimedResponseListener(this), new TimedErrorListener(this), null, null,
					requeryParam, radiusParam);
			request.setPriority(Priority.LOW);
		}
	}

	final void handleResponse(JSONArray data) {
		final ArrayList<NameValuePair> headers = new ArrayList<NameValuePair>();
		// Copies the response headers into name/value pairs for the scan below.
		for (Map.Entry<String, String> e : request.getResponseHeaders().entrySet()) {
			headers.add(new BasicNameValuePair(e.getKey(), e.getValue()));
		}

		ArrayList<GeoPoint> vehicles = parseVehicles(data);

		if (headers != null) {
			PassengerController datastore = PassengerServices.getDatastore(PassengerServices.getInstance());
			// Long.MIN_VALUE marks an unset interval, so headers configure the datastore only
			// until an interval is stored. For example, a requery-time header of 30000 stores
			// 30000, and later replies skip this block.
			if (datastore.getRefreshIntervalMs() == Long.MIN_VALUE) {
				for (NameValuePair nvp : headers) {
					if (nvp.getName().equals("requery-time")) {
						// A non-numeric header value throws NumberFormatException here, and this
						// method does not catch it.
						datastore.setRefreshIntervalMs(Long.valueOf(nvp.getValue()).longValue());
					} else if (nvp.getName().equals("radius")) {
						datastore.setMinAccuracy(Float.valueOf(nvp.getValue()).floatValue());
					}
				}
			}
		}

		// Unlike the null-header reports elsewhere, this success report passes the response
		// headers along.
		listener.onSuccess(vehicles, request.getStatusCode(), request.getResponseHeaders());
		RequestErrors.dispatchCommonErrors();
	}

	void handleError(VolleyError error) {
		// An SSL failure requeues the request through enqueue, up to
		// RequestErrors.SSL_RETRIES times, then reaches onError.
		if (RequestErrors.isSslError(error) && sslRetries++ < RequestErrors.SSL_RETRIES) {
			enqueue();
			return;
		}

		final RequestError errorResponse = RequestErrors.toErrorResponse(error,
				request.getStatusCode());
		listener.onError(error, errorResponse, request.getResponseHeaders());
	}

	public ArrayList<GeoPoint> parseVehicles(JSONArray data) {
		final ArrayList<GeoPoint> vehicles = new ArrayList<GeoPoint>();
		try {
			// getJSONObject throws on a non-object entry, which ends the loop; vehicles parsed
			// before that entry are still returned.
			for (int i = 0; i < data.length(); i++) {
				GeoPoint locationHolder = DriverLocationRequest.parseLocation(data.getJSONObject(i));
				vehicles.add(locationHolder);
			}
		} catch (final JSONException e) {
			e.printStackTrace();
		}
		return vehicles;
	}

}
