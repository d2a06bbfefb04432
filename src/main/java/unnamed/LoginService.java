/*
 * Fetches the signed-in profile with an authenticated GET and parses it into an AssistantProfile.
 * send queues the request on the secondary queue with high priority and 2 retries, and the error
 * listener calls send again on SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.services.PassengerServices;

import org.json.JSONObject;

public class LoginService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private String url;

	public LoginService(String url, ResponseCallback listener, String username, String pwd) {
		this.listener = listener;
		this.url = url;
		request = new AuthenticatedJsonObjectRequest(Request.Method.GET, url, null,
				new LoginResponseListener(this), new LoginErrorListener(this),
				username, pwd);
	}

	public Object parseResponse(JSONObject data) {
		// A null body gives a null result rather than an empty profile.
		if (data == null) return null;
		AssistantProfile profile = new AssistantProfile();
		profile.parseFromJson(data);
		return profile;
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1.0F));
		RequestQueueHolder.getInstance(PassengerServices.getInstance()).addToSecondaryQueue(request);
	}

}
