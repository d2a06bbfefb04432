/*
 * Parses the messages array through the owning request. Only when at least one message results
 * does it have a new RideMessageManager show them in the stored activity.
 */
package unnamed;

import com.android.volley.Response;

import com.evdatia.app.activities.BaseMainActivity;

import java.util.ArrayList;

import org.json.JSONArray;

class MessagesSuccessListener implements Response.Listener<JSONArray> {
  final MessagesRequest owner;
  final BaseMainActivity activity;

  MessagesSuccessListener(final MessagesRequest owner, BaseMainActivity activity) {
    this.owner = owner;
    this.activity = activity;
  }

  @Override
  public void onResponse(JSONArray response) {
    ArrayList<RideMessage> rideMessages = owner.parseMessages(response);
    if (rideMessages != null && !rideMessages.isEmpty()) {
      new RideMessageManager().showMessages(rideMessages, activity);
    }
  }
}
