/*
 * An array request for nearby vehicles that carries two parameters, requery-time and radius.
 * NearbyVehiclesService builds it with both values empty when no radius is given. getParams
 * returns a new map with just these two pairs, so with those values it gives {requery-time=,
 * radius=}.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

class TimedVehiclesRequest extends AuthenticatedJsonArrayRequest {

	final NearbyVehiclesService service;
	final NameValuePair requeryParam;
	final NameValuePair radiusParam;

	TimedVehiclesRequest(NearbyVehiclesService service, int method, String url,
     JSONObject jsonRequest, Response.Listener listener, ErrorListener errorListener,
	 String username, String pwd, NameValuePair requeryParam, NameValuePair radiusParam) {
		super(method, url, jsonRequest, listener, errorListener, username, pwd);
		this.service = service;
		this.requeryParam = requeryParam;
		this.radiusParam = radiusParam;
	}

	@Override
	public Map<String, String> getParams() {
		final HashMap<String, String> params = new HashMap<String, String>();
		params.put(requeryParam.getName(), requeryParam.getValue());
		params.put(radiusParam.getName(), radiusParam.getValue());
		return params;
	}
}
