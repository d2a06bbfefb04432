/*
 * Collects a name and email for a mailing-list signup, pre-filled from the stored user profile. A
 * button press validates the input and then passes the name, the email and any known location to
 * the API together with a callback. The service objects must be set up before the pre-fill reads
 * the profile. Static accessors let outside code read and replace the general error dialog.
 */
package com.evdatia.app.activities;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;
import com.evdatia.app.view.EvdaTiaDialog;

import unnamed.EmailValidator;
import unnamed.LiveApi;
import unnamed.MailingListCallback;
import unnamed.MailingListDialogCallback;
import unnamed.PassengerController;
import unnamed.UserProfile;

/**
 * This activity provides the user with the ability to subscribe to our mailing list.
 */

public class MailingListActivity extends BaseActivity implements View.OnClickListener{

    /**
     * This is the same API object that the passenger controller returns from getApi.
     */
    private LiveApi mailingService;
    private EditText nameField;
    private EditText emailField;
    private PassengerController passengerServices;

    /**
     * Nothing in this class creates errorDialog; it is assigned through setErrorDialog. The
     * separate emailErrorDialog is built here for invalid addresses.
     */
    private EvdaTiaDialog errorDialog;
    private EvdaTiaDialog emailErrorDialog;

    public static EvdaTiaDialog getErrorDialog(MailingListActivity activity) {
        return activity.errorDialog;
    }

    public static EvdaTiaDialog setErrorDialog(MailingListActivity activity, EvdaTiaDialog errorDialog) {
        return activity.errorDialog = errorDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must run before the pre-fill below, which reads state from passengerServices.
        initServices();

        setContentView(R.layout.activity_mailinglist);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        nameField = (EditText) findViewById(R.id.mailingListName);
        emailField = (EditText) findViewById(R.id.mailingListEmail);

        ((Button) findViewById(R.id.mailingListButton)).setOnClickListener(this);

        // Pre-populate info
        UserProfile state = passengerServices.getState();
        nameField.setText(state.getFirstName());
        emailField.setText(state.getUserEmail());
    }

    protected void initServices(){
        passengerServices = com.evdatia.app.services.PassengerServices.getInstance(getApplicationContext());
        mailingService = passengerServices.getApi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        String name = nameField.getText().toString();
        String email  = emailField.getText().toString();
        // Either field being empty shows a toast. No trimming is done, so a name of a single space
        // counts as filled.
        if (name == null || !(name.length() != 0)|| email == null|| !(email.length() != 0)) {
            Toast.makeText(getApplicationContext(), getString(R.string.dispatcher_incomplete_info), Toast.LENGTH_LONG).show();
        }

        else if(emailField.getText().toString().length() != 0
                && !EmailValidator.isValid(emailField.getText().toString())) {
            // A new dialog is built for each invalid attempt. Reaching this branch means both
            // fields are non-empty, so the outcome rests on EmailValidator.
            emailErrorDialog = new EvdaTiaDialog(this, new MailingListDialogCallback(this));
            emailErrorDialog.setTitleText(getString(R.string.dialog_header_error));
            emailErrorDialog.setMessage(getString(R.string.input_invalid));
            emailErrorDialog.setPositiveText(getString(android.R.string.ok));
            emailErrorDialog.show();
        } else {
            MailingListCallback callback = new MailingListCallback(this);
            Location location = passengerServices.getLocation();

            // The API is called in both cases, with a null location when none is known.
            if (location != null) {
                mailingService.joinWaitingList(callback, name, email, location);
            } else {
                mailingService.joinWaitingList(callback, name, email, null);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just finishes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
