/*
 * Builds an authenticated GET for driver companies and turns the returned JSON array into CabType
 * objects. The listeners it creates point back here: the success one calls parseCompanies, and the
 * error one calls enqueue again on SSL failures.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListRequest {
  private Context context;
  private String username;
  private String password;
  AuthenticatedJsonArrayRequest request;
  ResponseCallback callback;

  public CompanyListRequest(Context context, ResponseCallback callback, String username, String password) {
    this.context = context;
    this.callback = callback;
    this.username = username;
    this.password = password;
    request = new AuthenticatedJsonArrayRequest(Request.Method.GET,
        "https://live.rideservice.example/api/v1/assistants/me/driverCompanies/", null, new CompanyListSuccessListener(this),
        new CompanyListErrorListener(this), username, password);
  }

  /**
   * Reads id and name from each element in order. A JSONException ends the loop and returns what
   * was parsed so far, so for three entries where the second has no name, only the first comes
   * back.
   */
  final ArrayList<CabType> parseCompanies(JSONArray response) {
    ArrayList<CabType> cabTypes = new ArrayList<>();
    try {
      for (int i = 0; i < response.length(); i++) {
        JSONObject item = response.getJSONObject(i);
        CabType cabType = new CabType();
        cabType.setId(item.getInt("id"));
        cabType.setName(item.getString("name"));
        cabTypes.add(cabType);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return cabTypes;
  }

  public void enqueue() {
    request.setPriority(Priority.HIGH);
    RequestQueueHolder.getInstance(context).addToDefaultQueue(request);
  }
}
