package unnamed;

import org.json.JSONObject;

class ApiResponseListener implements ResponseListener<JSONObject> {
  final DispatchCancelRequester parent;

  ApiResponseListener(final DispatchCancelRequester i) {
    parent = i;
  }

  @Override
  public void onResponse(JSONObject response) {
    String error = response.optString("error", null);
    // A missing or non-numeric errorId reads as MIN_VALUE, which counts as success below.
    int errorId = response.optInt("errorId", Integer.MIN_VALUE);
    //not error!
    if (errorId == Integer.MIN_VALUE) {
      parent.listener.deliverResult(parent.parseResponse(response), parent.request.getStatusCode(), null);
    } else {
      // Example: {"error":"x","errorId":42} delivers ["x", "42"]; error is null when absent.
      parent.listener.deliverResult(new String[] { error, String.valueOf(errorId) }, parent.request.getStatusCode(), null);
    }
    RequestErrors.dispatchCommonErrors();
  }
}
