/*
 * Sends an authenticated DELETE with no body; its response listener reports success without data,
 * and its error listener may call send() again on SSL failures.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

public class DeviceDeleteService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private Context context;

	public DeviceDeleteService(Context context, ResponseCallback listener, String url, String username, String pwd) {
		this.listener = listener;
		this.context = context;
		// Built once with no body; every send() queues this same request object.
		request = new AuthenticatedJsonObjectRequest(Request.Method.DELETE, url, null,
				new DeviceDeleteResponseListener(this), new DeviceDeleteErrorListener(this), username, pwd);
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		// Volley grows each timeout by twice itself: 10 s first, then up to 3 retries at 30, 90
		// and 270 s.
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

}
