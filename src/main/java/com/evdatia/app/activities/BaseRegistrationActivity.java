/*
 * Shared base for sign-up screens: it builds the registration form, validates it, gathers location
 * and device data, and hands the request itself to a subclass through submitRegistration. onCreate
 * wires services first, then views, then reports the screen view, and calls the superclass last.
 * The next button runs isInputValid. When re-registering with unchanged data and an unexpired
 * code, it skips straight to the one-time password screen; otherwise it shows a blocking progress
 * dialog and submits. The UI helpers post their work to the main thread, so background callbacks
 * can call them.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdatia.app.R;
import com.evdatia.app.EvdaTiaApplication;
import com.evdatia.app.activities.base.BaseActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.Locale;

import unnamed.AbsPrefs;
import unnamed.SubmitPhoneRunnable;
import unnamed.AnalyticsTracker;
import unnamed.EmailValidator;
import unnamed.HideInputPanelsRunnable;
import unnamed.LiveApi;
import unnamed.LocationHelper;
import unnamed.PassengerController;
import unnamed.RegistrationBackListener;
import unnamed.RegistrationButtonListener;
import unnamed.ShowDialogRunnable;
import unnamed.ShowContentViewRunnable;
import unnamed.ShowFormLayoutRunnable;
import unnamed.ShowToastRunnable;
import unnamed.UserProfile;

public abstract class BaseRegistrationActivity extends BaseActivity implements View.OnClickListener {
    public LiveApi liveApi;
    public View contentView;
    public LinearLayout formLayout;
    public EvdaTiaDialog dialog;
    public EditText phoneEditText;
    public EditText emailEditText;
    public PhoneNumberFormattingTextWatcher phoneFormatWatcher;
    public AnalyticsTracker analyticsTracker;
    public ProgressDialog progressDialog;
    protected PassengerController passengerServices;
    protected SharedPreferences preferences;
    protected String languageCode;
    protected EditText firstNameEditText;

    /**
     * Set from the "reregister" extra in populateFromExtras; enables the no-request shortcut to
     * the password screen.
     */
    protected boolean reregistering = false;

    /**
     * Coordinates sent with the request. They are reset to 0.0 before each submit and stay 0.0
     * when no location is known.
     */
    protected double latitude;

    protected double longitude;

    protected String deviceId;

    protected Button nextButton;

    protected Button skipButton;

    protected TextView signInTextView;

    protected TextView helpTextView;

    protected TextView termsTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Services come first so analyticsTracker is set before trackSignUpViewed, and the layout
        // is set before super.onCreate runs.
        initServices();
        initViews();
        languageCode = Locale.getDefault().getLanguage();
        analyticsTracker.trackSignUpViewed();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
    public void onBackPressed() {
        // Closing is reported before anything else. If neither panel is visible, for example after
        // hideFormAndContent, the press is consumed and the screen stays.
        if(analyticsTracker != null) {
            analyticsTracker.trackSignUpClosed();
        }
        if(contentView.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else if(formLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    protected void initServices() {
        passengerServices = PassengerServices.getController(getApplicationContext());
        liveApi = passengerServices.getLiveApi();
        analyticsTracker = ((EvdaTiaApplication) getApplication()).getAnalyticsTracker();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void initViews() {
        setContentView(R.layout.activity_registration);
        contentView = findViewById(R.id.name_bridge_layout);
        formLayout = (LinearLayout) findViewById(R.id.edit_layout);
        firstNameEditText = (EditText) findViewById(R.id.edittext_first_name);
        phoneEditText = (EditText) findViewById(R.id.edittext_phone);
        phoneFormatWatcher = new PhoneNumberFormattingTextWatcher();
        phoneEditText.addTextChangedListener(phoneFormatWatcher);
        emailEditText = (EditText) findViewById(R.id.edittext_email);

        nextButton = (Button) findViewById(R.id.button_next);
        nextButton.setOnClickListener(this);
        skipButton = (Button) findViewById(R.id.button_skip);
        skipButton.setOnClickListener(this);
        helpTextView = (TextView) findViewById(R.id.button_help);
        // Help and sign-in have their own listeners, so their clicks never reach onClick or
        // handleOtherClick.
        helpTextView.setOnClickListener(new RegistrationButtonListener(this));
        signInTextView = (TextView) findViewById(R.id.button_back);
        signInTextView.setOnClickListener(new RegistrationBackListener(this));
        termsTextView = (TextView) findViewById(R.id.button_terms);
        termsTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(nextButton == view) {
            if(isInputValid()) {
                /*
                 * If the OTP is not expired and the data is not changed,
				 * simply go to OtpScreen (without hitting service)
				 */
                if(reregistering && isDataUnchanged() && !passengerServices.isOtpExpired()) {
                    Intent otpIntent = new Intent(this, OneTimePasswordActivity.class);
                    otpIntent.putExtra("reg_data_not_changed", true);
                    startActivity(otpIntent);
                    finish();
                } else {
                    // Location falls back in order: the service's current location, then the best
                    // last known fix, then 0.0/0.0.
                    latitude = 0.0;
                    longitude = 0.0;
                    if(passengerServices.getLocation() != null) {
                        latitude = passengerServices.getLocation().getLatitude();
                        longitude = passengerServices.getLocation().getLongitude();
                    } else {
                        Location lastLocation = LocationHelper.getBestLastLocation(this);
                        if(lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                        }
                    }

                    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                    deviceId = telephonyManager.getDeviceId();

                    // Not cancelable, so the user cannot dismiss it while the request runs.
                    progressDialog = ProgressDialog.show(BaseRegistrationActivity.this, "",
                            getString(R.string.signing_up_progress_msg), true, false);
                    submitRegistration();
                }
            }
        } else if (termsTextView == view) {
            // Terms open in the in-app web view, with the title taken from a string resource.
            Intent termAndConditionsIntent = new Intent(this, WebViewActivity.class);
            termAndConditionsIntent.putExtra("bundle_url", "http://www.taxiservice.example/legal-apps/");
            termAndConditionsIntent.putExtra("bundle_url_name", getString(R.string.rate_term_condition));
            startActivity(termAndConditionsIntent);
        } else if (skipButton == view) {
            onSecondaryAction();
        } else {
            // Any other view, such as one added by a subclass, is passed to the subclass.
            handleOtherClick(view);
        }
    }

    public void showConnectivityError() {
        String errorText = getString(R.string.connectivity_error_msg);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(BaseRegistrationActivity.this);
        // A message stored under connectivity_error_message replaces the built-in text when
        // present.
        String msg = prefs.getString("connectivity_error_message", errorText);
        showAlertDialog("", msg, getString(R.string.btn_done), null, 0);
    }

    /**
     * Subclasses handle the response and errors of the request that submitRegistration starts.
     * They also handle other clicks, validate their own fields last in isInputValid, and report
     * through hasUnchangedExtras for the unchanged-data check.
     */
    protected abstract void onRegistrationResponse(Object response);

    public abstract void onRegistrationError(String message);

    protected abstract void handleOtherClick(View view);

    protected abstract boolean isExtraFieldsValid();

    protected abstract boolean hasUnchangedExtras();

    /**
     * Called from populateFromExtras, when re-registering, after the common fields are filled from
     * the saved profile.
     */
    protected abstract void setupReregistrationFields();

    protected abstract void submitRegistration();

    private void navigateToOneTimePassword() {
        // Records the time and stores a value through AbsPrefs, then replaces this screen with the
        // password screen in sign-up mode.
        passengerServices.saveOtpTime();
        AbsPrefs.saveAbs(this, 2);
        startActivity(OneTimePasswordActivity.newSignUpIntent(this));
        finish();
    }

    /**
     * Static entry so code outside the class can trigger the private navigation.
     */
    public static void navigateToOneTimePassword(BaseRegistrationActivity activity) {
        activity.navigateToOneTimePassword();
    }

    protected void populateFromExtras() {
        Bundle extras = getIntent().getExtras();
        // Without extras, nothing is prefilled and reregistering stays false.
        if(extras != null) {
            reregistering = extras.getBoolean("reregister", false);
            if(reregistering) {
                showContentView();
                UserProfile profile = new UserProfile();
                profile.loadFromPreferences(preferences);
                firstNameEditText.setText(profile.getFirstName());
                phoneEditText.setText(profile.getPhone());
                emailEditText.setText(profile.getUserEmail());
                setupReregistrationFields();
            }

            /* prefill the phone number if one was passed in */
            String inPhoneNumber = extras.getString("parameter_1", null);
            if(inPhoneNumber != null) {
                phoneEditText.setText(inPhoneNumber);
            }
        }
    }

    private boolean isInputValid() {
        // Checks run in a fixed order and stop at the first failure: name present, name only
        // letters or spaces, phone at least three characters, email present, email valid, then
        // subclass fields. Each failure shows one alert and reports the field name to analytics.
        boolean retVal = false;
        String phoneNumber = phoneEditText.getText().toString();
        String firstName = firstNameEditText.getText().toString();
        // Email is lowercased with a fixed locale before validation, so case never affects the
        // result. Name and phone are used as typed.
        String emailAddress = emailEditText.getText().toString().toLowerCase(Locale.US);

        if(firstName != null && !firstName.isEmpty()) {
            if(!isValidName(firstName)) {
                showAlertDialog(getString(R.string.bad_values_info_title),
                        getString(R.string.bad_student_name_info), getString(R.string.btn_label_ok), null, 0);
                analyticsTracker.onRideStateChanged("First Name", 0, 0);
            } else {
                // The length includes formatting added by the phone watcher: "12" fails and "123"
                // passes.
                if(phoneNumber != null && phoneNumber.length() >= 3) {
                    if(emailAddress.length() != 0) { // Email is required and must be valid
                        if(!EmailValidator.isValid(emailAddress)) {
                            showAlertDialog(getString(R.string.bad_values_info_title),
                                    getString(R.string.bad_email_info), getString(R.string.btn_label_later), null, 0);
                            analyticsTracker.onRideStateChanged("Email", 0, 0);
                        } else {
                            if(isExtraFieldsValid()) {
                                retVal = true;
                            }
                        }
                    } else {
                        showAlertDialog(getString(R.string.bad_values_info_title),
                                getString(R.string.missing_email_info), getString(R.string.btn_label_later), null, 0);
                        analyticsTracker.onRideStateChanged("Email", 0, 0);
                    }
                } else {
                    showAlertDialog(getString(R.string.bad_values_info_title),
                            getString(R.string.bad_phone_number_info), getString(R.string.btn_label_discard), null, 0);
                    analyticsTracker.onRideStateChanged("Phone", 0, 0);
                }
            }
        } else {
            showAlertDialog(getString(R.string.bad_values_info_title),
                    getString(R.string.missing_student_name_info), getString(R.string.btn_label_ok), null, 0);
            analyticsTracker.onRideStateChanged("First Name", 0, 0);
        }

        return retVal;
    }

    private boolean isValidName(String name) {
        boolean retVal = true;
        // Stops at the first char that is neither a letter nor a Unicode space separator. "Ana Lu"
        // passes, "Ana-Lu" fails at '-', and a tab fails because it is not a space char. An empty
        // name returns true, but the caller rejects empty names before calling this.
        for(int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if(!Character.isLetter(c) && !Character.isSpaceChar(c)) {
                retVal = false;
                break;
            }
        }
        return retVal;
    }

    private boolean isDataUnchanged() {
        UserProfile savedProfile = new UserProfile();
        savedProfile.loadFromPreferences(preferences);
        // Compares the exact field text with the saved profile, so a reformatted phone or a case
        // change in the email counts as changed. Subclass fields must also be unchanged.
        return firstNameEditText.getText().toString().equals(savedProfile.getFirstName())
                && emailEditText.getText().toString().equals(savedProfile.getUserEmail())
                && phoneEditText.getText().toString().equals(savedProfile.getPhone()) && hasUnchangedExtras();
    }

    protected void onSecondaryAction() {
        // Posted to the UI thread like the helpers below, so these methods can be called from
        // worker threads.
        runOnUiThread(new SubmitPhoneRunnable(this));
    }

    public void showToast(String msg) {
        runOnUiThread(new ShowToastRunnable(BaseRegistrationActivity.this, msg));
    }

    public void showAlertDialog(String title, String msg, String okButton, String negativeText, int dialogType) {
        runOnUiThread(new ShowDialogRunnable(BaseRegistrationActivity.this, dialogType, title, msg, okButton, negativeText));
    }

    public void showFormLayout() {
        runOnUiThread(new ShowFormLayoutRunnable(this));
    }

    public void showContentView() {
        runOnUiThread(new ShowContentViewRunnable(this));
    }

    protected void hideFormAndContent() {
        runOnUiThread(new HideInputPanelsRunnable(this));
    }
}
