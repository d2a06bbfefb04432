/*
 * Fetches messages for a position and language and shows them in the given activity. The
 * constructor puts latitude, longitude and language into the query string and wires
 * MessagesSuccessListener, which calls parseMessages and hands the result to RideMessageManager.
 * It keeps no callback; results go straight to the activity.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Request.Priority;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessagesRequest {
  private String url;
  AuthenticatedJsonArrayRequest request;

  public MessagesRequest(BaseMainActivity activity, String username, String password, double latitude, double longitude, String language) {
    // String.valueOf gives Java's double text, so 52.5 stays "52.5" and 0.0001 becomes "1.0E-4".
    // Language goes in without URL encoding.
    url = String.format("https://live.rideservice.example/api/v1/assistants/me/messages?latitude=%s&longitude=%s&language=%s",
        String.valueOf(latitude), String.valueOf(longitude), language);
    request = new AuthenticatedJsonArrayRequest(Request.Method.GET, url, null,
        new MessagesSuccessListener(this, activity), new MessagesErrorListener(this), username, password);
  }

  public void enqueue() {
    request.setPriority(Priority.NORMAL);
    RequestQueueHolder.getInstance(PassengerServices.getContext()).addToDefaultQueue(request);
  }

  final ArrayList<RideMessage> parseMessages(JSONArray response) {
    ArrayList<RideMessage> rideMessages = new ArrayList<>();
    try {
      // A JSONException, such as a non-object entry or an id that is not a number, ends the loop;
      // entries parsed earlier are kept and the rest are dropped.
      for (int i = 0; i < response.length(); i++) {
        JSONObject item = response.getJSONObject(i);
        RideMessage rideMessage = new RideMessage();
        // Absent or JSON-null keys leave that RideMessage field at its default.
        if (!item.isNull("id"))
          rideMessage.setId(item.getInt("id"));
        if (!item.isNull("title"))
          rideMessage.setTitle(item.getString("title"));
        if (!item.isNull("message"))
          rideMessage.setMessage(item.getString("message"));
        if (!item.isNull("startDate"))
          rideMessage.setStartDate(item.getString("startDate"));
        if (!item.isNull("endDate"))
          rideMessage.setEndDate(item.getString("endDate"));
        // getBoolean also accepts the strings "true" and "false", ignoring case.
        if (!item.isNull("displayOnApplicationStart"))
          rideMessage.setDisplayOnAppStart(item.getBoolean("displayOnApplicationStart"));
        if (!item.isNull("displayOnDispatchRequest"))
          rideMessage.setDisplayOnDispatchRequest(item.getBoolean("displayOnDispatchRequest"));
        if (!item.isNull("frequency"))
          rideMessage.setFrequency(item.getInt("frequency"));
        rideMessages.add(rideMessage);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return rideMessages;
  }
}
