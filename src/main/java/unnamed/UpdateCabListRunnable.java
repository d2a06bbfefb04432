/*
 * Runnable, posted to the UI thread by CabCompaniesCallback, that refreshes the company list of
 * ListCabCompaniesActivity from the companies already stored.
 */
package unnamed;

import com.evdatia.app.activities.ListCabCompaniesActivity;

class UpdateCabListRunnable implements Runnable {
    final CabCompaniesCallback callback;

    UpdateCabListRunnable(CabCompaniesCallback cabCompaniesCallback) {
        this.callback = cabCompaniesCallback;
    }

    @Override
    public void run() {
        ListCabCompaniesActivity.refreshCompanies(this.callback.activity);
    }
}
