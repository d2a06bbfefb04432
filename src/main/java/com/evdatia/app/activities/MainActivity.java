/*
 * Runs the business-side map screen: it reads a numeric code from launching intents, follows
 * dispatch status updates, and keeps the map pin, coach marks, bottom panel, ETA labels and
 * notification bar in step with them. Status changes arrive through onRideUpdate, which posts to
 * the UI thread, and the event bus, which this activity joins in onCreate. The lock/unlock pin
 * state is the shared state at the centre of the class. setLockedState writes it into the
 * useSavedLocation flag and saves the locked point in default SharedPreferences.
 * updateLocationSource, getLastPinLocation and requestCab read it back. bindViews must run before
 * any intent handling, because later steps use the views it looks up.
 */
package com.evdatia.app.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.squareup.otto.Subscribe;
import com.evdatia.app.R;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.BusinessNotificationBar;
import com.evdatia.app.view.CoachMarkView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AbsPrefs;
import unnamed.ActiveRideAdapter;
import unnamed.AssistantProfile;
import unnamed.UserProfile;
import unnamed.BooleanHolder;
import unnamed.CancelDispatchClickListener;
import unnamed.ReceiptDialogRunnable;
import unnamed.CoachMarkPrefs;
import unnamed.DirectionsCallback;
import unnamed.DirectionsTask;
import unnamed.DismissClickListener;
import unnamed.DismissLoadingEvent;
import unnamed.DispatchCompletedEvent;
import unnamed.DispatchErrorRunnable;
import unnamed.DispatchInfoRunnable;
import unnamed.ErrorNotifier;
import unnamed.Booking;
import unnamed.DispatchStatusCallback;
import unnamed.EtaEvent;
import unnamed.BusProvider;
import unnamed.GoToRegistrationRunnable;
import unnamed.HandleStateRunnable;
import unnamed.MapPinClickListener;
import unnamed.NamedFlag;
import unnamed.NoLocationEvent;
import unnamed.ProgressEvent;
import unnamed.ReconnectEvent;
import unnamed.RefreshConnectionRunnable;
import unnamed.ResponseEvent;
import unnamed.RideActionHandler;
import unnamed.RideDialogs;
import unnamed.DispatchErrorEvent;
import unnamed.RouteHolder;
import unnamed.ServerErrorEvent;
import unnamed.ShowMessageRunnable;
import unnamed.StopRefreshEvent;
import unnamed.TimeoutEvent;
import unnamed.ErrorMessageHolder;
import unnamed.UiDispatchStatus;
import unnamed.RideTimeDialogRunnable;
import unnamed.OutOfServiceAreaEvent;

public class MainActivity extends BaseMainActivity implements GoogleMap.OnMarkerClickListener, DirectionsCallback,
        DispatchStatusCallback {
    /**
     * Set back to false when a dispatch is reset or finished and when a new cab request starts.
     */
    boolean dispatchPending = false;
    public RideDialogs rideDialogs;
    private ActiveRideAdapter listAdapter;
    private ListView dispatchListView;
    private BusinessNotificationBar notificationBar;
    private RelativeLayout bottomPanel;
    private TextView firstEtaText;
    private TextView secondEtaText;
    private ImageView lockButton;
    /**
     * True while the dispatch list has no started requests. updateEmptyFlag recomputes it after
     * each status branch, and isDispatchListEmpty exposes it.
     */
    private boolean dispatchListEmpty;
    private CoachMarkView coachMark;
    /**
     * Handed out through getSyncLock. No method in this class synchronizes on it.
     */
    private Object syncLock = new Object();
    public ErrorNotifier errorNotifier = new ErrorNotifier();

    /**
     * Carries no extras, so handleIntentExtras reads Integer.MIN_VALUE for "passenger_abs",
     * matches no branch, and only checks "intent_call_last_driver".
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    public static Intent createParameterIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Carries no "passenger_abs" extra, so handleIntentExtras takes none of its branches for
        // this intent.
        intent.putExtra("parameter_1", 56);
        return intent;
    }

    /**
     * Code 12 sends handleIntentExtras down its full start-up path: map overlay, unlocked pin,
     * coach mark and start-up dialogs.
     */
    public static Intent createActiveIntent(Context context, boolean skipWelcomeDialog) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("passenger_abs", 12);
        intent.putExtra("parameter_1", 56);
        // Passing true suppresses the welcome dialog on the 12 path of handleIntentExtras.
        intent.putExtra("parameter_2", skipWelcomeDialog);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers only while eventBus is still null, so the same instance is not put on the bus
        // twice.
        if (eventBus == null) {
            eventBus = BusProvider.getBus();
            eventBus.register(this);
        }
        followCamera = false;
        rideDialogs = new RideDialogs(this, analyticsTracker);
        // Must come before handleIntentExtras, because the code 12 branch and setLockedState use
        // lockButton and coachMark, which are looked up here.
        bindViews();
        handleIntentExtras();
        fetchServiceDownMessage(false);
        // Set after handleIntentExtras and fetchServiceDownMessage, so this value overrides whatever
        // setLockedState stored during those calls.
        useSavedLocation = true;
        // With ABS active the saved pin is not reused. bindViews hides the lock button in that
        // case too.
        if (AbsPrefs.isAbsActive(this)) {
            useSavedLocation = false;
        }
        // Starts as empty until the first status update runs updateEmptyFlag.
        dispatchListEmpty = true;
    }

    @Override
    public void onBookingCleared() {
        // Once the booking is gone, the camera returns to the business location.
        super.onBookingCleared();
        centerOnBusiness();
    }

    /**
     * Moves the camera to the business at zoom 17. It animates if the first zoom has already
     * happened and jumps otherwise. A business stored at exactly (0, 0), or a missing profile,
     * counts as no location, so followCamera is turned on and the camera tracks the user instead.
     */
    private void centerOnBusiness() {
        UserProfile profile = serviceManager.getState();
        if (profile != null) {
            AssistantProfile ap = (AssistantProfile) profile;
            if (ap.getBusinessLatitude() == 0 && ap.getBusinessLongitude() == 0) {
                followCamera = true;
            } else {
                if (initialZoomDone) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ap.getBusinessLatitude(),
                                    ap.getBusinessLongitude()),
                            17.0F));
                } else {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(ap.getBusinessLatitude(),
                                    ap.getBusinessLongitude()),
                            17.0F));
                }
            }
        } else {
            followCamera = true;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the lock coach mark can show again while its conditions still
        // hold.
        showCoachMarkIfNeeded();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-applies the current dispatch before subscribing, so anything that changed while
        // paused is reflected at once.
        onRideUpdate(bookingManager.getCurrentDispatch());

        bookingManager.subscribeDispatches();
        // Set here and cleared in onPause, so bar callbacks reach the activity only while it is in
        // the foreground.
        notificationBar.setDispatchNotificationBarListener(this);

        // Passing false means a missing saved pin unlocks at the business instead of locking at
        // the camera target.
        updateLocationSource(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        notificationBar.setDispatchNotificationBarListener(null);
    }

    @Override
    public void onBackPressed() {
        // If the bottom panel is open, close it.
        if (!closeBottomPanel()) {
            super.onBackPressed();
        }
    }

    /**
     * Returns true only when the panel was open and has just been hidden. It also restores the
     * address indicator, lock button and drawer icon that toggleBottomPanel hid.
     */
    private boolean closeBottomPanel() {
        boolean result = true;
        if (bottomPanel.getVisibility() == View.VISIBLE) {
            bottomPanel.setVisibility(View.INVISIBLE);
            mAdressIndicator.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            drawerToggle.setDrawerIndicatorEnabled(true);

        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() would otherwise still return the launching intent, and handleIntentExtras
        // would read stale extras.
        setIntent(intent);
        handleIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_marker, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The hardware menu key opens or closes the drawer and consumes the event. Any other key,
        // or a missing drawer, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mDrawerLayout != null) {
            // Toggle the navigation drawer.
            if (mDrawerLayout.isDrawerOpen(mDrawerLinearLayout)) {
                mDrawerLayout.closeDrawer(mDrawerLinearLayout);
            } else {
                mDrawerLayout.openDrawer(mDrawerLinearLayout);
            }
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The first press of Home closes an open bottom panel. The drawer toggles only
                // when no panel was open.
                if (!closeBottomPanel()) {
                    if (mDrawerLayout != null) {
                        // Toggle the navigation drawer.
                        if (mDrawerLayout.isDrawerOpen(mDrawerLinearLayout)) {
                            mDrawerLayout.closeDrawer(mDrawerLinearLayout);
                        } else {
                            mDrawerLayout.openDrawer(mDrawerLinearLayout);
                        }
                    }
                }
                break;
            case R.id.myLocation:
                // Ignored until a location fix exists, so the button never centres on nothing.
                if (currentLocation != null) {
                    onMyLocationButtonClick();
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void resetOutOfServiceOverlays() {

    }

    @Override
    public void restoreMapState() {

    }

    /**
     * Branches on the "passenger_abs" code. A missing extra reads as Integer.MIN_VALUE and matches
     * none of the codes. For 35 and 40, "parameter_1" carries the request id. For 458 it carries a
     * Play services error code. The last-driver check runs whatever the code is.
     */
    private void handleIntentExtras() {
        Intent intent = getIntent();

        int abs = intent.getIntExtra("passenger_abs", Integer.MIN_VALUE);

        if (abs == 12) {
            findViewById(R.id.map_overlay).setVisibility(View.VISIBLE);
            reportCurrentLocation();
            mAdressIndicator.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            // Unlocking clears useSavedLocation and shows the crosshair, so the pin follows the
            // camera until the user locks it.
            setLockedState(false, null);
            updateAddressIndicator();
            showCoachMarkIfNeeded();
            showStartupDialogs();
            //Check if we need to show the Welcome Dialog
            boolean dispatchWelcome = intent.getBooleanExtra("parameter_2", false);
            if (!dispatchWelcome) {
                rideDialogs.showWelcomeDialog(verbiageManager);
            }

        } else if (abs == 20) {
            // Code 20 only re-applies the current dispatch to the UI.
            onRideUpdate(bookingManager.getCurrentDispatch());
        } else if (abs == 35) {
            // The id is looked up in the dispatch list, and the code itself (35 here, 40 below) is
            // passed as the new status. A missing id skips the change.
            int requestId = intent.getIntExtra("parameter_1", Integer.MIN_VALUE);
            if (requestId != Integer.MIN_VALUE) {
                Booking dispatchOperation = bookingManager.getDispatchList().findById(requestId);
                bookingManager.changeStatus(dispatchOperation, 35);
            }
        } else if (abs == 40) {
            int requestId = intent.getIntExtra("parameter_1", Integer.MIN_VALUE);
            if (requestId != Integer.MIN_VALUE) {
                Booking dispatchOperation = bookingManager.getDispatchList().findById(requestId);
                bookingManager.changeStatus(dispatchOperation, 40);
            }
        } else if (abs == 458) {
            // Request code 1001 matches the check in onActivityResult, which reconnects the
            // location client after a successful resolution.
            ConnectionResult connectionResult = locationProvider.getConnectionResult();
            if (connectionResult != null && connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(
                            this,
                            1001);
                } catch (IntentSender.SendIntentException e) {
                    // Thrown if Google Play services canceled the original
                    // PendingIntent
                    // Try to reconnect.
                    locationProvider.getClient().connect();
                }
            } else {
                // Without a resolvable result, "parameter_1" is treated as a Play services error
                // code. If that is missing too, only the busy dialog appears.
                int gmsErrorCode = intent.getIntExtra("parameter_1", Integer.MIN_VALUE);
                if (gmsErrorCode != Integer.MIN_VALUE) {
                    Dialog googlePlayServicesErrorDialog = GooglePlayServicesUtil.getErrorDialog(
                            gmsErrorCode,
                            this, 1001);
                    if (googlePlayServicesErrorDialog != null) {
                        googlePlayServicesErrorDialog.show();
                    }
                } else {
                    dialogManager.showBusyDialog();
                }
            }
        } else if (abs == 457) {
            // Code 457 only shows the busy dialog.
            dialogManager.showBusyDialog();
        }
        // call the last driver if requested
        boolean callLastDriver = getIntent().getBooleanExtra("intent_call_last_driver", false);
        if (callLastDriver) {
            openLastPersonScreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Location Services for GMS Completion
        if ((requestCode == 1001) && (resultCode == Activity.RESULT_OK)
                && (locationProvider.getClient() != null)
                && (!locationProvider.getClient().isConnecting())
                && (!locationProvider.getClient().isConnected())) {
            locationProvider.getClient().connect();
        }
    }

    /**
     * Looks up the views and wires the dispatch list adapter into both the list and the
     * notification bar's click handler, so both act on the same adapter. The lock button's tag
     * starts as "locked" until setLockedState sets tag and image together.
     */
    private void bindViews() {
        notificationBar = (BusinessNotificationBar) findViewById(R.id.dispatchNotificationBar);
        bottomPanel = (RelativeLayout) findViewById(R.id.bottom);
        listAdapter = new ActiveRideAdapter(this);
        dispatchListView = (ListView) findViewById(R.id.dispatchList);
        dispatchListView.setAdapter(listAdapter);
        notificationBar.setOnDispatchClickedListener(new RideActionHandler(listAdapter));
        firstEtaText = (TextView) findViewById(R.id.firstEtaText);
        secondEtaText = (TextView) findViewById(R.id.secondEtaText);
        lockButton = (ImageView) findViewById(R.id.pin_button);
        lockButton.setTag("locked");
        lockButton.setOnClickListener(new MapPinClickListener(this));
        if (AbsPrefs.isAbsActive(this)) {
            lockButton.setVisibility(View.INVISIBLE);
        }
        coachMark = (CoachMarkView) findViewById(R.id.coachMark);
        // The coach mark starts hidden. showCoachMark and showCoachMarkIfNeeded decide later
        // whether it appears.
        coachMark.hide();
    }

    /**
     * Locked mode requires a non-null pinLocation, because it is drawn, saved to preferences and
     * centred on. It turns ready off, hides the crosshair and sets useSavedLocation. Unlocked mode
     * ignores pinLocation, removes the marker, shows the crosshair and clears useSavedLocation.
     * The tag and the image always change together.
     */
    private void setLockedState(boolean locked, LatLng pinLocation) {
        if (locked) {
            lockButton.setTag("locked");
            lockButton.setImageResource(R.drawable.pin_locked);
            showPinMarker(pinLocation);
            ready = false;
            mCrossHair.setVisibility(View.INVISIBLE);
            saveLastPinLocation(pinLocation);
            centerOnLocation(pinLocation);
            useSavedLocation = true;
            if (mPinCoachMark.isCoachMarkShown()) {
                mPinCoachMark.hide();
            }
        } else {
            lockButton.setTag("unlocked");
            lockButton.setImageResource(R.drawable.pin_unlocked);
            removePinMarker();
            ready = true;
            mCrossHair.setVisibility(View.VISIBLE);
            useSavedLocation = false;
            if (coachMark.isCoachMarkShown()) {
                coachMark.hide();
            }
            // The pin coach mark is offered only once the lock-position coach mark is no longer
            // due, so the two hints don't compete.
            if (!CoachMarkPrefs.shouldShowLockPosCoachMark(this)) {
                showPinCoachMark();
            }
        }
    }

    @Override
    public void onRideUpdate(final Booking dispatchOperation) {
        // Posts to the UI thread, so bus handlers and callbacks on any thread can call it.
        runOnUiThread(new HandleStateRunnable(this, dispatchOperation));
    }


    /**
     * Updates the map and the panels for the status of the given dispatch.
     *
     * @param dispatchOperation
     */
    private void handleDispatchState(Booking dispatchOperation) {
        // Chooses the handler from the status code. Null resets the screen. Codes 0 to 19 count as
        // in progress and leave the notification bar up. Every other code hides the bar first. For
        // example, 5 goes to onDispatchInProgress, 35 hides the bar and then runs
        // onDispatchCompleted, and an unlisted code such as 25 only hides the bar.
        if (dispatchOperation == null) {
            resetDispatch();
            refreshUi();
        } else if (dispatchOperation.getStatus() >= 0 && dispatchOperation.getStatus() <= 19) {
            onDispatchInProgress(dispatchOperation);
        } else {
            notificationBar.hide();
            switch (dispatchOperation.getStatus()) {
                case -99:
                    // reset() posts a ReceiptDialogRunnable rather than clearing state here.
                    reset();
                    break;
                case -3:
                    onDispatchRetry(dispatchOperation);
                    break;
                case -2:
                    onDispatchEnded(dispatchOperation);
                    break;
                case -1:
                    onDispatchReset(dispatchOperation);
                    break;
                case 20:
                    onDispatchArrived(dispatchOperation);
                    break;
                case 30:
                    onDispatchCancelled(dispatchOperation);
                    break;
                case 35:
                    onDispatchCompleted(dispatchOperation);
                    break;
                case 40:
                    onDispatchAbort(dispatchOperation);
                    break;
                case 45:
                    onDispatchFailed(dispatchOperation);
                    break;
                case 50:
                    onDispatchIdle();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Needs four things at once: CoachMarkPrefs still allows the pin hint, the pin is unlocked,
     * ABS is inactive, and the lock coach mark is not on screen. After showing, it records the
     * hint in CoachMarkPrefs.
     */
    private void showPinCoachMark() {
        boolean isLockedCoachMarkVisible = coachMark.isCoachMarkShown();
        if (CoachMarkPrefs.shouldShowPinCoachMark(this) && !useSavedLocation && AbsPrefs.isAbsInactive(this)
                && (!isLockedCoachMarkVisible)) {
            mPinCoachMark.setText(getString(R.string.pin_coach_mark));
            mPinCoachMark.show();
            CoachMarkPrefs.markPinCoachMarkShown(this);
        }
    }

    /**
     * The locked-mode counterpart. It shows only while useSavedLocation is true and records the
     * hint in CoachMarkPrefs after showing it.
     */
    private void showCoachMark() {
        if (CoachMarkPrefs.shouldShowUnlockPosCoachMark(this) && useSavedLocation && AbsPrefs.isAbsInactive(this)) {
            coachMark.setText(getString(R.string.coach_mark_text));
            coachMark.show();
            CoachMarkPrefs.markUnlockPosCoachMarkShown(this);
        }
    }

    /**
     * Shown only while the pin is unlocked and the lock button is visible. Nothing here records it
     * as shown, so it can reappear on each call while CoachMarkPrefs still allows it.
     */
    private void showCoachMarkIfNeeded() {
        if (CoachMarkPrefs.shouldShowLockPosCoachMark(this) && !useSavedLocation
                && lockButton.getVisibility() == View.VISIBLE && AbsPrefs.isAbsInactive(this)) {
            coachMark.setText(getString(R.string.lock_me_coach_mark));
            coachMark.show();
        }
    }

    @Override
    public void reset() {
        runOnUiThread(new ReceiptDialogRunnable(this));
    }

    @Override
    public void showRideTimeDialog() {
        runOnUiThread(new RideTimeDialogRunnable(this));
    }

    /**
     * Restores the pin from the saved location and shows the coach mark that matches the resulting
     * mode. The location reporter is switched off only when no started requests remain.
     */
    private void resetDispatch() {
        updateLocationSource(false);

        if (useSavedLocation) {
            showCoachMark();
        } else {
            showPinCoachMark();
        }

        if (bookingManager.getDispatchList().getStartedRequests().size() == 0) {
            locationReporter.setActive(false);
        }

        dispatchPending = false;
        refreshUi();
        if (locationReporter != null) {
            locationReporter.stop();
        }
        notificationBar.hide();
    }

    /**
     * Null input does nothing. Otherwise it stops the reporter once no started requests remain,
     * removes the driver's cab from the map, restores the pin and clears the dispatch's stored
     * route.
     */
    private void handleDispatchUpdate(Booking dispatchOperation) {
        if (dispatchOperation != null) {
            if ((locationReporter != null) && (bookingManager.getDispatchList().getStartedRequests().size() == 0)) {
                locationReporter.setActive(false);
                locationReporter.stop();
            }

            dispatchPending = false;
            refreshUi();
            removeCabById(dispatchOperation.getDriverId());
            updateLocationSource(false);
            notificationBar.hide();
            dispatchOperation.getRideState().clearRoute();
        }
    }

    private void onDispatchInProgress(Booking dispatchOperation) {
        updateEmptyFlag();
        refreshUi();
    }

    /**
     * Keeps location reporting on. If the stats show every request handled and some not found,
     * onDispatchReset(null) runs. Null is ignored by handleDispatchUpdate, so that call only
     * resets the ETA, shows the ride end dialog and updates the empty flag.
     */
    private void onDispatchArrived(Booking dispatchOperation) {
        refreshUi();
        locationReporter.setActive(true);
        if (hasPendingDispatch()) {
            onDispatchReset(null);
        }
        updateEmptyFlag();

    }

    /**
     * Same pending-dispatch check as arrival, without updating the empty flag.
     */
    private void onDispatchCancelled(Booking dispatchOperation) {
        locationReporter.setActive(true);
        refreshUi();
        if (hasPendingDispatch()) {
            onDispatchReset(null);
        }
    }

    private void onDispatchCompleted(Booking dispatchOperation) {
        locationReporter.setActive(true);
        refreshUi();
        if (hasPendingDispatch()) {
            onDispatchReset(null);
        }

    }

    /**
     * Turns reporting off only when no started requests remain, then removes the aborted driver's
     * cab from the map.
     */
    private void onDispatchAbort(Booking dispatchOperation) {
        refreshUi();
        if ((locationReporter != null) && isDispatchEmpty()) {
            locationReporter.setActive(false);
        }
        removeCabById(dispatchOperation.getDriverId());
        updateEmptyFlag();
    }

    /**
     * Same clean-up as an abort, applied to a failed dispatch.
     */
    private void onDispatchFailed(Booking dispatchOperation) {
        refreshUi();
        if ((locationReporter != null) && isDispatchEmpty()) {
            locationReporter.setActive(false);

        }
        removeCabById(dispatchOperation.getDriverId());
        updateEmptyFlag();
    }

    private void onDispatchIdle() {
        updateEmptyFlag();
    }

    /**
     * Runs the shared clean-up, then shows the notification dialog over the bar.
     */
    private void onDispatchEnded(Booking dispatchOperation) {
        handleDispatchUpdate(dispatchOperation);
        updateEmptyFlag();
        rideDialogs.showNotificationDialog(notificationBar);
    }

    /**
     * The pending dispatch from dialogManager is posted through onRideUpdate, so it is applied
     * after this method returns. Clean-up happens only when no active requests remain. The rating
     * dialog is shown in every case.
     */
    private void onDispatchRetry(Booking dispatchOperation) {
        onRideUpdate(dialogManager.getPendingDispatch());
        //No active cabs
        if (bookingManager.getDispatchList().getActiveRequests().size() == 0) {
            handleDispatchUpdate(dispatchOperation);
            if (hasPendingDispatch()) {
                onDispatchReset(null);
            }
        }
        updateEmptyFlag();
        dialogManager.showRatingDialog(verbiageManager);
    }

    /**
     * Runs the shared clean-up, resets the bar's ETA, shows the ride end dialog and recomputes the
     * empty flag.
     */
    private void onDispatchReset(Booking dispatchOperation) {
        handleDispatchUpdate(dispatchOperation);
        notificationBar.resetEta();
        rideDialogs.showRideEndDialog(verbiageManager);
        updateEmptyFlag();
    }

    @Override
    public boolean requestCab(int vehicleType) {
        boolean success = false;
        int abs = AbsPrefs.getAbs(this);
        resetBookingState();
        if (!internetAvailable) {
            showPinMarker(getLastPinLocation());
        } else {
            // Online, it marks the service connected and runs the connection handler directly with
            // a null event.
            serviceConnected = true;
            onInternetConnectionAvailable(null);
            switch (abs) {
                case 1:
                    startActivity(new Intent(this, RegistrationActivity.class));
                    break;
                case 2:
                    openOneTimePassword();
                    break;
                case 3:
                    if (checkLocationWithDialog()) {
                        updateDistanceCheck();
                        if (!outOfRange){
                            if (isNearBusiness()){
                                // Too many pending requests show an OK dialog instead of booking.
                                if (!bookingManager.getDispatchList().exceedsMaxPending()) {
                                    updateLocationSource(true);
                                    // Placeholder texts such as the retrieving messages are sent
                                    // as an empty address, not as a street name.
                                    String address = mAdressIndicatorStreetName.getText().toString();
                                    if ((address == null) || address.isEmpty() ||
                                            address.equals(getString(R.string.retrieving_location)) ||
                                            address.equals(getString(R.string.retrieving_address))) {
                                        address = "";
                                    }
                                    // With no pin the booking uses the camera target. Otherwise it
                                    // uses the pin's position.
                                    if (pinMarker == null) {
                                        bookingManager.startDispatch(getApplication(), map.getCameraPosition().target, vehicleType, address);
                                    } else {
                                        pinMarker.getPosition();
                                        bookingManager.startDispatch(getApplication(), pinMarker.getPosition(), vehicleType, address);
                                    }
                                    success = true;
                                } else {
                                    rideDialogs.showOkDialog();
                                }
                            }else {
                                onErrorMessageDialog(new ErrorMessageHolder(getString(R.string.near_business_msg)));
                                if (pinMarker != null) {
                                    startPinAnimation();
                                }
                            }
                        }else {
                            // Out of range recentres on the session and shows the same message as
                            // the not-near case, then animates the pin if one exists.
                            centerOnSession();
                            onErrorMessageDialog(new ErrorMessageHolder(getString(R.string.near_business_msg)));
                            if (pinMarker != null) {
                                startPinAnimation();
                            }
                        }
                    }
                    break;
                case 4:
                    reset();
                    break;
                case 5:
                    showRideTimeDialog();
                    break;
                default:
                    break;
            }
        }
        return success;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // We return false to indicate that we have not consumed the event and that we wish
        // for the default behavior to occur (which is for the camera to move such that the
        // marker is centered and for the marker's info window to open, if it has one).
        return false;
    }

    /**
     * This activity is the callback for DirectionsTask, so the result comes back through onRoute
     * or onError. Coordinates are passed as strings with the "driving" mode.
     */
    public void fetchDirections(Booking dispatchOperation) {
        // The requested flag stops repeated route calls for the same dispatch. onError
        // clears it so a later cab update can retry.
        if ((dispatchOperation != null) && (!dispatchOperation.getRideState().isRouteRequested())) {
            dispatchOperation.getRideState().setRouteRequested(true);
            Location driverLocation = dispatchOperation.getDriver().getLocation();
            Location destination = dispatchOperation.toLocation();
            if ((driverLocation != null) && (destination != null)) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_current_lat", String.valueOf(driverLocation.getLatitude()));
                params.put("user_current_long", String.valueOf(driverLocation.getLongitude()));
                params.put("destination_lat", String.valueOf(destination.getLatitude()));
                params.put("destination_long", String.valueOf(destination.getLongitude()));
                params.put("directions_mode", "driving");
                new DirectionsTask(dispatchOperation, this).execute(params);

            } else {
                Log.e("BaseMainActivity", "Current location or cab location is null");
            }

        }
    }


    /**
     * Stores the route's ETA and distance on the ride state. The bar is filled only while it still
     * shows the retrieving text, with the ETA divided by 60, padded by 10% and rounded. For
     * example, an eta of 600 gives round(10 * 1.1) = 11.
     */
    @Override
    public void onRoute(Booking dispatchOperation, ArrayList<LatLng> waypoints, double eta,
                                double distance) {
        dispatchOperation.getRideState().setEta(eta, distance, dispatchOperation);
        if (notificationBar.getETA().equals(getString(R.string.retrieving_eta))) {
            notificationBar.setEta((int) Math.round((eta / 60) * 1.1));
        }
    }

    @Override
    public void onError(Booking dispatchOperation, Exception exception) {
        dispatchOperation.getRideState().setRouteRequested(false);
    }

    /**
     * Posts to the UI thread, so it is safe to call from bus handlers on other threads.
     */
    private void refreshUi() {
        runOnUiThread(new DispatchInfoRunnable(this));
    }

    /**
     * Logs the error code and message, adding the route id when there is one, then posts the error
     * handling to the UI thread.
     */
    @Subscribe
    public void onDispatchError(DispatchErrorEvent errorEvent) {
        // An error is required to handle the event. The route only adds its id to the log.
        if (errorEvent != null && errorEvent.getError() != null) {

            if (errorEvent.getRoute() != null) {
                Log.d("BaseMainActivity", "MAIN DISPATCH ERROR Code: " + errorEvent.getError().getErrorCode() + "ID: " + errorEvent.getRoute().getId()
                        + " Msg: " + errorEvent.getError().getMessage());
            } else {
                Log.d("BaseMainActivity", "MAIN DISPATCH ERROR Code: " + errorEvent.getError().getErrorCode() + " Msg: "
                        + errorEvent.getError().getMessage());
            }

            runOnUiThread(new DispatchErrorRunnable(this, errorEvent));
        } else {
            Log.d("BaseMainActivity", "onDispatchError() - DispatchErrorEvent.getError() is null! Aborting Dispatch Error execution.");
        }
    }

    @Subscribe
    public void onPassengerInfoUpdated(ResponseEvent event) {
        this.locationEnabled = false;
    }

    @Override
    public void showMessage(final String message) {
        runOnUiThread(new ShowMessageRunnable(this, message));
    }

    @Subscribe
    public void onUiUpdate(RouteHolder routeHolder) {
        onRideUpdate(routeHolder.getRoute());
    }

    @Override
    public void onCabUpdated(Booking dispatchOperation) {
        if (locationReporter.isActive()) {
            if (dispatchOperation != null && dispatchOperation.getDriver().getLocation() != null) {
                fetchDirections(dispatchOperation);
            }
        }
    }

    /**
     * Refreshes the list, then formats the smallest and largest ETA. A value of -1 or
     * Integer.MAX_VALUE shows the retrieving text, Integer.MAX_VALUE - 1 shows the critical text,
     * 0 shows "<1 min", and a value such as 7 shows "7 min". Only the second label also maps -2 to
     * the critical text. Both labels get a leading space.
     */
    private void updateEtaLabels() {
        listAdapter.notifyDataSetChanged();
        int firstEta = PassengerServices.getInstance(getApplicationContext()).getCabs().getDispatchList().getMinEta();
        int secondEta = PassengerServices.getInstance(getApplicationContext()).getCabs().getDispatchList().getMaxEta();
        String firstEtaStr = (firstEta == -1 || firstEta == Integer.MAX_VALUE) ? getString(R.string.retrieving_eta)
                : (firstEta == Integer.MAX_VALUE - 1) ? getString(R.string.criticaleta) : (firstEta == 0) ? "<1 min"
                : String.valueOf(firstEta) + " min";

        String secondEtaStr = (secondEta == -1 || secondEta == Integer.MAX_VALUE) ? getString(R.string.retrieving_eta)
                : (secondEta == Integer.MAX_VALUE - 1) ? getString(R.string.criticaleta) : (secondEta == 0) ? "<1 min"
                : (secondEta == -2) ? getString(R.string.criticaleta) : String.valueOf(secondEta) + " min";
        firstEtaText.setText(" " + firstEtaStr);
        secondEtaText.setText(" " + secondEtaStr);
    }

    public void showIncomingRequestDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(R.string.incomingrequest)
                .setMessage(R.string.incomingmessage)
                .setPositiveButton(R.string.ok, new DismissClickListener(this))
                .setNegativeButton(R.string.cancelride, new CancelDispatchClickListener(this));

        mBuilder.create();

        // Skips showing on a finishing activity, where a dialog window can no longer be attached.
        if (!isFinishing()) {
            mBuilder.show();
        }
    }

    @Override
    public void toggleBottomPanel() {
        if (bottomPanel.getVisibility() == View.INVISIBLE) {
            coachMark.hide();
            mAdressIndicator.setVisibility(View.GONE);
            lockButton.setVisibility(View.INVISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            drawerToggle.setDrawerIndicatorEnabled(false);
        } else {
            bottomPanel.setVisibility(View.INVISIBLE);
            drawerToggle.setDrawerIndicatorEnabled(true);
        }
    }

    /**
     * Chooses the pin state when no pin exists. A saved point with a ready map locks at the saved
     * point in saved-location mode, or at the camera target otherwise. With no profile or business
     * name, the pin unlocks and the camera centres on the user. When cameraPosition is true, it
     * locks at the camera target. In all other cases it unlocks. Coordinates are stored as
     * strings, and a missing key reads back as the Double.MIN_VALUE sentinel.
     */
    private void updateLocationSource(boolean cameraPosition) {
        AssistantProfile assistantProfile = serviceManager.getPassengerState();
        if (pinMarker == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            double lat = Double.valueOf(preferences.getString("business_last_loc_lat",
                    String.valueOf(Double.MIN_VALUE)));
            double lon = Double.valueOf(preferences.getString("business_last_loc_lon",
                    String.valueOf(Double.MIN_VALUE)));
            // Both coordinates must be present to reuse the saved spot. useSavedLocation decides
            // between the saved point and the current camera target.
            // map is null until MapReadyCallback runs, which comes after the first onResume.
            if (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE && map != null) {
                if (useSavedLocation) {
                    setLockedState(true, new LatLng(lat, lon));
                } else {
                    setLockedState(true, map.getCameraPosition().target);
                }
            } else if (assistantProfile == null || assistantProfile.getBusinessName() == null) {
                setLockedState(false, null);
                centerOnCurrentLocation();
            } else if (cameraPosition) {
                setLockedState(true, map.getCameraPosition().target);
            } else {
                setLockedState(false, new LatLng(assistantProfile.getBusinessLatitude(),
                        assistantProfile.getBusinessLongitude()));
            }
        } else if (assistantProfile != null && pinMarker == null){
            setLockedState(false, new LatLng(assistantProfile.getBusinessLatitude(),
                    assistantProfile.getBusinessLongitude()));
        }
    }

    // Stores the pinned location as the last business location.
    private void saveLastPinLocation(LatLng location) {
        // commit() writes synchronously, so getLastPinLocation and updateLocationSource see the
        // new point straight away.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString("business_last_loc_lat", String.valueOf(location.latitude));
        editor.putString("business_last_loc_lon", String.valueOf(location.longitude));
        editor.commit();
    }

    @Subscribe
    public void updateETA(EtaEvent event) {
        refreshUi();
    }

    @Subscribe
    public void onErrorMessageDialog(ErrorMessageHolder holder) {
        // Also called directly by requestCab for its near-business message.
        dialogManager.showOnUiThread(holder.getMessage());
    }

    @Subscribe
    public void onUnauthorizedAccess(ReconnectEvent event) {
        runOnUiThread(new GoToRegistrationRunnable(this));
    }

    @Override
    @Subscribe
    public void onServiceUnavailable(ServerErrorEvent event) {

        super.onServiceUnavailable(event);
    }

    @Override
    @Subscribe
    public void onServiceConnectionActive(StopRefreshEvent event) {

        super.onServiceConnectionActive(event);
    }

    @Subscribe
    public void showRegistrationDialog(NoLocationEvent event) {
        dialogManager.showErrorDialog();
    }

    @Override
    @Subscribe
    public void onInternetConnectionAvailable(DismissLoadingEvent event) {

        super.onInternetConnectionAvailable(event);
    }

    @Override
    @Subscribe
    public void onInternetConnectionUnavailable(TimeoutEvent event) {

        super.onInternetConnectionUnavailable(event);
    }

    @Override
    @Subscribe
    public void showProgressDialog(NamedFlag dialogEvent) {
        super.showProgressDialog(dialogEvent);
    }

    @Override
    @Subscribe
    public void hideProgressDialog(ProgressEvent event) {
        super.hideProgressDialog(event);
    }

    @Override
    @Subscribe
    public void onAppIsActivated(BooleanHolder event) {
        super.onAppIsActivated(event);
    }

    @Override
    @Subscribe
    public void onOutOfServiceArea(OutOfServiceAreaEvent event) {
        super.onOutOfServiceArea(event);
    }

    @Subscribe
    public void setUIApplicationBlocked(DispatchCompletedEvent event) {
        runOnUiThread(new RefreshConnectionRunnable(this));
    }

    /**
     * True only when backup stats exist, every request has been handled, and at least one request
     * was not found. Callers then run onDispatchReset(null).
     */
    public boolean hasPendingDispatch() {
        UiDispatchStatus uiStatus = bookingManager.getStats();
        return ((uiStatus != null) && (uiStatus.uiBackup != null)
                && uiStatus.uiBackup.allRequestsHandled()
                && (bookingManager.getStats().uiBackup.notFoundRequests != 0));
    }

    /**
     * Counts only started requests. Active or pending ones do not make the list non-empty.
     */
    private boolean isDispatchEmpty() {
        return bookingManager.getDispatchList().getStartedRequests().size() == 0;
    }

    private void updateEmptyFlag() {
        if (isDispatchEmpty()){
            dispatchListEmpty = true;
        }else {
            dispatchListEmpty = false;
        }

    }

    // Flags the request as out of range when the camera is farther than the zone radius from the business.
    private void updateDistanceCheck(){
        if (cameraLocation != null) {
            AssistantProfile profile = PassengerServices.getInstance(this).getPassengerState();
            if (profile != null && cameraLocation != null) {
                Location businessLocation = new Location("");
                businessLocation.setLatitude(profile.getBusinessLatitude());
                businessLocation.setLongitude(profile.getBusinessLongitude());
                outOfRange = businessLocation.distanceTo(cameraLocation) > zoneRadiusMeters;
            }
        }
    }

    /**
     * Safe to call when there is no pin. Nulling the field is what lets updateLocationSource and
     * requestCab treat the pin as gone.
     */
    private void removePinMarker() {
        if (pinMarker != null) {
            pinMarker.remove();
            pinMarker = null;
        }
    }

    /**
     * Runs before every cab request, so an old ETA never shows for a new booking.
     */
    private void resetBookingState() {
        dispatchPending = false;
        notificationBar.resetEta();
    }

    // The pin last stored by saveLastPinLocation, or null when none was saved.
    private LatLng getLastPinLocation() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        double lat = Double.valueOf(preferences.getString("business_last_loc_lat", String.valueOf(Double.MIN_VALUE)));
        double lon = Double.valueOf(preferences.getString("business_last_loc_lon", String.valueOf(Double.MIN_VALUE)));
        return (lat != Double.MIN_VALUE && lon != Double.MIN_VALUE) ? new LatLng(lat, lon) : null;
    }

    /**
     * These static methods give code outside the class access to private views, state and methods.
     */
    public static BusinessNotificationBar getNotificationBar(MainActivity activity) {
        return activity.notificationBar;
    }

    public static RelativeLayout getBottomPanel(MainActivity activity) {
        return activity.bottomPanel;
    }

    public static ImageView getLockButton(MainActivity activity) {
        return activity.lockButton;
    }

    public static CoachMarkView getCoachMark(MainActivity activity) {
        return activity.coachMark;
    }

    public static Object getSyncLock(MainActivity activity) {
        return activity.syncLock;
    }

    public static boolean isDispatchListEmpty(MainActivity activity) {
        return activity.dispatchListEmpty;
    }

    public static void updateEtaText(MainActivity activity) {
        activity.updateEtaLabels();
    }

    /**
     * Runs on the caller's thread, unlike onRideUpdate, which posts to the UI thread. Callers must
     * already be on the UI thread.
     */
    public static void handleDispatchState(MainActivity activity, Booking booking) {
        activity.handleDispatchState(booking);
    }

    /**
     * Locking with a null pinLocation is not allowed, as in the instance method.
     */
    public static void setLockedState(MainActivity activity, boolean locked, LatLng pinLocation) {
        activity.setLockedState(locked, pinLocation);
    }

    public static void resetDispatch(MainActivity activity) {
        activity.resetDispatch();
    }

    public static void showReceiptDialog(MainActivity activity) {
        activity.showReceiptDialog();
    }

    // What the base's showRideTimeDialog does, which this class overrides.
    public static void openRideTimeDialog(MainActivity activity) {
        activity.dialogManager.showRideTimeDialog();
    }

    /**
     * Used by the runnable that setUIApplicationBlocked posts.
     */
    public static void refreshConnectionState(MainActivity activity) {
        activity.refreshConnectionState();
    }

    public static void refreshUi(MainActivity activity) {
        activity.refreshUi();
    }
}
