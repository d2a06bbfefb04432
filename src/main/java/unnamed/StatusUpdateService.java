package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Priority;

import android.content.Context;

public class StatusUpdateService {

	AuthenticatedJsonObjectRequest request;
	ResponseCallback listener;
	private Context context;

	public StatusUpdateService(Context context, ResponseCallback listener, String url, String username, String pwd) {
		this.listener = listener;
		this.context = context;
		// Built once with no body; every send() queues this same request object.
		request = new AuthenticatedJsonObjectRequest(3, url, null,
				new StatusUpdateResponseListener(this), new StatusUpdateErrorListener(this), username, pwd);
	}

	public void send() {
		request.setPriority(Priority.HIGH);
		request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2.0F));
		RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
	}

}
