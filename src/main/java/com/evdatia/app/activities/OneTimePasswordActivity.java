/*
 * Runs the screen where the user enters a four-digit one-time code. On creation it reads the
 * sign-up flag from the intent, loads the stored phone and API secret from the default
 * preferences, and binds the buttons to this activity's click handler. A code passed in the
 * "OneTimePassword" extra is filled in and submitted at once. A valid code is sent through
 * fetchMeWithCredentials in one of two ways: with a SignInCallback if the passenger state is
 * already verified, or otherwise with a VerifyCallback behind a progress dialog. Static accessors
 * let those callback and listener classes read and replace this activity's private state.
 */
package com.evdatia.app.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.EvdaTiaDialog;

import unnamed.AnalyticsTracker;
import unnamed.AssistantProfile;
import unnamed.OneTimePasswordDialogCallback;
import unnamed.OptionsClickListener;
import unnamed.SignInCallback;
import unnamed.VerifyCallback;

public class OneTimePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText passwordField;
    private Button verifyButton;
    private Button helpButton;
    private Button optionsButton;

    private ProgressDialog progressDialog;
    private EvdaTiaDialog dialog;

    private SharedPreferences preferences;
    private String username;
    private String password;

    private boolean signUpMode;

    /**
     * Puts 0 in "reg_data_sign_up_in", so readSignUpMode leaves signUpMode false.
     */
    public static Intent newIntent(Context from) {
        Intent oneTimePasswordIntent = new Intent(from, OneTimePasswordActivity.class);
        oneTimePasswordIntent.putExtra("reg_data_sign_up_in", 0);
        return oneTimePasswordIntent;
    }

    /**
     * Puts 1 in "reg_data_sign_up_in", the only value that readSignUpMode turns into signUpMode =
     * true.
     */
    public static Intent newSignUpIntent(Context from) {
        Intent oneTimePasswordIntent = new Intent(from, OneTimePasswordActivity.class);
        oneTimePasswordIntent.putExtra("reg_data_sign_up_in", 1);
        return oneTimePasswordIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_time_password);

        // Must be assigned before loadCredentials, which reads the profile from these preferences.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The views must be bound before the code branch below, because setText and performClick
        // use passwordField and verifyButton.
        bindViews();
        readSignUpMode();
        loadCredentials();

        String otp = getIntent().getStringExtra("OneTimePassword");

        if (otp == null) {
            showNotChangedToast();
        } else {
            // A code passed in by the URL scheme is submitted right away
            passwordField.setText(otp);
            // performClick calls onClick synchronously with verifyButton as the view, so the
            // passed code goes through the same four-character check as typed input.
            verifyButton.performClick();
        }

        Toast.makeText(getApplicationContext(), getString(R.string.title_one_time_password), Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only the value 1 sets the flag. A missing extra reads as 0, and 0 or any other value leaves
     * signUpMode at its default of false.
     */
    private void readSignUpMode() {
        Intent intent = getIntent();
        int signMode = intent.getIntExtra("reg_data_sign_up_in", 0);
        switch (signMode) {
            case 1:
                signUpMode = true;
                break;
        }
    }

    /**
     * Reached only when no code came with the intent. The toast shows only when
     * "reg_data_not_changed" is true, and a missing extra counts as false.
     */
    private void showNotChangedToast() {
        Intent intent = getIntent();
        boolean notChanged = intent.getBooleanExtra("reg_data_not_changed", false);
        if (notChanged) {
            Toast.makeText(getApplicationContext(), getString(R.string.title_one_time_password), Toast.LENGTH_SHORT).show();
        }
    }

    private void bindViews() {
        passwordField = ((EditText) findViewById(R.id.editTextPassword));

        verifyButton = (Button) findViewById(R.id.buttonContinue);
        verifyButton.setOnClickListener(this);

        // optionsButton and helpButton are both bound to the same view. Clicks on it reach the
        // optionsButton branch of onClick.
        optionsButton = (Button) findViewById(R.id.buttonProblem);
        optionsButton.setOnClickListener(this);

        helpButton = (Button) findViewById(R.id.buttonProblem);
        helpButton.setOnClickListener(this);
    }

    /**
     * The profile's phone becomes the username passed to fetchMeWithCredentials. The API secret is
     * kept only for getPassword.
     */
    private void loadCredentials() {
        AssistantProfile profile = new AssistantProfile();
        profile.loadFromPreferences(preferences);
        username = profile.getPhone();
        password = profile.getApiSecret();
    }

    @Override
    public void onClick(View v) {
        String code;
        if (verifyButton == v) {
            code = passwordField.getText().toString();

            // The code must be exactly four characters. For example, "1234" is submitted, while
            // "123" or "12345" opens the error dialog.
            if (code!=null && code.length() == 4) {
                // An already verified passenger skips verification and signs in directly with the
                // code. The field is then cleared, so a second tap fails the length check until a
                // new code is typed.
                if (PassengerServices.getController(this).getPassengerState().isVerified()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.title_one_time_password), Toast.LENGTH_LONG).show();
                    signIn(username,code);
                    passwordField.setText("");
                    return;
                }

                String message = getString(R.string.progress_verifying);
                // The dialog is created indeterminate and non-cancelable, then made cancelable by
                // the next line. It is kept in the field so other classes can reach it through
                // getProgressDialog.
                progressDialog = ProgressDialog.show(this, null, message, true, false);
                progressDialog.setCancelable(true);

                VerifyCallback callback = new VerifyCallback(this);
                PassengerServices.getController(this).getApi().fetchMeWithCredentials(callback, username, code);

            } else {
                // The error dialog is kept in the dialog field, which getDialog and setDialog
                // expose to OneTimePasswordDialogCallback and others.
                dialog = new EvdaTiaDialog(this, new OneTimePasswordDialogCallback(this));
                dialog.setTitleText(getString(R.string.title_dialog_error));
                dialog.setMessage(getString(R.string.message_check_input));
                dialog.setPositiveText(getString(R.string.button_continue));
                dialog.show();
            }
        } else if (optionsButton == v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_one_time_password_options));
            // Item order fixes the positions OptionsClickListener receives: 0 resends to the
            // stored phone, 1 asks for a call, 2 asks for an SMS, and 3 cancels.
            builder.setItems(new CharSequence[]{
                    getString(R.string.menu_resend_one_time_password, username),
                    getString(R.string.menu_call_for_key), getString(R.string.menu_send_sms),
                    getString(R.string.button_cancel)}, new OptionsClickListener(this));
            builder.create().show();
        }
    }

    // Leaves to the home screen instead of going back
    @Override
    public void onBackPressed() {
        // Starts the launcher in a new task rather than finishing this activity, so the activity
        // stays where it is in its task.
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(home);
    }

    /**
     * Makes the same API call as verification but with a SignInCallback. The password argument
     * here is the entered code, not the stored API secret.
     */
    private void signIn(String username, String password) {
        SignInCallback callback = new SignInCallback(this);
        PassengerServices.getController(this).getApi().fetchMeWithCredentials(callback, username, password);
    }

    /**
     * These static accessors let classes built with this activity read and replace its private
     * fields.
     */
    public static EvdaTiaDialog getDialog(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.dialog;
    }

    public static EvdaTiaDialog setDialog(OneTimePasswordActivity oneTimePasswordActivity, EvdaTiaDialog dialog) {
        oneTimePasswordActivity.dialog = dialog;
        return dialog;
    }

    public static void callSignIn(OneTimePasswordActivity oneTimePasswordActivity, String username, String password) {
        oneTimePasswordActivity.signIn(username, password);
    }

    public static boolean isSignUpMode(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.signUpMode;
    }

    /**
     * All four of these getters return the same inherited analyticsTracker.
     */
    public static AnalyticsTracker getTokenHelper(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.analyticsTracker;
    }

    public static AnalyticsTracker getSessionHelper(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.analyticsTracker;
    }

    public static AnalyticsTracker getAccountHelper(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.analyticsTracker;
    }

    public static AnalyticsTracker getProfileHelper(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.analyticsTracker;
    }

    public static ProgressDialog getProgressDialog(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.progressDialog;
    }

    public static String getUsername(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.username;
    }

    public static String getPassword(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.password;
    }

    public static SharedPreferences getPreferences(OneTimePasswordActivity oneTimePasswordActivity) {
        return oneTimePasswordActivity.preferences;
    }
}
