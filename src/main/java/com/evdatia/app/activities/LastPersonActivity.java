/*
 * Shows the most recently stored driver record, read once from default shared preferences, as a
 * formatted date, time and name. It also offers a button that calls the number held in the
 * record's note, and a row that opens a rating dialog. The onCreate method must bind the views
 * before it touches any field. The record it loads is then shared by the formatter and both click
 * handlers.
 */
package com.evdatia.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AnalyticsTracker;
import unnamed.DriverHistory;
import unnamed.DriverRecord;
import unnamed.RatingDialogCallback;
import unnamed.RideRatingHelper;

public class LastPersonActivity extends BaseActivity {

    @Bind(R.id.lastperson_driver_text)
    TextView mLastDriverTextView;
    @Bind(R.id.call_last_driver_button)
    Button mCallButton;
    @Bind(R.id.last_person_rating)
    public LinearLayout mRatingLinearLayout;

    private DriverHistory preferenceStore;
    private DriverRecord lastPerson;

    /**
     * Gives code that holds only the activity access to the tracker field inherited from
     * BaseActivity.
     */
    public static AnalyticsTracker getTracker(LastPersonActivity activity) {
        return activity.tracker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_person);
        // This must follow setContentView so the @Bind fields can be found; until it runs they are
        // null.
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferenceStore = new DriverHistory(sharedPreferences);
        lastPerson = preferenceStore.getCurrent();
        // Each missing piece (the record, its fetch time or its name) leads to placeholder text
        // and a hidden call button, because formatLastDate dereferences both getFetched and
        // getName.
        if (lastPerson == null || lastPerson.getFetched() == null || lastPerson.getName() == null) {
            mCallButton.setVisibility(View.GONE);
            String noDriverText = getResources().getString(R.string.no_cab_registered);
            ((TextView)findViewById(R.id.lastperson_driver_text)).setText(noDriverText);
        } else {
            mLastDriverTextView.setText(formatLastDate());
            mCallButton.setVisibility(View.VISIBLE);
        }

        // The rating row is hidden only when the helper reports nothing pending; otherwise it
        // keeps the layout's visibility.
        if (RideRatingHelper.hasNoPendingRating(this))
            mRatingLinearLayout.setVisibility(View.GONE);

    }

    /**
     * Formats the fetch time twice in the device's default zone: once as a long US-style date and
     * once as a short US-style time. It then fills the template with the date, the time and the
     * name in that order. It is only reached after onCreate has confirmed that the fetch time and
     * name are non-null.
     */
    private String formatLastDate() {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        final DateFormat time = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.US);
        final DateFormat date = SimpleDateFormat.getDateInstance(DateFormat.LONG, Locale.US);
        time.setTimeZone(tz);
        date.setTimeZone(tz);

        String dateString = date.format(lastPerson.getFetched());
        String timeString = time.format(lastPerson.getFetched());

        return getResources().getString(R.string.last_person_template, dateString, timeString, lastPerson.getName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow simply finishes this activity.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.last_person_rating)
    public void onRatingLinearLayoutClicked(){
        // With no record, a tap on the rating row does nothing.
        if (lastPerson != null)
            RideRatingHelper.showRateDialogWithComment(this, new RatingDialogCallback(this), lastPerson.getName());
    }

    @OnClick(R.id.call_last_driver_button)
    public void onCallButtonClicked() {
        // The call button is visible only when the record passed the checks in onCreate, so
        // lastPerson is non-null here; the number is taken from the record's note.
        dialNumber(lastPerson.getNote());
    }


    private void dialNumber(String phoneNumber) {
        // A null or whitespace-only number returns without starting anything.
        if (phoneNumber == null || phoneNumber.trim().isEmpty())
            return;

        String uri = "tel:" + phoneNumber.trim();

        // ACTION_CALL places the call directly instead of opening the dialer, which Android allows
        // only with the CALL_PHONE permission.
        Intent iCall = new Intent(Intent.ACTION_CALL);
        iCall.setData(Uri.parse(uri));
        startActivity(iCall);
    }
}
