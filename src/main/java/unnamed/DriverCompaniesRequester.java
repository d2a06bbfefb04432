/*
 * Builds an authenticated POST to the current assistant's driverCompanies endpoint. requestWithId
 * fills in the body and send queues the request, so requestWithId must run first for a company id
 * to be sent. Replies and failures go to DriverCompaniesResponseListener and
 * DriverCompaniesErrorListener through the package-visible fields.
 */
package unnamed;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class DriverCompaniesRequester {
    AuthenticatedJsonObjectRequest request;
    ResponseCallback listener;
    private Context context;

    public DriverCompaniesRequester(Context context, ResponseCallback listener, String token, String id){
        this.context = context;
        this.listener = listener;
        this.request = new AuthenticatedJsonObjectRequest(Request.Method.POST, "https://service.example/api/v1/assistants/me/driverCompanies/", null, new DriverCompaniesResponseListener(this), new DriverCompaniesErrorListener(this), token, id);
    }

    public void send(){
        request.setPriority(Priority.NORMAL);
        // The timeout grows by 1.2 times itself on each retry, giving 10000, 22000, 48400 and
        // 106480 ms over at most four attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 1.2f));
        RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
    }

    /**
     * Only params[0] is read, and "42" becomes the body {"id":42}. A value that is not an integer
     * is printed and leaves the body unset. Because the constructor passed null JSON, the request
     * then has no body.
     */
    public void requestWithId(String... params){
        try {
            int companyId = Integer.valueOf(params[0]);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", companyId);
            request.setRequestBody(jsonObject.toString());
        }catch (NumberFormatException ex) {
            ex.printStackTrace();
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
