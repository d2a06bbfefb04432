/*
 * Sends an authenticated DELETE for one driver company by id, using a string request. Success goes
 * through DriverCompaniesSuccessListener to the callback. enqueue sets high priority and uses the
 * default queue without a custom retry policy.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

public class DriverCompaniesRequest {
  private Context context;
  AuthenticatedStringRequest request;
  ResponseCallback callback;

  public DriverCompaniesRequest(ResponseCallback callback, Context context, String username, String password, String companyId) {
    this.context = context;
    this.callback = callback;
    // The companyId argument is appended to the path as given, without encoding.
    request = new AuthenticatedStringRequest(Request.Method.DELETE,
        String.format("https://live.rideservice.example/api/v1/assistants/me/driverCompanies/%s", companyId), new DriverCompaniesSuccessListener(this),
        new DriverCompaniesRequestErrorListener(this), username, password);
  }

  public void enqueue() {
    request.setPriority(Priority.HIGH);
    RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
  }
}
