/*
 * Shows the settings screen: a toolbar with an Up arrow above a SettingsFragment placed in
 * R.id.container. It also fetches the passenger controller into a field.
 */
package com.evdatia.app.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActionBarActivity;
import com.evdatia.app.services.PassengerServices;

import unnamed.PassengerController;
import unnamed.SettingsFragment;

public class SettingsActivity extends BaseActionBarActivity {

    private PassengerController services;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView. It passes the application context rather than the activity
        // itself.
        initServices();
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new SettingsFragment();
        // replace removes any fragment already in the container, so a fresh SettingsFragment is
        // added each time onCreate runs.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();

    }

    protected void initServices() {
        this.services = PassengerServices.getController(getApplicationContext());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int itemId = item.getItemId();
        // The Up arrow just finishes this activity instead of navigating to a parent screen.
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
