/*
 * Posts a single ride request with authentication and turns the JSON object reply into a list of
 * bookings. The constructor wires DispatchOperationListener and RideRequestErrorListener to this
 * object. sendOperation puts the body on the request, execute queues it, and the listeners read
 * the request and callback fields.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RideRequest {

	private Context context;

	AuthenticatedJsonObjectRequest request;

	RequestCallback callback;

	public RideRequest(Context context, RequestCallback callback, String username, String password) {

		this.context = context;
		this.callback = callback;

		String url = "https://live.taxiservice.example/api/v1/dispatchOperations";

		request = new AuthenticatedJsonObjectRequest(Request.Method.POST, url, null, new DispatchOperationListener(this),
				new RideRequestErrorListener(this), username, password);
	}

	public void execute() {

		request.setPriority(Priority.HIGH);
		// DefaultRetryPolicy grows the timeout by timeout times multiplier per retry, so after a
		// 10000 ms attempt the single retry gets 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	/**
	 * Builds the same body as DispatchOperationListRequest, plus a combinePickups flag that is
	 * always sent. address goes in when non-empty, amount when above 0 and phoneNumber when
	 * non-null. A NaN or infinite coordinate throws JSONException from put, which is printed, and
	 * the body stays as it was.
	 */
	public void sendOperation(double latitude, double longitude, boolean wheelChairAccessible, boolean supportsCreditCard,
			String address, ArrayList<Integer> cabTypes,
			int amount, String phoneNumber, boolean combinePickups) {

		try {

			JSONObject entity = new JSONObject();
			entity.put("longitude", longitude);
			entity.put("latitude", latitude);
			entity.put("wheelChairAccessible", wheelChairAccessible);
			entity.put("supportsCreditCard", supportsCreditCard);
			if (address != null && !address.isEmpty()) {
				entity.put("address", address);
			}

			JSONArray cabTypeIds = new JSONArray();

			for (Integer id : cabTypes) {

				cabTypeIds.put(id.intValue());

			}

			entity.put("cabTypes", cabTypeIds);
			if (amount > 0) {
				entity.put("amount", amount);
			}
			if (phoneNumber != null) {
				entity.put("phoneNumber", phoneNumber);
			}
			entity.put("combinePickups", combinePickups);

			request.setRequestBody(entity.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * A JSONArray yields one Booking per element, and anything else is cast to JSONObject and
	 * yields a one-element list. The success listener always passes a JSONObject, so its result
	 * holds one booking.
	 */
	public Object parseOperations(Object obj) {

		ArrayList<Booking> operations = new ArrayList<Booking>();

		boolean objIsJsonArray = false;

		try {
			JSONArray jsonArray;

			if (obj instanceof JSONArray) {

				jsonArray = (JSONArray) obj;
				for (int i = 0; i < jsonArray.length(); i++) {

					JSONObject operationObject = jsonArray.getJSONObject(i);
					Booking operation = new Booking();
					operation.parseFromJson(operationObject);
					operations.add(operation);
				}

				objIsJsonArray = true;

			} else {
				objIsJsonArray = false;
			}

		} catch (JSONException e) {
			// an array element was not a JSON object; fall through
		}

		if (!objIsJsonArray) {

			JSONObject jsonObject = (JSONObject) obj;
			Booking operation = new Booking();
			operation.parseFromJson(jsonObject);
			operations.add(operation);
		}

		return operations;
	}

}
