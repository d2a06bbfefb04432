/*
 * Extends the base registration form with a business name and a business location. onCreate binds
 * views, reads extras, requests nearby companies for the last known location, and shows the form
 * in sign-up mode. There are two routes to the register call. submitRegistration runs a place
 * search whose result goes to onPlaceResolved. navigateToOneTimePassword uses the picked address
 * directly. onRegistrationResponse saves the returned profile, together with the form values, to
 * preferences. Static accessors let the listener and callback classes read and set the picked
 * address, the categories and the reference id.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.evdatia.app.R;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AddressAutoCompleteAdapter;
import unnamed.AssistantProfile;
import unnamed.CabType;
import unnamed.CompanySelectionCallback;
import unnamed.ContinueClickListener;
import unnamed.ErrorDialogListener;
import unnamed.HideSuggestionsRunnable;
import unnamed.LocationItemClickListener;
import unnamed.LocationTextWatcher;
import unnamed.NearbyCompaniesCallback;
import unnamed.NearbyDriverCompaniesRequester;
import unnamed.PlaceClickListener;
import unnamed.PlaceResult;
import unnamed.ShowSuggestionsRunnable;
import unnamed.RegistrationResponseCallback;
import unnamed.ResponseCallback;
import unnamed.SearchCallback;
import unnamed.SelectionCallback;
import unnamed.SelectionDialog;
import unnamed.SuggestionItemClickListener;
import unnamed.UserProfile;

public class RegistrationActivity extends BaseRegistrationActivity {

    private AutoCompleteTextView locationField;
    private EditText placeField;
    private EditText businessNameField;

    /**
     * Both fields are public so the suggestion runnables and listeners can change their visibility
     * and contents.
     */
    public View suggestionPanel;
    public ListView suggestionList;

    private SelectionDialog companyPicker;
    private EvdaTiaDialog errorDialog;

    private AddressAutoCompleteAdapter suggestionAdapter;
    /**
     * A single callback instance is shared by both register calls.
     */
    private ResponseCallback registrationCallback = new RegistrationResponseCallback(this);

    /**
     * Set only through setReferenceId and passed as the last register argument. It stays null if
     * it was never set.
     */
    private String referenceId;
    /**
     * Set through setCategories and turned into ids with CabType.toIdArray for each register call.
     */
    private ArrayList<CabType> categories;
    /**
     * Null until setSelectedAddress is called. While null, submitRegistration searches the wider
     * area and navigateToOneTimePassword shows the error dialog.
     */
    private Address selectedAddress;

    public static Intent newSignUpIntent(Context from) {
        Intent registerIntent = new Intent(from, RegistrationActivity.class);
        registerIntent.putExtra("reg_data_sign_up_in", 1);
        return registerIntent;
    }

    public static Intent newIntent(Context from) {
        Intent registerIntent = new Intent(from, RegistrationActivity.class);
        registerIntent.putExtra("reg_data_sign_up_in", 0);
        return registerIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews runs first because every later step and listener reads these fields. initViews
        // runs last so the form choice applies after the extras are loaded.
        bindViews();
        populateFromExtras();
        detectCurrentLocation();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void bindViews() {
        businessNameField = (EditText) findViewById(R.id.editTextBusinessName);
        locationField = (AutoCompleteTextView) findViewById(R.id.editTextLocation);

        suggestionPanel = findViewById(R.id.suggestions_panel);
        suggestionList = (ListView) findViewById(R.id.list_suggestions);
        suggestionAdapter = new AddressAutoCompleteAdapter(this);
        locationField.setAdapter(suggestionAdapter);
        locationField.addTextChangedListener(new LocationTextWatcher(this));

        LocationItemClickListener itemClickListener = new LocationItemClickListener(this);
        locationField.setOnItemClickListener(itemClickListener);

        SuggestionItemClickListener suggestionItemClickListener = new SuggestionItemClickListener(this);
        suggestionList.setOnItemClickListener(suggestionItemClickListener);

        Button continueButton = (Button) findViewById(R.id.buttonRegister);
        continueButton.setOnClickListener(new ContinueClickListener(this));

        // The callback is created before the picker and handed to it; getCompanyPicker exposes the
        // picker to other classes.
        SelectionCallback selectionListener = new CompanySelectionCallback(this);
        placeField = (EditText) findViewById(R.id.editTextPlace);
        placeField.setOnClickListener(new PlaceClickListener(this));
        companyPicker = new SelectionDialog(this, selectionListener);
        
    }

    protected void initViews() {
        Intent intent = getIntent();
        // Mode 1 shows the form. Any other value, including a missing extra, leaves the layout as
        // the base class set it.
        int mode = intent.getIntExtra("reg_data_sign_up_in", 0);
        switch (mode) {
            case 1:
                showFormLayout();
                break;
        }

    }

    @Override
    protected boolean isExtraFieldsValid() {
        boolean valid = false;
        String businessName = businessNameField.getText().toString();
        String locationPlace = locationField.getText().toString();
        // Both fields only need to be non-empty, with no trimming, so a single space counts as
        // valid input.
        if (!businessName.isEmpty() && !locationPlace.isEmpty()) {
            valid = true;
        } else {
            showAlertDialog(getString(R.string.title_dialog_error), getString(R.string.message_check_input), getString(R.string.button_ok), null, 0);
            // Logs a "Business Name" event with zero values whenever validation fails.
            analyticsTracker.onRideStateChanged("Business Name", 0, 0);
        }

        return valid;
    }

    @Override
    protected boolean hasUnchangedExtras() {
        // Always returns false for this screen.
        return false;
    }

    @Override
    protected void setupReregistrationFields() {
        AssistantProfile profile = new AssistantProfile();
        profile.loadFromPreferences(preferences);
        businessNameField.setText(profile.getBusinessName());
        locationField.setText(profile.getBusinessPlace());
    }

    @Override
    protected void submitRegistration() {
        SearchCallback callback = new SearchCallback(this);

        String nameText = businessNameField.getText().toString();
        String placeText = locationField.getText().toString();
        // With a picked address, the search uses the business name alone within a radius of 1000.0
        // around the address's coordinates.
        if (selectedAddress != null) {
            PassengerServices.getController(this).getApi().searchPlaces(callback,
                    getString(R.string.app_name), nameText, selectedAddress.getLatitude(), selectedAddress.getLongitude(), 1000.0, languageCode);
        } else {
            // Without a picked address, search by name and place around the current position
            String query = nameText + ", " + placeText;
            // For example, name "Cafe" and place "Main St" give the query "Cafe, Main St",
            // searched within 50000.0, fifty times the radius used with a picked address.
            PassengerServices.getController(this).getApi().searchPlaces(callback, getString(R.string.app_name), query, this.latitude, this.longitude, 50000.0, languageCode);
        }
    }

    /**
     * Registers with the resolved place's name, formatted address and coordinates. It overwrites
     * the inherited latitude and longitude, which onRegistrationResponse later saves.
     */
    public void onPlaceResolved(PlaceResult place) {
        String assistantPhone = phoneEditText.getText().toString();
        String assistantName = firstNameEditText.getText().toString();
        String emailText = emailEditText.getText().toString();

        if (place != null) {
            String businessPlaceName = place.getName();
            String businessAddress = place.getFormattedAddress();
            latitude = place.getLat();
            longitude = place.getLng();

            // Dismisses any earlier progress dialog before the register call starts.
            showProgress();

            int[] categoryIds = CabType.toIdArray(categories);
            // The country is always sent as "us", matching the value saved in both response
            // handlers.
            PassengerServices.getController(this).getApi().register(registrationCallback, assistantPhone, emailText, assistantName, languageCode,
                    "us", businessPlaceName, businessAddress, latitude, longitude, deviceId, true, categoryIds, referenceId);
        } else {
            // A null place only writes a log entry: no dialog is shown and no request is sent.
            Log.e(RegistrationActivity.class.getSimpleName(), "business place should not be null, cannot continue registration");
        }
    }

    /**
     * Registers with the typed business name and place text and the picked address's coordinates.
     * If no address is picked, or it lacks a latitude or longitude, the error dialog is shown.
     */
    public void navigateToOneTimePassword() {
        if (selectedAddress != null && selectedAddress.hasLatitude() && selectedAddress.hasLongitude()) {
            String assistantPhone = phoneEditText.getText().toString();
            String assistantName = firstNameEditText.getText().toString();
            String emailText = emailEditText.getText().toString();

            String businessName = businessNameField.getText().toString();
            String businessPlace = locationField.getText().toString();

            if (selectedAddress != null && selectedAddress.hasLatitude() && selectedAddress.hasLongitude()) {
                longitude = selectedAddress.getLongitude();
                latitude = selectedAddress.getLatitude();

                showProgress();

                int[] categoryIds = CabType.toIdArray(categories);
                PassengerServices.getController(this).getApi().register(registrationCallback, assistantPhone, emailText, assistantName, languageCode, "us",
                        businessName, businessPlace, latitude, longitude, deviceId, true, categoryIds, referenceId);
            } else {
                showErrorDialog();
            }
        } else {
            showErrorDialog();
        }

    }

    private void showProgress() {
        // Dismissing first, for example the location-detection dialog, keeps only one progress
        // dialog on screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_registration), true, false);
    }


    private void showErrorDialog() {
        // Positive is labelled cancel and negative is labelled try again. ErrorDialogListener
        // receives both choices.
        errorDialog = new EvdaTiaDialog(this, new ErrorDialogListener(this));
        errorDialog.setMessage(getString(R.string.message_set_location));
        errorDialog.setPositiveText(getString(R.string.button_cancel));
        errorDialog.setNegativeText(getString(R.string.button_try_again));
        errorDialog.show();
    }

    @Override
    protected void handleOtherClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // While the suggestion panel is open, Back returns to the content view instead of leaving
        // the screen.
        if (suggestionPanel.getVisibility() == View.VISIBLE) {
            showContentView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onRegistrationResponse(Object object) {
        // The response must be an AssistantProfile; any other type throws ClassCastException. The
        // coordinates saved are whichever ones the registration path last set.
        AssistantProfile profile = (AssistantProfile) object;
        profile.setCountryCode("us");
        profile.setLanguage(Locale.getDefault().getLanguage());
        profile.setUserEmail(emailEditText.getText().toString());
        profile.setBusinessLatitude(latitude);
        profile.setBusinessLongitude(longitude);
        profile.setBusinessName(businessNameField.getText().toString());
        profile.setBusinessPlace(locationField.getText().toString());
        profile.saveToPreferences(preferences);
    }

    @Override
    public void onRegistrationError(String assistantPhone) {
        // On error, only the phone and the "us" country code are saved, in a new UserProfile.
        UserProfile profile = new UserProfile();
        profile.setPhone(assistantPhone);
        profile.setCountryCode("us");
        profile.saveToPreferences(preferences);
    }

    public void hideSuggestions() {
        // runOnUiThread posts the runnable when called from another thread, or runs it immediately
        // on the UI thread.
        runOnUiThread(new HideSuggestionsRunnable(this));
    }


    @Override
    public void showFormLayout() {
        // Showing the form hides the suggestions. hideFormAndContent below does the reverse and
        // shows them.
        super.showFormLayout();
        runOnUiThread( new HideSuggestionsRunnable(this));
    }

    @Override
    public void showContentView() {
        super.showContentView();
        runOnUiThread(new HideSuggestionsRunnable(this));
    }

    @Override
    public void hideFormAndContent() {
        super.hideFormAndContent();
        runOnUiThread( new ShowSuggestionsRunnable(this));
    }

    private void detectCurrentLocation() {
        NearbyCompaniesCallback callback = new NearbyCompaniesCallback(this);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Uses the passive provider's last fix without requesting a new one. If it returns null,
        // no request is made and no progress dialog appears.
        Location lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        if (lastLocation != null) {
            // Kept in progressDialog so that showProgress dismisses it before a later dialog.
            progressDialog = ProgressDialog.show(this, "", getString(R.string.progress_detect_location), true, false);
            new NearbyDriverCompaniesRequester(callback, lastLocation.getLatitude(), lastLocation.getLongitude()).send();
        }
    }

    /**
     * These static accessors let listener and callback classes reach this activity's private
     * fields.
     */
    public static SelectionDialog getCompanyPicker(RegistrationActivity registrationActivity) {
        return registrationActivity.companyPicker;
    }

    public static Address getSelectedAddress(RegistrationActivity registrationActivity) {
        return registrationActivity.selectedAddress;
    }

    public static void showErrorDialogFor(RegistrationActivity registrationActivity) {
        registrationActivity.showErrorDialog();
    }

    public static Address setSelectedAddress(RegistrationActivity registrationActivity, Address address) {
        registrationActivity.selectedAddress = address;
        return address;
    }

    public static EditText getPlaceField(RegistrationActivity registrationActivity) {
        return registrationActivity.placeField;
    }

    public static String setReferenceId(RegistrationActivity registrationActivity, String referenceId) {
        registrationActivity.referenceId = referenceId;
        return referenceId;
    }

    /**
     * Raw ArrayList types, so callers get no element-type checking.
     */
    public static ArrayList getCategories(RegistrationActivity registrationActivity) {
        return registrationActivity.categories;
    }

    public static ArrayList setCategories(RegistrationActivity registrationActivity, ArrayList categories) {
        registrationActivity.categories = categories;
        return categories;
    }

}
