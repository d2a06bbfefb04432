/*
 * Registers a user or an assistant with a POST sent without credentials. submitRegistration turns
 * a fixed order of string params into the JSON body, adding business fields when extra params
 * follow, and it must run before send. parseResponse picks AssistantProfile or UserProfile by
 * comparing the stored URL with one fixed endpoint, and the response listener passes that profile
 * to onSuccess.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private Context context;
	/**
	 * Used by parseResponse to choose the profile type, so it must match the endpoint string
	 * exactly, including any trailing slash or query.
	 */
	private String url;

	public RegistrationService(String url, Context context, ResponseCallback listener) {
		this.context = context;
		this.listener = listener;
		this.url = url;

		request = new AuthenticatedJsonObjectRequest(Request.Method.POST, url, null,
				new RegistrationResponseListener(this), new RegistrationErrorListener(this), null, null);
	}

	public Object parseResponse(JSONObject data) {
		if (data == null) return null;
		// Any other URL, including the same path on another host, yields a UserProfile.
		if (url.equals("https://live.ridehail.example/api/v1/assistants")) {
			AssistantProfile profile = new AssistantProfile();
			profile.parseFromJson(data);
			return profile;
		} else {
			UserProfile profile = new UserProfile();
			profile.parseFromJson(data);
			return profile;
		}
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

	public void submitRegistration(String... params) {

		try {
			// i walks the params in order. All ten positions are required, though most values may
			// be null: phoneNumber, email, firstName, language, country, promoCode, latitude,
			// longitude, deviceId and newsletterOptin.
			int i = 0;
			final String phoneNumber = params[i++];
			final String email = params[i++];
			final String firstName = params[i++];
			final String language = params[i++];
			final String country = params[i++];
			final String promoCode = params[i++];
			final String latitude = params[i++];
			final String longitude = params[i++];
			final String deviceId = params[i++];
			final String newsletterOptin = params[i++];

			final JSONObject jsonRequest = new JSONObject();
			jsonRequest.put("phoneNumber", phoneNumber);
			jsonRequest.put("userEmail", email);
			jsonRequest.put("firstName", firstName);
			jsonRequest.put("language", language);
			// country must not be null; toLowerCase on null throws NullPointerException, and
			// neither catch handles it.
			jsonRequest.put("country", country.toLowerCase());
			if (promoCode != null && !promoCode.isEmpty())
				jsonRequest.put("promoCode", promoCode);
			// A non-numeric coordinate throws NumberFormatException. The catch takes it, so
			// setRequestBody is skipped and no body is set.
			if (latitude != null)
				jsonRequest.put("latitude", Double.valueOf(latitude));
			if (longitude != null)
				jsonRequest.put("longitude", Double.valueOf(longitude));
			if (deviceId != null)
				jsonRequest.put("deviceId", deviceId);
			// Boolean.valueOf gives true only for "true" in any letter case; any other text sends
			// false.
			if (newsletterOptin != null)
				jsonRequest.put("newsletterOptin", Boolean.valueOf(newsletterOptin));

			// Any extra param switches on the business block, which reads six more. One to five
			// extras throw ArrayIndexOutOfBoundsException, which neither catch handles.
			if (params.length > i) {
				final String businessName = params[i++];
				final String businessPlace = params[i++];
				final String businessLat = params[i++];
				final String businessLon = params[i++];
				final String companySelect = params[i++];
				final String suggestedCompany = params[i++];

				jsonRequest.put("businessName", businessName);
				jsonRequest.put("businessPlace", businessPlace);
				// Business coordinates go out as strings, unlike the personal latitude and
				// longitude, which are sent as numbers.
				jsonRequest.put("businessLatitude", businessLat);
				jsonRequest.put("businessLongitude", businessLon);

				if (companySelect != null && companySelect.length() > 2) {
					// Strip the surrounding brackets of the list text
					final String ids = companySelect.substring(1,
							companySelect.length() - 1);
					// Expects list text with ", " separators, e.g. "[3, 17]" gives ids 3 and 17; "[]"
					// sends none.
					final String[] selectedIds = ids.split(", ");
					final JSONArray companyIds = new JSONArray();
					for (final String id : selectedIds) {
						// A non-integer id throws NumberFormatException, which the catch below
						// takes, so no body is set at all.
						companyIds.put(Integer.valueOf(id).intValue());
					}
					jsonRequest.put("companyIds", companyIds);
				}
				if (suggestedCompany != null && !suggestedCompany.isEmpty()) {
					jsonRequest.put("suggestedCompany", suggestedCompany);
				}
			}

			final String jsonString = jsonRequest.toString();
			request.setRequestBody(jsonString);
		} catch (final NumberFormatException e) {
			e.printStackTrace();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

}
