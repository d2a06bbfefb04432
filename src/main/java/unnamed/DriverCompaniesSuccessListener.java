/*
 * Ignores the response body and reports success with a null payload, so callers learn only the
 * status code.
 */
package unnamed;

import com.android.volley.Response;

class DriverCompaniesSuccessListener implements Response.Listener<String> {
  final DriverCompaniesRequest parent;

  DriverCompaniesSuccessListener(final DriverCompaniesRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(String response) {
    parent.callback.onSuccess(null, parent.request.getStatusCode(), null);
    RequestErrors.dispatchCommonErrors();
  }
}
