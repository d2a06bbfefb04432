/*
 * Delivers a successful company-list response: it parses the array through the parent, passes the
 * list and status code with null headers to the callback, then calls
 * RequestErrors.dispatchCommonErrors.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;

class CompanyListSuccessListener implements Response.Listener<JSONArray> {
  final CompanyListRequest parent;

  CompanyListSuccessListener(final CompanyListRequest parent) {
    this.parent = parent;
  }

  @Override
  public void onResponse(JSONArray response) {
    ArrayList<CabType> cabTypeHolder = parent.parseCompanies(response);
    parent.callback.onSuccess(cabTypeHolder, parent.request.getStatusCode(), null);
    RequestErrors.dispatchCommonErrors();
  }
}
