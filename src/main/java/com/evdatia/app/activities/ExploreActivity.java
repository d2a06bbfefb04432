/*
 * Entry screen offering three choices: sign in, sign up, or explore the app without an account.
 * Each choice starts the next screen and finishes this one. ButterKnife binds the three click
 * handlers in onCreate, after the layout is set.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

public class ExploreActivity extends BaseActivity {

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explore);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Closes a dialog left from an earlier explore tap if the screen comes back to the front.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The explore button finishes this screen right after showing the dialog, so it is closed
        // here before the window goes away.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.sign_in_button)
    public void onSignInButtonClicked() {
        // Sign in and sign up both open RegistrationActivity; they differ only in the intent
        // factory used.
        startActivity(RegistrationActivity.newIntent(this));

        finish();
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpButtonClicked() {
        startActivity(RegistrationActivity.newSignUpIntent(this));
        finish();
    }

    @OnClick(R.id.explore_app_button)
    public void onExploreAppTextViewClicked() {
        // Shown while MainActivity starts. It is cancelable, and onDestroy closes it after the
        // finish below.
        progressDialog = ProgressDialog.show(ExploreActivity.this, "",
                getString(R.string.loading_pick_up_address), true, true);
        startActivity(MainActivity.createParameterIntent(this));
        finish();
    }
}
