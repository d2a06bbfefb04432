/*
 * Sends a booking request as an authenticated POST and turns the JSON array reply into Booking
 * objects. The constructor wires both listeners to this object. sendOperation puts the JSON body
 * on the request, execute queues it, and the listeners read the request and callback fields back.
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

public class DispatchOperationListRequest {

	private Context context;

	AuthenticatedJsonArrayRequest request;

	RequestCallback callback;

	public DispatchOperationListRequest(Context context, RequestCallback callback, String username, String password) {

		this.context = context;
		this.callback = callback;

		String url = "https://live.taxiservice.example/api/v1/dispatchOperations";

		request = new AuthenticatedJsonArrayRequest(Request.Method.POST, url, null, new DispatchOperationListListener(this),
				new DispatchOperationListErrorListener(this), username, password);
	}

	/**
	 * The error listener also calls this to resend the same request object after an SSL failure.
	 */
	public void execute() {

		request.setPriority(Priority.HIGH);
		// DefaultRetryPolicy adds timeout times multiplier after each failed attempt, so after a
		// first attempt of 10000 ms the one retry gets 20000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	/**
	 * Latitude, longitude and both flags are always sent. address goes in only when non-empty,
	 * amount only when above 0, and phoneNumber whenever it is non-null, even if empty. cabTypes
	 * must not be null. A NaN or infinite coordinate makes put throw JSONException, which is
	 * printed, and the body stays as it was.
	 */
	public void sendOperation(double latitude, double longitude, boolean wheelChairAccessible, boolean supportsCreditCard,
			String address, ArrayList<Integer> cabTypes,
			int amount, String phoneNumber) {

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

			request.setRequestBody(entity.toString());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Elements that aren't JSON objects are skipped, and an empty array gives an empty list. The
	 * return type is Object, but the value is always an ArrayList of Booking.
	 */
	public Object parseOperations(JSONArray operationsArray) {

		ArrayList<Booking> operations = new ArrayList<Booking>();

		for (int i = 0; i < operationsArray.length(); i++) {

			JSONObject operationObject = operationsArray.optJSONObject(i);

			if (operationObject != null) {

				Booking operation = new Booking();

				operation.parseFromJson(operationObject);

				operations.add(operation);

			}
		}

		return operations;
	}

}
