/*
 * Parses the array through the parent and gives the booking list, possibly empty, to the callback
 * with status code and null headers.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

class DispatchOperationsSuccessListener implements Response.Listener<JSONArray> {
  final DispatchOperationsRequest parent;

  DispatchOperationsSuccessListener(final DispatchOperationsRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONArray response) {
    ArrayList<Booking> routeList = parent.parseDispatchOperations(response);
    parent.callback.onSuccess(routeList, parent.request.getStatusCode(), null);
  }
}
