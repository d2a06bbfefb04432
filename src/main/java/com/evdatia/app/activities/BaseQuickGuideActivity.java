/*
 * Runs a paged guide with back, next and finish-or-skip buttons, and on exit either returns to the
 * caller or opens MainActivity. The ViewPager feeds a PageIndicators view, and the activity
 * registers as that view's listener so onPageSelected can move currentPage and redraw the buttons.
 * A launch extra tells whether the guide was opened from inside the app, which decides both the up
 * arrow and where up navigation goes. getPageIds sets which index counts as the last page. Static
 * accessors expose private state and methods to code outside the class.
 */
package com.evdatia.app.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.evdatia.app.R;
import com.evdatia.app.activities.base.BaseActionBarActivity;
import com.evdatia.app.view.PageIndicators;

import unnamed.AnalyticsTracker;
import unnamed.GuidePagerAdapter;
import unnamed.QuickGuideFinishListener;
import unnamed.QuickGuideNextListener;
import unnamed.QuickGuidePrevListener;

public class BaseQuickGuideActivity extends BaseActionBarActivity implements OnPageChangeListener {

    private Button actionButton;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;
    private PageIndicators pageIndicators;
    private ProgressDialog progressDialog;
    /**
     * Index of the page on screen. It starts at 0 and changes only through setCurrentPage.
     */
    private int currentPage = 0;
    private View backButton;
    private View nextButton;
    private boolean lastPageReached = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_guide);
        bindViews();
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // The up arrow shows only when isOpenedInsideApp is true; a guide started at app launch
        // has no arrow.
        if (getSupportActionBar() != null && isOpenedInsideApp()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pagerAdapter = new GuidePagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Page changes go to the indicators view, and this activity is reached through the
        // indicators' listener set two lines below.
        viewPager.setOnPageChangeListener(pageIndicators);
        pageIndicators.setViewPager(viewPager);
        pageIndicators.setListener(this);

        actionButton.setOnClickListener(new QuickGuideFinishListener(this));
        backButton.setOnClickListener(new QuickGuidePrevListener(this));
        nextButton.setOnClickListener(new QuickGuideNextListener(this));

        // Sets the button state for page 0 directly, since the pager does not report its first
        // page as a selection.
        setCurrentPage(0);
    }

    private void goToMainActivity() {
        // Indeterminate, cancelable dialog shown while MainActivity starts; onDestroy dismisses it
        // after the finish below.
        progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_pick_up_address),
                true, true);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("parameter_1", 56);
        intent.putExtra("passenger_abs", 12);
        startActivity(intent);
        finish();
    }

    private void bindViews() {
        pageIndicators = (PageIndicators) findViewById(R.id.page_indicators);
        actionButton = (Button) findViewById(R.id.action_button);
        viewPager = (ViewPager) findViewById(R.id.quick_guide_view_pager);
        backButton = findViewById(R.id.back_button);
        nextButton = findViewById(R.id.next_button);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here avoids a leaked window, because finish runs right after the dialog is
        // shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Clearing the listener drops the indicators' reference to this activity.
        pageIndicators.setListener(null);
        pageIndicators = null;
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up from a guide opened inside the app just finishes. Up from a launch-time guide
                // opens MainActivity and finishes.
                if (isOpenedInsideApp()) {
                    finish();
                } else {
                    goToMainActivity();
                }
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /* true unless the guide was started with the app-launch flag set */
    private boolean isOpenedInsideApp() {
        getIntent().getAction();
        Bundle extras = getIntent().getExtras();
        // A bundle whose flag is false behaves the same as no bundle at all.
        if (extras == null || !extras.containsKey("extra_quick_guide_app_launch")
                || !extras.getBoolean("extra_quick_guide_app_launch", false))
            return true;
        else
            return false;
    }

    /**
     * The page count comes from this array. With four ids the last index is 3; with none, length -
     * 1 is -1, so no page counts as last.
     */
    public int[] getPageIds() {
        return new int[]{};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        setCurrentPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setCurrentPage(int page) {
        currentPage = page;
        updateNavigationButtons(currentPage);
        updateActionButtonText(currentPage);
    }

    private void updateNavigationButtons(int currentPage) {
        // Back is made INVISIBLE rather than GONE on the first page, so the other buttons keep
        // their positions.
        if (currentPage == 0) {
            backButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
        }

        // On the last page next is hidden and lastPageReached is set; nothing in this class sets
        // the flag back to false.
        if (currentPage == getPageIds().length - 1) {
            nextButton.setVisibility(View.INVISIBLE);
            lastPageReached = true;
        } else {
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateActionButtonText(int currentPage) {
        // The action button reads finish on the last page and skip elsewhere; both labels share
        // one click listener.
        if (currentPage == getPageIds().length - 1) {
            actionButton.setText(getString(R.string.guide_finish));
        } else {
            actionButton.setText(getString(R.string.guide_skip));
        }
    }

    /**
     * Static accessors below let code outside the class read private state and call private
     * navigation.
     */
    public static AnalyticsTracker getAnalyticsTracker(BaseQuickGuideActivity activity) {
        return activity.analyticsTracker;
    }

    public static int getCurrentPage(BaseQuickGuideActivity activity) {
        return activity.currentPage;
    }

    public static boolean checkQuickGuideLaunch(BaseQuickGuideActivity activity) {
        return activity.isOpenedInsideApp();
    }

    public static void launchMainActivity(BaseQuickGuideActivity activity) {
        activity.goToMainActivity();
    }

    public static ViewPager getViewPager(BaseQuickGuideActivity activity) {
        return activity.viewPager;
    }
}
