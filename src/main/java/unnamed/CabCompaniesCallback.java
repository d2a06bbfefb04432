/*
 * Handles the reply to the cab company list request for ListCabCompaniesActivity. On every outcome
 * it closes the activity's progress dialog if that dialog is showing.
 */
package unnamed;

import com.android.volley.VolleyError;

import com.evdatia.app.activities.ListCabCompaniesActivity;

import java.util.ArrayList;
import java.util.Map;

public class CabCompaniesCallback
implements ResponseCallback {
    final ListCabCompaniesActivity activity;

    public CabCompaniesCallback(ListCabCompaniesActivity listCabCompaniesActivity) {
        this.activity = listCabCompaniesActivity;
    }

    @Override
    public void onSuccess(Object response, int statusCode, Map<String, String> map) {
        // The response is cast unchecked to ArrayList and stored before the refresh is posted, so
        // UpdateCabListRunnable reads the new list.
        ListCabCompaniesActivity.setCompanies(this.activity, (ArrayList)response);
        // The list refresh goes through runOnUiThread so that views are only touched on the UI
        // thread.
        this.activity.runOnUiThread(new UpdateCabListRunnable(this));
        if (ListCabCompaniesActivity.getProgressDialog(this.activity).isShowing()) {
            ListCabCompaniesActivity.getProgressDialog(this.activity).dismiss();
        }
    }

    @Override
    public void onError(VolleyError apiError, RequestError requestError, Map<String, String> map) {
        if (ListCabCompaniesActivity.getProgressDialog(this.activity).isShowing()) {
            ListCabCompaniesActivity.getProgressDialog(this.activity).dismiss();
        }
    }
}
