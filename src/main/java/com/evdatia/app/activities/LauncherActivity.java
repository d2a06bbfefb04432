/*
 * Acts as the entry screen and picks one of two paths from an A/B integer stored in default shared
 * preferences. If the value is 1, it shows a video layout and hands off through a runnable after
 * two seconds. Any other value sends it straight to MainActivity. Since buildFlavor is fixed at 1,
 * the business key is read, and a missing key defaults to 1, which selects the video path.
 */
package com.evdatia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

import unnamed.LauncherProceedRunnable;
import unnamed.LauncherRouteRunnable;

public class LauncherActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If buildFlavor matches neither case, abs stays 0 and the video screen is skipped.
        int abs = 0;

        // 1 reads the business A/B key, 2 the passenger one
        int buildFlavor = 1;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        switch (buildFlavor){
            case 1:
                // An absent key yields 1, so the first launch takes the video path.
                abs = sharedPreferences.getInt("business_abs", 1);
                break;
            case 2:
                abs = sharedPreferences.getInt("passenger_abs", 1);
                break;
            default:
                break;
        }

        if(abs == 1) {
            setContentView(R.layout.activity_render_video);

            Handler handler = new Handler();
            // The runnable fires after 2000 ms; this activity is not finished here and stays in
            // place until the hand-off.
            handler.postDelayed(new LauncherProceedRunnable(this), 2000);
        }else{
            // Finishing removes the launcher from the back stack, so Back does not return to it.
            startActivity(MainActivity.createIntent(this));
            finish();
        }

    }

    public void openNextScreen(){

        // Posting through runOnUiThread lets this be called from any thread.
        runOnUiThread(new LauncherRouteRunnable(this));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The deep-link handler is registered again on every start, not only on creation.
        tracker.registerDeepLinkHandler(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent keeps returning the first intent unless setIntent is called, so this makes
        // later reads see the newest one.
        setIntent(intent);
    }

}
