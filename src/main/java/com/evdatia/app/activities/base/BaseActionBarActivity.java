package com.evdatia.app.activities.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evdatia.app.EvdaTiaApplication;

import unnamed.AnalyticsTracker;

/**
 * Base of the activities with an action bar: holds the application's analytics tracker under both names
 * the subclasses use.
 */
public class BaseActionBarActivity extends AppCompatActivity {

    protected AnalyticsTracker tracker;
    protected AnalyticsTracker analyticsTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = ((EvdaTiaApplication) getApplication()).getAnalyticsTracker();
        analyticsTracker = tracker;
    }
}
