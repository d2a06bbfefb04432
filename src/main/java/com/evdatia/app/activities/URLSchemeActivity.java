/*
 * Routes an incoming link. It reads the "screen" query parameter, and when it is "otp" and
 * AbsPrefs does not report inactive, it opens OneTimePasswordActivity with the "code" parameter.
 * Every other case opens MainActivity. The activity then finishes itself.
 */
package com.evdatia.app.activities;

import android.content.Intent;
import android.os.Bundle;

import com.evdatia.app.activities.base.BaseActivity;

import unnamed.AbsPrefs;

public class URLSchemeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String screen = "";
        Intent intent = getIntent();

        // A missing data URI throws here. The exception is caught, screen is set to "", and
        // MainActivity opens.
        try {
            screen = intent.getData().getQueryParameter("screen");
            intent.getData().getQueryParameter("code");
        }catch (Exception e) {
            e.printStackTrace();
            screen = "";
        }


        Intent startIntent;
        if (screen != null && screen.contentEquals("otp")) {
            if (!AbsPrefs.isAbsInactive(this))
            {
                startIntent = new Intent(this, OneTimePasswordActivity.class);
                // A missing "code" parameter passes null, which makes OneTimePasswordActivity skip
                // the automatic submit.
                startIntent.putExtra("OneTimePassword", intent.getData().getQueryParameter("code"));
            }
            else {
                startIntent = new Intent(this, MainActivity.class);
            }
        } else {
            startIntent = new Intent(this, MainActivity.class);
        }


        startActivity(startIntent);
        finish();
    }
}
