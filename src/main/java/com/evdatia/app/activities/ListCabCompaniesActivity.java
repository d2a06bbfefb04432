/*
 * Lists taxi companies near a location passed in through intent extras and opens the dialer for
 * the company the user taps. The onCreate method shows a progress dialog that cannot be cancelled,
 * reads the coordinates and starts an asynchronous fetch whose callback holds this activity.
 * Static accessors let that callback store the result, refresh the list and reach both dialogs. An
 * empty result shows an error dialog; otherwise the list gets a new adapter.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.ArrayList;

import unnamed.CabCompaniesCallback;
import unnamed.CabCompaniesDialogCallback;
import unnamed.DispatchItemAdapter;
import unnamed.PassengerController;
import unnamed.StringPair;
import unnamed.ValidationHelper;

public class ListCabCompaniesActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private ListView companyList;
    private DispatchItemAdapter companyAdapter;
    private PassengerController passengerServices;

    private ProgressDialog progressDialog;
    private EvdaTiaDialog errorDialog;
    private TextView resultsHeader;

    private Location location;

    /**
     * Stays null until a caller stores a list through setCompanies; updateCompanyList and
     * onItemClick both assume it has been set.
     */
    private ArrayList<StringPair> companies;
    /**
     * Uses the simple class name as the log tag for invalid numbers.
     */
    private final String tag = getClass().getSimpleName();

    /**
     * Returns the list it assigns so the caller can use the assignment as a value.
     */
    public static ArrayList setCompanies(ListCabCompaniesActivity activity, ArrayList companies) {
        return activity.companies = companies;
    }

    public static void refreshCompanies(ListCabCompaniesActivity activity) {
        activity.updateCompanyList();
    }

    public static ProgressDialog getProgressDialog(ListCabCompaniesActivity activity) {
        return activity.progressDialog;
    }

    public static EvdaTiaDialog getErrorDialog(ListCabCompaniesActivity activity) {
        return activity.errorDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_companies);

        initServices();

        resultsHeader = (TextView) findViewById(R.id.listCompanies_results);
        companyList = (ListView) findViewById(R.id.listCompanies_list);
        companyList.setOnItemClickListener(this);

        // now request companies
        progressDialog = new ProgressDialog(this);
        // The user cannot dismiss this dialog while the search runs; getProgressDialog exposes it
        // so it can be closed from outside.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.dispatcher_searching));
        progressDialog.isIndeterminate();
        progressDialog.show();

        // This also sends the request, so it must come after initServices and after the progress
        // dialog exists.
        readLocationExtras();
        tracker.trackTaxiProvidersNoDriver();
    }

    protected void initServices(){
        passengerServices = PassengerServices.getInstance(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // The hardware menu key is consumed and does nothing on this screen.
        if (keycode == KeyEvent.KEYCODE_MENU) {
            return true;        }
        return super.onKeyDown(keycode, e);
    }

    private void readLocationExtras() {
        // Missing extras default to Double.MIN_VALUE, the smallest positive double, and the
        // request is still sent with those values.
        double latitude = getIntent().getDoubleExtra("intent_latitude", Double.MIN_VALUE);
        double longitude = getIntent().getDoubleExtra("intent_longitude", Double.MIN_VALUE);
        // The provider name is empty because only the coordinates are used.
        Location passedLocation = new Location("");
        passedLocation.setLatitude(latitude);
        passedLocation.setLongitude(longitude);
        location = passedLocation;

        requestCompanies();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the same list that was handed to the adapter, so a row maps to its
        // company; the second value of the pair is dialed.
        String phoneNumber = companies.get(position).getSecond();

        dialNumber(phoneNumber);
    }

    private void requestCompanies() {
        CabCompaniesCallback callback = new CabCompaniesCallback(this);
        passengerServices.getApi().fetchTaxiCompanies(callback, location);
    }

    private void updateCompanyList() {
        // An empty result shows an error dialog whose only button is labelled cancel.
        if (companies.size() == 0) {
            errorDialog = new EvdaTiaDialog(this, new CabCompaniesDialogCallback(this));
            errorDialog.setTitleText(getString(R.string.dispatcher_no_cabs));
            errorDialog.setMessage(getString(R.string.dispatcher_no_results));
            errorDialog.setPositiveText(getString(android.R.string.cancel));
            errorDialog.show();
        } else {
            resultsHeader.setVisibility(View.VISIBLE);
            // Each refresh builds a new adapter over the current list instead of updating the old
            // one.
            companyAdapter = new DispatchItemAdapter(this, companies);
            companyList.setAdapter(companyAdapter);
        }
    }

    private void dialNumber(String phoneNumber) {
        // A number that fails the length check is only logged; the user sees no feedback.
        if (ValidationHelper.isLongEnough(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // Uri.encode escapes characters such as '#' that would otherwise break the tel: URI.
            // ACTION_DIAL only pre-fills the dialer, unlike ACTION_CALL.
            intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            // tracking
            tracker.trackTaxiProvidersCalled();
        } else {
            Log.e(tag, "Invalid phonenumber: " + phoneNumber);
        }
    }
}
