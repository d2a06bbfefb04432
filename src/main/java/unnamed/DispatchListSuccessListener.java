package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONObject;

class DispatchListSuccessListener implements Response.Listener<JSONObject> {
  final DispatchOperationRequest parent;

  DispatchListSuccessListener(final DispatchOperationRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONObject response) {
    // Unchecked cast; parseDispatchOperations always returns an ArrayList<Booking>.
    ArrayList<Booking> dispatchInformation = (ArrayList<Booking>) parent.parseDispatchOperations(response);
    // A null error slot in DispatchListEvent marks success; the error listener posts the
    // reverse.
    if (dispatchInformation != null) {
      // Send the dispatch information to the bus.
      BusProvider.getBus().post(new DispatchListEvent(dispatchInformation, null));
    }
    RequestErrors.dispatchCommonErrors();
  }
}
