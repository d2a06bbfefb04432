/*
 * Abstract map screen that links device location fixes, the map camera, a circular zone around the
 * profile's business and markers for nearby cabs to the passenger service controllers. onCreate
 * wires services and views, starts the PassengerServices service and the NearbyController and
 * shows the loading and startup dialogs; onStart/onStop and onResume/onPause start and stop
 * location updates and polling in pairs. Fixes go through onLocationChanged, which moves the
 * camera, hands accurate fixes to the controllers and reports one qualifying fix; camera moves go
 * through onCameraChange, which checks the zone and schedules a delayed address lookup. The
 * internetAvailable and serviceConnected flags together drive the no-internet hint, and the cabs
 * list is guarded by lock.
 */
package com.evdatia.app.activities;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.m4b.maps.CameraUpdateFactory;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.GoogleMap.OnCameraChangeListener;
import com.google.android.m4b.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.m4b.maps.LocationSource.OnLocationChangedListener;
import com.google.android.m4b.maps.model.BitmapDescriptor;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.Circle;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.urbanairship.google.PlayServicesUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.evdatia.app.R;
import com.evdatia.app.EvdaTiaApplication;
import com.evdatia.app.activities.base.BaseActionBarActivity;
import com.evdatia.app.services.PassengerServices;
import com.evdatia.app.view.CoachMarkView;
import com.evdatia.app.view.ZCMapFragment;
import com.evdatia.app.view.EvdaTiaDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import unnamed.AbsPrefs;
import unnamed.AddMarkerRunnable;
import unnamed.AddressAnimationListener;
import unnamed.AddressUpdateRunnable;
import unnamed.AppShareTarget;
import unnamed.AppVersion;
import unnamed.AssistantProfile;
import unnamed.BaseDialogs;
import unnamed.BooleanHolder;
import unnamed.Booking;
import unnamed.ConnectivityErrorHandler;
import unnamed.CancellableRequest;
import unnamed.DismissLoadingEvent;
import unnamed.DispatchController;
import unnamed.DispatchList;
import unnamed.DistanceCheckRunnable;
import unnamed.OutOfServiceAreaRunnable;
import unnamed.DrawerAboutClickListener;
import unnamed.DrawerItemClickListener;
import unnamed.AnalyticsTracker;
import unnamed.ErrorResponse;
import unnamed.FadeOutRunnable;
import unnamed.GeoPoint;
import unnamed.GeocodeResponseHandler;
import unnamed.HelpClickListener;
import unnamed.HideNoInternetRunnable;
import unnamed.HidePinCoachMarkRunnable;
import unnamed.LiveApi;
import unnamed.LocationFetchRunnable;
import unnamed.LocationProvider;
import unnamed.LocationSettingsDialogListener;
import unnamed.MainDrawerToggle;
import unnamed.MapCameraCallback;
import unnamed.MapReadyCallback;
import unnamed.MapTouchHandler;
import unnamed.MarkerAnimator;
import unnamed.MessageNotifier;
import unnamed.NamedFlag;
import unnamed.NearbyController;
import unnamed.NearbyListener;
import unnamed.PassengerController;
import unnamed.ProgressEvent;
import unnamed.PruneItemsRunnable;
import unnamed.QuickGuideClickListener;
import unnamed.AppVersionResultHandler;
import unnamed.AppUpdateDialogRunnable;
import unnamed.ServiceArea;
import unnamed.ServiceDownRequest;
import unnamed.OutOfServiceAreaEvent;
import unnamed.SessionTracker;
import unnamed.SettingsClickListener;
import unnamed.ShareChooserClickListener;
import unnamed.ShowNoInternetRunnable;
import unnamed.RemoveCabRunnable;
import unnamed.StopCarRunnable;
import unnamed.StopRefreshEvent;
import unnamed.TimeoutEvent;
import unnamed.ServerErrorEvent;
import unnamed.VerbiageManager;
import unnamed.EvdaTiaInfoDialog;

/**
 * Receives camera moves, the my-location button, location fixes and nearby cab updates; subclasses
 * supply the booking update, message display and overlay reset.
 */
public abstract class BaseMainActivity  extends BaseActionBarActivity implements
        OnCameraChangeListener,
        OnMyLocationButtonClickListener, OnLocationChangedListener, NearbyListener {

    /**
     * Fixes less accurate than this many meters are not passed to the service controller or the
     * reporter, and are not used for sendDriverLocation.
     */
    protected static int maxAccuracyMeters = 2000;
    /**
     * Zone radius in meters around the business, used by checkOutOfRange and the drawn circle; it
     * is static, so onCreate's 1000 replaces the 150 default for every instance.
     */
    public static float zoneRadiusMeters = 150;
    /**
     * isNearBusiness counts a fix within this many meters as near; onCreate also sets it to 1000.
     */
    protected static float gpsRadiusMeters = 1000;
    protected NearbyController locationReporter;
    public Marker pinMarker;
    public BitmapDescriptor pinIcon;
    public Circle radiusCircle;
    /**
     * With this set and a profile business name present, updateAddressIndicator looks up the
     * stored business coordinates instead of the camera center.
     */
    protected boolean useSavedLocation;
    protected boolean savedLocationApplied; // whether shared prefs location has been applied at least once
    /**
     * Stays null until the first postDelayedLocationTask call creates it.
     */
    protected Runnable delayedLocationTask;
    public CircleOptions radiusCircleOptions;
    /**
     * Static, so it reflects whichever instance last ran onResume or onPause.
     */
    public static  boolean isResumed;
    /**
     * Replaced and cancelled by fetchServiceDownMessage, and cancelled in onDestroy.
     */
    private CancellableRequest pendingRequest;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    private boolean hasStarted;
    /**
     * Set by the first fix with accuracy of 3000 m or better; it makes that fix the only one that
     * dismisses the loading dialog.
     */
    private boolean firstFixReceived;
    public Bus eventBus;
    public BaseDialogs dialogManager;
    public PassengerController serviceManager;
    protected LiveApi connectionManager;
    protected DispatchController bookingManager;
    public VerbiageManager verbiageManager;
    protected MessageNotifier messageNotifier;
    /**
     * Created in initViews; onPostCreate calls syncState on it, so initViews must have run before
     * then.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * These fields are filled by ButterKnife.bind in initViews and are null before that call.
     */
    @Bind(R.id.gs_toolbar)
    Toolbar mToolbar;
    @Bind(R.id.no_internet_hint)
    public TextView mNoInternetHint;
    @Bind(R.id.crosshair_symbol)
    ImageView mCrossHair;
    @Bind(R.id.drawer_layout)
    public DrawerLayout mDrawerLayout;
    @Bind(R.id.first_name)
    TextView mPassengerFirstname;
    @Bind(R.id.business_name)
    TextView mBusinessName;
    @Bind(R.id.phone_number)
    TextView mPassengerPhonenumber;
    @Bind(R.id.email)
    TextView mPassengerMail;
    @Bind(R.id.drawer_linear_layout)
    public View mDrawerLinearLayout;
    @Bind(R.id.address_indicator_streetname)
    public TextView mAdressIndicatorStreetName;
    @Bind(R.id.bottom_drawer_bar)
    public View mAdressIndicator;
    @Bind(R.id.out_of_service_area_layout)
    RelativeLayout mOutOfServiceAreaRelativeLayout;
    @Bind(R.id.coach_marks_view)
    public CoachMarkView mPinCoachMark;

    public String customErrorMessage;


    public Location currentLocation;
    protected boolean locationEnabled;
    protected boolean serviceConnected;
    /**
     * True from onCreate until sendDriverLocation gets a fix within maxAccuracyMeters; while it is
     * true and both connectivity flags hold, fixes are reported.
     */
    protected boolean awaitingLocation;
    protected boolean ready;
    protected ProgressDialog loadingDialog;
    protected EvdaTiaDialog locationDialog;
    public GoogleMap map;
    protected LocationProvider locationProvider;
    /**
     * Guards cabs: findCabById, clearCabs, removeCabById and removeCabsByIds synchronize on it.
     */
    public final Object lock = new Object();
    /* Connectivity state */

    // Assume active network on load
    protected boolean internetAvailable = true;
    /** Whether to keep centering the camera on the current location. */
    public boolean followCamera = true;

    /**
     * Set by checkOutOfRange to whether the last checked position lies farther than
     * zoneRadiusMeters from the business.
     */
    public boolean outOfRange = false;
    /* Map overlays */

    public ArrayList<MarkerAnimator> cabs = new ArrayList<>();
    /**
     * Posts outOfRangeCheckTask 5 s after the position comes back inside the zone; leaving the
     * zone removes pending posts.
     */
    private Handler radiusHandler = new Handler();
    private Runnable outOfRangeCheckTask = new HidePinCoachMarkRunnable(this);
    /**
     * Before this turns true, a fix at zoom 11 or above moves the camera without animation; after
     * it, every followed fix animates.
     */
    public boolean initialZoomDone = false;
    public boolean serviceAreaClear = true;
    private ArrayList<Polygon> outOfServicePolygons = new ArrayList<>();
    /**
     * Camera target; onCameraChange copies it into previousCameraLocation before overwriting it,
     * so the pair gives the distance of the last move.
     */
    public Location cameraLocation = new Location("");
    Location previousCameraLocation = new Location("");
    protected Handler delayHandler = new Handler();
    /**
     * Target of the delayed address lookup, set either to the stored business coordinates or to
     * the camera center, and read by other classes through getBusinessLocation.
     */
    private Location businessLocation = new Location("");
    public int pinFillColor =  0x88A7E500;
    public int pinStrokeColor = 0x22A7E500;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initServices must come first: initViews, the startup dialogs and the reporter all use
        // the managers it creates.
        initServices();
        initViews();
        ready = true;
        awaitingLocation = true;
        hasStarted = false;
        if(serviceManager == null){
            PassengerServices.initialize(this);
        }
        Intent serviceIntent = new Intent(this, PassengerServices.class);
        startService(serviceIntent);
        // attach receives the three controllers created in initServices, so this must follow that
        // call.
        locationReporter = new NearbyController(this, this);
        locationReporter.attach(serviceManager, bookingManager, connectionManager);
        serviceConnected = true;
        // Replaces the static defaults for all instances; the zone circle and isNearBusiness both
        // use 1000 m from here on.
        BaseMainActivity.zoneRadiusMeters = 1000.f;
        BaseMainActivity.gpsRadiusMeters = 1000.f;
        dialogManager.showLoadingDialog();
        // Runs after the loading dialog is shown, so the startup dialog appears over it.
        showStartupDialogs();
    }

    /**
     * Sets the dialog manager, the service controller and, through it, the connection and booking
     * managers, plus the verbiage manager and message notifier; almost every later method
     * dereferences these fields.
     */
    protected void initServices() {

        dialogManager = new BaseDialogs(this, analyticsTracker);
        serviceManager = PassengerServices.getController(getApplicationContext());
        connectionManager = serviceManager.getLiveApi();
        bookingManager = serviceManager.getCabs();
        verbiageManager = ((EvdaTiaApplication) getApplication()).getVerbiageManager();
        messageNotifier = new MessageNotifier(this, dialogManager);
    }

    /**
     * Builds one info dialog whose first section marks a missing network and whose second marks
     * GPS being off, and shows it only when some section is visible; with no problem and AbsPrefs
     * reporting inactive, it asks for the app version instead.
     */
    protected void showStartupDialogs() {
        EvdaTiaInfoDialog infoDialog = new EvdaTiaInfoDialog(this);
        if (!connectionManager.isNetworkAvailable()) {
            showNoInternetHint();
            locationEnabled = true;
            infoDialog.setFirstSectionVisible(true);
        }
        // isLocationEnabled also dismisses the loading dialog when GPS is off.
        if (!isLocationEnabled()) {
            infoDialog.setSecondSectionVisible(true);
        }
        if(infoDialog.hasVisibleSection()){
            infoDialog.setTitle(getString(R.string.dialog_oops));
            infoDialog.setMessage(getString(R.string.good_stuff_coming));
            showDialogSafely(infoDialog);
        } else if(AbsPrefs.isAbsInactive(this)){
            AppVersionResultHandler versionHandler = new AppVersionResultHandler(this);
            connectionManager.checkAppVersion(versionHandler);
        }
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // drawerToggle exists only once initViews has run in onCreate, which is why syncState
        // waits for onPostCreate.
        drawerToggle.syncState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Shows the hint directly when the network is down; the hint is hidden again only through
        // updateConnectionState.
        if (!connectionManager.isNetworkAvailable()) {
            mNoInternetHint.setVisibility(View.VISIBLE);
        }
        refreshPassengerInfo();
        if(bookingManager != null){
            bookingManager.startPolling();
        }
        refreshConnectionState();
        // Pending messages are shown after the passenger info and polling have been refreshed.
        messageNotifier.showPendingMessage();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears every notification this app has posted whenever the screen comes back to the
        // foreground.
        notificationManager.cancelAll();
        SessionTracker.resume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The Play Services prompt runs only when the Play Store is present.
        if (PlayServicesUtils.isGooglePlayStoreAvailable()) {
            PlayServicesUtils.handleAnyPlayServicesError(this);
        }
        if (locationReporter != null){
            locationReporter.startPolling();
        }
        if (locationProvider != null){
            locationProvider.activate(this);
        }
        // Replays the last known fix, so the camera and reporting continue from it before a fresh
        // fix arrives.
        if (currentLocation != null){
            onLocationChanged(currentLocation);
        }
        verbiageManager.fetchVerbiage();
    }

    @Override
    protected void onStop() {
        // Stops what onStart started; booking polling was already stopped in onPause, so this is a
        // second stop.
        if (locationReporter != null){
            locationReporter.stopPolling();
        }
        if (locationProvider != null) {
            locationProvider.removeAndDeactivate(this);
        }
        if (bookingManager != null) {
            bookingManager.stopPolling();
        }
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        if (bookingManager != null) {
            bookingManager.stopPolling();
        }
        SessionTracker.pause(this);
    }

    @Override
    protected void onDestroy() {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // The booking manager leaves the bus only when the background service is no longer
        // running.
        if(!PassengerServices.isRunning()){
            bookingManager.unregisterBus();
        }
        eventBus.unregister(this);
        dismissProgress(loadingDialog);
        super.onDestroy();
    }

    /**
     * Otto delivers this by event type; it marks the internet available, updates the hint and
     * refreshes the booking state only when locationEnabled is set.
     */
    @Subscribe
    public void onInternetConnectionAvailable(final DismissLoadingEvent event){
        internetAvailable = true;
        updateConnectionState();
        if (locationEnabled){
            refreshBookingState();
        }
    }

    /**
     * A timeout marks the internet unavailable, shows the hint and dismisses the loading dialog.
     */
    @Subscribe
    public void onInternetConnectionUnavailable(final TimeoutEvent event) {
        internetAvailable = false;
        updateConnectionState();
        dismissProgress(loadingDialog);
    }

    /**
     * Acts only when AbsPrefs reports inactive: fetches the profile and refreshes the push
     * channel.
     */
    private void refreshBookingState(){
        if (AbsPrefs.isAbsInactive(this)) {
            bookingManager.fetchProfile();
            serviceManager.getPushService().refreshPushChannel();
        }

    }

    /**
     * The hint shows when either flag is false and is hidden only when both are true.
     */
    protected void updateConnectionState(){
        if(!internetAvailable || !serviceConnected){
            showNoInternetHint();
        } else if( internetAvailable && serviceConnected) {
            if (internetAvailable && serviceConnected) {
                hideNoInternetHint();
            }
        }
    }

    /**
     * Posts the change only when the hint is not already gone, and runs it on the UI thread
     * because Otto events and network callbacks can arrive on other threads.
     */
    private void hideNoInternetHint(){
        if(mNoInternetHint.getVisibility() != View.GONE) {
            runOnUiThread(new HideNoInternetRunnable(this));
        }
    }

    /**
     * Posts the change only when the hint is not already visible, again through runOnUiThread.
     */
    private void showNoInternetHint(){
        if(mNoInternetHint.getVisibility() != View.VISIBLE){
            runOnUiThread(new ShowNoInternetRunnable(this));
        }
    }

    /**
     * Reuses one runnable instance so that cancelDelayedTask can remove any pending post. The
     * delay is in milliseconds.
     */
    public void postDelayedLocationTask(long delayMillis){
        // Repeated calls post the same instance again, and each post runs unless cancelDelayedTask
        // removes it.
        if(delayedLocationTask == null){
            delayedLocationTask = new LocationFetchRunnable(this);
        }
        // Recreates the handler in case it was cleared, so the post always has a handler.
        if(delayHandler == null){
            delayHandler = new Handler();
        }
        delayHandler.postDelayed(delayedLocationTask, delayMillis);
    }

    /**
     * removeCallbacks drops every pending post of the shared runnable at once.
     */
    public void cancelDelayedTask(){
        if(delayHandler != null) {
            delayHandler.removeCallbacks(delayedLocationTask);
        }
    }

    /**
     * Geocoder blocks on I/O, so the result is handed to the UI thread. On IOException the lookup
     * goes over HTTP instead.
     */
    public void reverseGeocode(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            // Asks for at most one address; the returned list is handed to the UI thread as it is.
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            runOnUiThread(new AddressUpdateRunnable(this, addresses));
        } catch (IOException e) {
            Log.v("DriverToolBar", "geocoder failed, moving on to HTTP");
            GeocodeResponseHandler responseHandler = new GeocodeResponseHandler(this);
            connectionManager.reverseGeocode(responseHandler, latitude, longitude);
        }
    }

    /**
     * Records the move, checks the zone and reports the camera target, then refreshes the address
     * only after a real move while the address bar is visible.
     */
    @Override
    public void onCameraChange(CameraPosition position) {
        // The old target is saved first so the move distance can be measured below.
        previousCameraLocation.setLatitude(cameraLocation.getLatitude());
        previousCameraLocation.setLongitude(cameraLocation.getLongitude());

        cameraLocation.setLatitude(position.target.latitude);
        cameraLocation.setLongitude(position.target.longitude);
        if(currentLocation != null){
            // Accuracy is copied only when positive, so a fix without accuracy leaves the camera
            // location's value unchanged.
            if(currentLocation.getAccuracy() > 0){
                cameraLocation.setAccuracy(currentLocation.getAccuracy());
            }
        }

        // The camera target, not the device fix, is checked against the zone and sent to the
        // service controller.
        checkOutOfRange(cameraLocation);
        serviceManager.setLocation(cameraLocation);

        if (mAdressIndicator.getVisibility() == View.VISIBLE) {
            // A pan of 2.5 m keeps the shown address; 3 m or more starts a new lookup.
            if (previousCameraLocation.distanceTo(cameraLocation) >= 3.0f) {
                updateAddressIndicator();
            }
        }
    }

    /**
     * Two paths: while the saved business location is in use, it reads the stored coordinates once
     * and posts the lookup at once; otherwise, with no current dispatch, it fades out the street
     * name and restarts a 2 s delayed lookup at the camera center.
     */
    public void updateAddressIndicator() {
        if (useSavedLocation && serviceManager.getPassengerState() != null &&
                serviceManager.getPassengerState().getBusinessName() != null) {
            if (!savedLocationApplied) {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                // Coordinates are stored as strings; a missing key yields Double.MIN_VALUE, the
                // smallest positive double, not a negative value.
                double latitude = Double.valueOf(preferences.getString("business_last_loc_lat", String.valueOf(Double.MIN_VALUE)));
                double longitude = Double.valueOf(preferences.getString("business_last_loc_lon", String.valueOf(Double.MIN_VALUE)));
                businessLocation.setLatitude(latitude);
                businessLocation.setLongitude(longitude);
                postDelayedLocationTask(0L);
                savedLocationApplied = true;
            }
        } else if (bookingManager.getCurrentDispatch() == null ) {
            // Skips the fade when the fetching-address placeholder is already shown.
            if (!mAdressIndicatorStreetName.getText().toString().equals(getString(R.string.fetching_address))) {
                mAdressIndicatorStreetName.startAnimation(fadeOutAnimation);
            }
            // Cancelling before each post means a burst of camera moves leads to a single lookup 2
            // s after the last move.
            cancelDelayedTask();
            businessLocation.setLatitude(cameraLocation.getLatitude());
            businessLocation.setLongitude(cameraLocation.getLongitude());
            postDelayedLocationTask(2000L);
            // Clearing the flag lets the saved-location path load the stored coordinates again the
            // next time it is taken.
            savedLocationApplied = false;
        }
    }

    /**
     * Stops following the device and centers on the stored business coordinates when present,
     * otherwise on the current fix.
     */
    @Override
    public boolean onMyLocationButtonClick() {
        followCamera = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        double latitude = Double.valueOf(preferences.getString("business_last_loc_lat", String.valueOf(Double.MIN_VALUE)));
        double longitude = Double.valueOf(preferences.getString("business_last_loc_lon", String.valueOf(Double.MIN_VALUE)));
        // Double.MIN_VALUE from the default marks a missing key; a stored value equal to it is
        // treated the same way.
        if (latitude != Double.MIN_VALUE) {
            centerOnLocation(new LatLng(latitude, longitude));
        } else {
            centerOnCurrentLocation();
        }
        // Returning false lets the map also run its default my-location camera move.
        return false;
    }

    /**
     * With a profile, turns following back on and centers on its business coordinates; without one
     * it falls back to onMyLocationButtonClick, which turns following off.
     */
    public boolean centerOnSession() {
        AssistantProfile profile = serviceManager.getPassengerState();
        if(profile != null) {
            followCamera = true;
            double latitude = profile.getBusinessLatitude();
            double longitude = profile.getBusinessLongitude();
            centerOnLocation(new LatLng(latitude, longitude));
        } else {
            onMyLocationButtonClick();
        }
        return false;
    }

    /**
     * Measures from the profile's business point to the given location and sets outOfRange; out of
     * range with a named business shows the circle, and back inside with the circle shown it posts
     * the check task 5 s later. With the 1000 m radius, 1200 m shows the circle and 800 m posts
     * the task.
     */
    public void checkOutOfRange(Location location) {
        // Nothing is checked until a device fix exists, even when a camera location is passed in.
        if(currentLocation != null && location != null) {
            AssistantProfile profile = serviceManager.getPassengerState();
            if(profile != null) {
                Location business = new Location("");
                business.setLatitude(profile.getBusinessLatitude());
                business.setLongitude(profile.getBusinessLongitude());
                float distance = business.distanceTo(location);
                outOfRange = distance > zoneRadiusMeters;
                if(distance > zoneRadiusMeters && profile.getBusinessName() != null) {
                    if(!radiusCircle.isVisible()) {
                        showRadiusCircleAt(new LatLng(profile.getBusinessLatitude(), profile.getBusinessLongitude()));
                    }

                    // Leaving the zone removes any pending task from an earlier return inside.
                    radiusHandler.removeCallbacks(outOfRangeCheckTask);
                } else if(radiusCircle.isVisible()) {
                    // Each call inside the zone while the circle is visible posts another copy;
                    // only the out-of-range branch removes pending posts.
                    radiusHandler.postDelayed(outOfRangeCheckTask, 5000L);
                }
            }
        }

    }

    /**
     * Reads zoneRadiusMeters at call time, so the circle uses the 1000 m set in onCreate.
     */
    private void showRadiusCircleAt(LatLng center) {
        radiusCircle.setCenter(center);
        radiusCircle.setRadius(zoneRadiusMeters);
        radiusCircle.setVisible(true);
    }

    /**
     * Binds the views, sets up the toolbar, loading dialog, location provider, map fragment and
     * drawer, then prepares the address fade animations.
     */
    private void initViews(){
        // Must run first: the toolbar and drawer fields it fills are used right after.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // The last two arguments make the dialog indeterminate and cancelable; the first accurate
        // fix or a connection failure dismisses it.
        loadingDialog = ProgressDialog.show(this, null, getString(R.string.message_reaching_partner), true, true);
        locationProvider = new LocationProvider(this);
        // The provider is activated here and again in onStart, and onStop deactivates it.
        locationProvider.activate(this);
        MapTouchHandler touchHandler = new MapTouchHandler(this);
        ZCMapFragment mapFragment = (ZCMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);
        mapFragment.setTouchListener(touchHandler);
        // The map arrives asynchronously, so methods that use map check it for null first.
        mapFragment.getMapAsync(new MapReadyCallback(this));
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLinearLayout = findViewById(R.id.drawer_linear_layout);
        drawerToggle = new MainDrawerToggle(this, this, mDrawerLayout, R.drawable.ic_navigation_menu_24dp, R.string.app_name, R.string.app_name);
        mDrawerLayout.setDrawerListener(drawerToggle);
        View requestItem = findViewById(R.id.drawer_menu_item_request);
        View quickGuideItem = findViewById(R.id.drawer_menu_item_quick_guide);
        View helpItem = findViewById(R.id.drawer_menu_item_help);
        View settingsItem = findViewById(R.id.drawer_menu_item_settings);
        View aboutItem = findViewById(R.id.drawer_menu_item_about);
        View shareItem = findViewById(R.id.drawer_menu_item_share);
        View deactivateItem = findViewById(R.id.drawer_menu_item_deactivate);
        View logOutItem = findViewById(R.id.drawer_menu_item_log_out);
        // Four items start hidden; of these, only the request and share items get listeners below.
        requestItem.setVisibility(View.GONE);
        shareItem.setVisibility(View.GONE);
        deactivateItem.setVisibility(View.GONE);
        logOutItem.setVisibility(View.GONE);
        requestItem.setOnClickListener(new DrawerItemClickListener(this));
        quickGuideItem.setOnClickListener(new QuickGuideClickListener(this));
        helpItem.setOnClickListener(new HelpClickListener(this));
        settingsItem.setOnClickListener(new SettingsClickListener(this));
        aboutItem.setOnClickListener(new DrawerAboutClickListener(this));
        shareItem.setOnClickListener(new ShareChooserClickListener(this));

        // Depends on serviceManager, so initServices must already have run.
        refreshPassengerInfo();

        // Both fades last 500 ms and keep their end alpha; only the fade-out has a listener, and
        // updateAddressIndicator starts it on the street name.
        fadeInAnimation = new AlphaAnimation(0.0F, 1.0F);
        fadeInAnimation.setDuration(500L);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeOutAnimation.setDuration(500L);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new AddressAnimationListener(this));
    }

    public void onBookingCleared() {
    }


    @OnClick(R.id.out_of_service_img)
    public void onCloseOutServiceImageViewClicked(){
        hideOutOfServiceArea();
    }

    @OnClick(R.id.bottom_drawer_bar)
    public void onAddressIndicatorBarClicked(){
    }

    /**
     * Starts the chosen intent, then tracks it by the weight set in buildShareIntents: 1 as
     * Facebook, 2 as Twitter, anything else as other.
     */
    private void performShare(AppShareTarget target) {
        startActivity(target.intent);
        switch(target.weight) {
            case 1:
                analyticsTracker.trackShareFacebook();
                break;
            case 2:
                analyticsTracker.trackShareTwitter();
                break;
            default:
                analyticsTracker.trackShareOther();
        }

    }

    /**
     * Queries every activity that handles a plain-text SEND, then builds one explicit intent per
     * match: a Facebook match gets only facebookText, a Twitter match only twitterText, and the
     * rest get subject and text. An empty query result gives an empty list.
     */
    private ArrayList<AppShareTarget> buildShareIntents(String subject, String text, String facebookText, String twitterText) {
        ArrayList<AppShareTarget> targets = new ArrayList<>();
        Intent sendIntent = new Intent("android.intent.action.SEND");
        sendIntent.setType("text/plain");
        sendIntent.putExtra("android.intent.extra.TEXT", text);
        sendIntent.putExtra("android.intent.extra.SUBJECT", subject);
        List<ResolveInfo> activities = getPackageManager().queryIntentActivities(sendIntent, 0);
        if(!activities.isEmpty()) {
            Iterator<ResolveInfo> iterator = activities.iterator();

            while(iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                AppShareTarget target = new AppShareTarget();
                target.resolveInfo = info;
                target.intent = new Intent("android.intent.action.SEND");
                target.intent.setType("text/plain");
                // Case-insensitive substring test on package or class name, with Facebook checked
                // first, so a package containing "facebook" wins even when its class name contains
                // "twitter".
                if(!info.activityInfo.packageName.toLowerCase().contains("facebook") && !info.activityInfo.name.toLowerCase().contains("facebook")) {
                    if(!info.activityInfo.packageName.toLowerCase().contains("twitter") && !info.activityInfo.name.toLowerCase().contains("twitter")) {
                        target.intent.putExtra("android.intent.extra.SUBJECT", subject);
                        target.intent.putExtra("android.intent.extra.TEXT", text);
                        target.intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        target.intent.setPackage(info.activityInfo.packageName);
                        target.weight = 0;
                        targets.add(target);
                    } else {
                        target.intent.putExtra("android.intent.extra.TEXT", twitterText);
                        target.intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        target.intent.setPackage(info.activityInfo.packageName);
                        target.weight = 2;
                        targets.add(target);
                    }
                } else {
                    target.intent.putExtra("android.intent.extra.TEXT", facebookText);
                    target.intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                    target.intent.setPackage(info.activityInfo.packageName);
                    target.weight = 1;
                    targets.add(target);
                }
            }
        }

        return targets;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            currentLocation = location;
            // 3000 m is looser than maxAccuracyMeters (2000), so a 2500 m fix dismisses the
            // loading dialog but is not reported.
            if (!firstFixReceived && location.getAccuracy() <= 3000.0F) {
                firstFixReceived = true;
                dismissProgress(loadingDialog);
            }
            if( AbsPrefs.isAbsInactive(this)){
            }
            // Below zoom 11 the camera animates in to 17; after the first zoom it animates at the
            // current zoom; before that, at zoom 11 or above, it jumps without animation. Zoom 8
            // animates to 17, while zoom 14 before any zoom just moves.
            if (followCamera) {
                LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
                if (map != null) {
                    float zoom = map.getCameraPosition().zoom;
                    if (initialZoomDone || zoom < 11.0F) {
                        if (zoom < 11.0F) {
                            zoom = 17.0F;
                        }

                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
                        initialZoomDone = true;
                    } else {
                        map.moveCamera(CameraUpdateFactory.newLatLng(position));
                    }
                }
            }

            // Only fixes within maxAccuracyMeters reach the service controller and the reporter.
            if (location.getAccuracy() <= maxAccuracyMeters) {
                serviceManager.setLocation(location);
                locationReporter.onLocationChanged(location);
            }

            // A fix is reported only when isAbsActive is false, a report is still awaited and both
            // connectivity flags are true; otherwise the dialog shows success text when connected,
            // or failure text and a timeout when not.
            if (AbsPrefs.isAbsActive(this) || !awaitingLocation || !internetAvailable || !serviceConnected) {
                if (internetAvailable && serviceConnected) {
                    if (internetAvailable && serviceConnected) {
                        dialogManager.cancelTimeout();
                        dialogManager.showSuccessText();
                    }
                } else {
                    dialogManager.showFailureText();
                    dialogManager.startTimeout();
                }
            } else {
                sendDriverLocation(location);
            }
        }

    }

    /**
     * Clears awaitingLocation only for a fix within maxAccuracyMeters, so poorer fixes keep being
     * offered until one qualifies.
     */
    private void sendDriverLocation(Location location) {
        if (location.getAccuracy() <= maxAccuracyMeters) {
            awaitingLocation = false;
            reportCurrentLocation();
            analyticsTracker.trackLocation(location);
        }
    }

    /**
     * Compares the current fix with the profile's business point; a distance equal to
     * gpsRadiusMeters counts as near, so 1000 m is true and 1000.5 m is false. With no fix it
     * returns false.
     */
    public boolean isNearBusiness() {
        Location location = currentLocation;
        if(location != null) {
            Location business = new Location("");
            AssistantProfile profile = (AssistantProfile)serviceManager.getState();
            business.setLatitude(profile.getBusinessLatitude());
            business.setLongitude(profile.getBusinessLongitude());
            float distance = location.distanceTo(business);
            String message = "GPS: " + location.getLatitude() + ", " + location.getLongitude() + ", BIZ: " + business.getLatitude() + ", " + business.getLongitude() + ", dis: " + distance;
            Log.v("GPSZCBaseActivity", message);
            return !(distance > gpsRadiusMeters);
        } else {
            return false;
        }
    }

    /**
     * Adds the pin only once; with an existing marker nothing changes, and a null position leaves
     * it unset so a later call can add it.
     */
    public void showPinMarker(LatLng position) {

        if (pinMarker == null) {
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.pin_shadow);
            if (position != null) {
                pinMarker = map.addMarker(new MarkerOptions().position(position).icon(icon));
            }
        }
    }

    /**
     * Posts the frame runnable once on a new Handler, passing the start time from uptimeMillis,
     * the linear interpolator and that handler.
     */
    private void runPinAnimation() {
        if (map != null && pinMarker != null) {
            Handler handler = new Handler();
            long startTime = SystemClock.uptimeMillis();
            LinearInterpolator interpolator = new LinearInterpolator();
            handler.post(new FadeOutRunnable(this, startTime, interpolator, handler));
        }
    }

    protected void startPinAnimation() {
        if (pinMarker != null) {
            runPinAnimation();
        }
    }


    /**
     * Same zoom rule as onLocationChanged (below 11 becomes 17, otherwise kept), then rechecks the
     * zone against the device fix.
     */
    public void centerOnCurrentLocation() {
        if (map != null && currentLocation != null) {
            float zoom = map.getCameraPosition().zoom;
            if (zoom < 11.0F) {
                zoom = 17.0F;
            }

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), zoom), new MapCameraCallback(this));
            initialZoomDone = true;
            checkOutOfRange(currentLocation);
        }

    }


    /**
     * Same zoom rule as centerOnCurrentLocation, but without a zone check.
     */
    public void centerOnLocation(LatLng position) {
        if (map != null && position != null) {
            float zoom = map.getCameraPosition().zoom;
            if (zoom < 11.0F) {
                zoom = 17.0F;
            }

            map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, zoom), new MapCameraCallback(this));
            initialZoomDone = true;
        }

    }


    /**
     * Only the GPS provider is checked, so network location alone counts as disabled; a false
     * result also dismisses the loading dialog.
     */
    protected boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager)this.getSystemService(LOCATION_SERVICE);
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            dismissProgress(loadingDialog);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Like isLocationEnabled, but also shows a dialog; it is built once, reused and not shown
     * again while already showing.
     */
    protected boolean checkLocationWithDialog() {
        LocationManager locationManager = (LocationManager)this.getSystemService(LOCATION_SERVICE);
        if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            dismissProgress(loadingDialog);
            if(locationDialog == null) {
                locationDialog = new EvdaTiaDialog(this, new LocationSettingsDialogListener(this));
                locationDialog.setTitleText(getString(R.string.dialog_oops));
                locationDialog.setMessage(getString(R.string.dialog_location_expired_body));
                locationDialog.setPositiveText(getString(R.string.good_stuff_coming));
            }

            if(!locationDialog.isShowing()) {
                locationDialog.show();
            }

            return false;
        } else {
            return true;
        }
    }


    /**
     * Loads the session only when AbsPrefs reports inactive.
     */
    protected void refreshConnectionState() {
        if( AbsPrefs.isAbsInactive(this)){
            connectionManager.loadSession();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open left drawer; only with the drawer closed does it reach the
        // default handling.
        if(mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }

    }

    public void onOutOfServiceArea(OutOfServiceAreaEvent event) {
        // The overlays are drawn on the UI thread, as the map must be changed there.
        runOnUiThread(new OutOfServiceAreaRunnable(this, event));
    }


    /**
     * Clears earlier overlays through resetOutOfServiceOverlays, draws each area as a rectangle
     * from its min and max corners, grows one bounds over all corners, shows the out-of-service
     * layout and zooms to the bounds. An area with min (10,20) and max (11,21) becomes the polygon
     * (10,20), (10,21), (11,21), (11,20).
     */
    public void drawOutOfServiceArea(ErrorResponse response) {
        if(map != null && response != null) {
            PolygonOptions polygonOptions = null;
            resetOutOfServiceOverlays();
            serviceAreaClear = false;
            Iterator<ServiceArea> iterator = response.getInfos().iterator();
            LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

            while(iterator.hasNext()) {
                ServiceArea area = iterator.next();
                boundsBuilder.include(new LatLng(area.getMinLatitude(), area.getMinLongitude())).include(new LatLng(area.getMaxLatitude(), area.getMaxLongitude()));
                polygonOptions = new PolygonOptions();
                polygonOptions.add(new LatLng(area.getMinLatitude(), area.getMinLongitude()), new LatLng(area.getMinLatitude(), area.getMaxLongitude()), new LatLng(area.getMaxLatitude(), area.getMaxLongitude()), new LatLng(area.getMaxLatitude(), area.getMinLongitude()));
                polygonOptions.fillColor(getResources().getColor(R.color.siap_sea_blue_overlay));
                polygonOptions.strokeColor(getResources().getColor(R.color.siap_sea_blue_stroke));
                // Stroke width is 2 dp converted to pixels.
                polygonOptions.strokeWidth(dpToPx(2));
                Polygon polygon = map.addPolygon(polygonOptions);
                outOfServicePolygons.add(polygon);
            }

            // Adds the device fix to the bounds, so the zoom keeps both the areas and the user in
            // view.
            if(currentLocation != null) {
                boundsBuilder.include(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude())).build();
            }

            mOutOfServiceAreaRelativeLayout.setVisibility(View.VISIBLE);
            zoomToBounds(boundsBuilder.build());
        }

    }

    /**
     * Removes every drawn polygon, recenters via onMyLocationButtonClick (which stops following),
     * hides the layout, marks the area clear and lets the subclass restore its map state.
     */
    private void hideOutOfServiceArea() {
        Iterator<Polygon> iterator = outOfServicePolygons.iterator();

        while(iterator.hasNext()) {
            Polygon polygon = iterator.next();
            polygon.remove();
        }

        outOfServicePolygons.clear();
        onMyLocationButtonClick();
        mOutOfServiceAreaRelativeLayout.setVisibility(View.GONE);
        serviceAreaClear = true;
        restoreMapState();
    }


    /**
     * Turning following off keeps the next fix from pulling the camera away from the bounds; the
     * bounds get 24 dp of padding.
     */
    public void zoomToBounds(LatLngBounds bounds) {
        if(map != null) {
            followCamera = false;
            initialZoomDone = true;
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, dpToPx(24)), new MapCameraCallback(this));
        }

    }

    /**
     * Shows the update dialog on the UI thread only for a non-null version marked visible.
     */
    public void handleAppVersion(AppVersion version) {
        if(version != null && version.isVisible()) {
            runOnUiThread(new AppUpdateDialogRunnable(this, version));
        }

    }


    /** Joins both parts with a space, skipping null or "null" parts. */
    public String joinAddressParts(String first, String second) {
        // ("Main St", "null") gives "Main St", (null, "5") gives "5", and two missing parts give
        // null.
        String secondPart = null;
        String result;
        if(first != null && !first.equals("null")) {
            result = first;
        } else {
            result = null;
        }

        if(second != null && !second.equals("null")) {
            secondPart = second;
        }

        if(result != null && secondPart != null) {
            result = result + " " + secondPart;
        } else if(result == null) {
            result = secondPart;
        }

        return result;
    }

    public abstract void onRideUpdate(Booking booking);

    public abstract void showMessage(String message);

    /**
     * Called at the start of drawOutOfServiceArea, before new polygons are added.
     */
    public abstract void resetOutOfServiceOverlays();

    /**
     * Called last by hideOutOfServiceArea, after the polygons are removed.
     */
    public abstract void restoreMapState();

    /**
     * Needs a fix and AbsPrefs reporting inactive; shows the processing dialog, refreshes the
     * booking state and clears awaitingLocation.
     */
    protected void reportCurrentLocation() {

        if (currentLocation != null) {
            if( AbsPrefs.isAbsInactive(this)) {
                dialogManager.showProcessingDialog();
                refreshBookingState();

                awaitingLocation = false;
                // Messages are fetched only while the dispatch list is empty, always with the
                // language "en".
                if (bookingManager.getDispatchList().isEmpty()) {
                    connectionManager.fetchMessages(this, currentLocation.getLatitude(), currentLocation.getLongitude(), "en");
                }
            }
        }
    }

     public void openLastPersonScreen() {
        startActivity(new Intent(this, LastPersonActivity.class));
    }


    /**
     * Called from initViews and onResume, so drawer passenger details follow profile changes.
     */
    protected void refreshPassengerInfo() {
        bindPassengerInfo();
    }

    /**
     * Shows each drawer field only when its profile value is non-empty, and hides the whole
     * section when all four are empty; with no profile, nothing changes.
     */
    private void bindPassengerInfo() {
        AssistantProfile profile = (AssistantProfile)serviceManager.getState();
        if(profile != null) {
            boolean allHidden = true;
            if(profile.getFirstName() != null && !profile.getFirstName().isEmpty()) {
                mPassengerFirstname.setVisibility(View.VISIBLE);
                mPassengerFirstname.setText(profile.getFirstName());
                allHidden = false;
            } else {
                mPassengerFirstname.setVisibility(View.GONE);
            }

            if(profile.getPhone() != null && !profile.getPhone().isEmpty()) {
                mPassengerPhonenumber.setVisibility(View.VISIBLE);

                try {
                    PhoneNumberUtil parser = PhoneNumberUtil.getInstance();
                    // Parses with the profile's country code as default region and shows the
                    // national format; when parsing fails, the raw number is shown.
                    Phonenumber.PhoneNumber phoneNumber = parser.parse(profile.getPhone(), profile.getCountryCode());
                    mPassengerPhonenumber.setText(parser.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
                } catch (NumberParseException e) {
                    mPassengerPhonenumber.setText(profile.getPhone());
                    e.printStackTrace();
                }

                allHidden = false;
            } else {
                mPassengerPhonenumber.setVisibility(View.GONE);
            }

            if(profile.getUserEmail() != null && !profile.getUserEmail().isEmpty()) {
                mPassengerMail.setVisibility(View.VISIBLE);
                mPassengerMail.setText(profile.getUserEmail());
                allHidden = false;
            } else {
                mPassengerMail.setVisibility(View.GONE);
            }

            if(profile.getBusinessName() != null && !profile.getBusinessName().isEmpty()) {
                mBusinessName.setVisibility(View.VISIBLE);
                mBusinessName.setText(profile.getBusinessName());
                allHidden = false;
            } else {
                mBusinessName.setVisibility(View.GONE);
            }

            View infoSection = findViewById(R.id.drawer_passenger_info_section);
            if(allHidden) {
                infoSection.setVisibility(View.GONE);
            } else {
                infoSection.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns whether the network is up, and updates the hint only when the flag flips; a second
     * call with the network still down changes nothing.
     */
    protected boolean updateInternetState() {
        boolean available = false;
        if(!connectionManager.isNetworkAvailable()) {
            if(internetAvailable) {
                internetAvailable = false;
                updateConnectionState();
            }
        } else {
            if(!internetAvailable) {
                internetAvailable = true;
                updateConnectionState();
            }

            available = true;
        }

        return available;
    }

    @Override
    public void onNearbyCabs(ArrayList<GeoPoint> points) {
        // Collects the ids seen in this update so cabs that did not report can be pruned.
        ArrayList<Integer> ids = new ArrayList<>();
        // An empty list clears all cabs; null entries are skipped.
        if(points.size() < 1) {
            clearCabs();
        }

        Iterator<GeoPoint> iterator = points.iterator();

        while(iterator.hasNext()) {
            GeoPoint point = iterator.next();
            if(point != null) {
                Location location = point.toLocation();
                int id = point.getId();
                MarkerAnimator cab = this.findCabById(id);
                if(cab != null) {
                    moveCabMarker(cab, location);
                } else {
                    // New cabs get a random heading from 0 up to 360 degrees.
                    float rotation = (float)(360.0D * Math.random());
                    addCabMarker("Cab", "Driver: " + id, location, id, rotation);
                }

                ids.add(id);
            }
        }

        // Skipped when no ids came in, so a list holding only nulls leaves existing cabs in place.
        if(ids.size() > 0) {
            this.removeCabsByIds(ids);
        }

    }

    @Override
    public void onCabUpdated(Booking booking) {
    }

    /**
     * Reads the size under the lock, then scans under a second lock for the first cab whose
     * getIndex matches; returns null when the list is empty or no cab matches.
     */
    protected MarkerAnimator findCabById(int id) {
        int size = -1;
        synchronized(lock) {
            size = cabs.size();
        }

        if(size < 1) {
            return null;
        } else {
            synchronized(lock) {
                Iterator<MarkerAnimator> iterator = cabs.iterator();

                MarkerAnimator cab;
                do {
                    if (!iterator.hasNext()) {
                        return null;
                    }

                    cab = iterator.next();
                } while (cab.getIndex() != id);

                return cab;
            }
        }
    }

    protected void addCabMarker(String title, String snippet, Location location, int id, float rotation) {
        // Marker creation runs on the UI thread.
        runOnUiThread(new AddMarkerRunnable(this, title, snippet, location, id, rotation));
    }

    protected void moveCabMarker(MarkerAnimator cab, Location location) {
        // Marker movement is handed to the UI thread with the cab and its new location.
        runOnUiThread(new DistanceCheckRunnable(this, cab, location));
    }

    /**
     * Distance in meters from a map point to a location, through a temporary Location.
     */
    public float distanceBetween(LatLng position, Location location) {
        Location start = new Location("");
        start.setLatitude(position.latitude);
        start.setLongitude(position.longitude);
        return start.distanceTo(location);
    }


    /**
     * Stops each cab on the UI thread, while the list itself is emptied at once under the lock.
     */
    protected void clearCabs() {
        synchronized(lock) {
            Iterator<MarkerAnimator> iterator = cabs.iterator();

            while(iterator.hasNext()) {
                MarkerAnimator cab = iterator.next();
                runOnUiThread(new StopCarRunnable(this, cab));
            }

            cabs.clear();
        }
    }

    /**
     * Queues removal of the first cab with the id on the UI thread; an unknown id does nothing.
     */
    protected void removeCabById(int id) {
        synchronized(lock) {
            Iterator<MarkerAnimator> iterator = cabs.iterator();

            MarkerAnimator cab;
            do {
                if(!iterator.hasNext()) {
                    return;
                }

                cab = iterator.next();
            } while(cab.getIndex() != id);

            runOnUiThread(new RemoveCabRunnable(this, cab));
        }
    }

    /**
     * Only the posting happens under the lock; the pruning runs later on the UI thread.
     */
    protected void removeCabsByIds(ArrayList<Integer> ids) {
        synchronized(lock) {
            runOnUiThread(new PruneItemsRunnable(this, ids));
        }
    }


    public void openOneTimePassword() {
        startActivity(new Intent(this, OneTimePasswordActivity.class));
    }

    /**
     * Trims the number and uses ACTION_CALL, which dials directly and needs the CALL_PHONE
     * permission; null does nothing.
     */
    public void dialPhone(String number) {
        if(number != null) {
            number = "tel:" + number.trim();
            Intent callIntent = new Intent("android.intent.action.CALL");
            callIntent.setData(Uri.parse(number));
            startActivity(callIntent);
        }

    }

    /**
     * Cancels any earlier request so only the latest is pending, and keeps the new one so
     * onDestroy can cancel it.
     */
    protected void fetchServiceDownMessage(boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(this);
        if(pendingRequest != null) {
            pendingRequest.cancel();
        }

        ConnectivityErrorHandler errorHandler = new ConnectivityErrorHandler(this, enabled);
        ServiceDownRequest request = new ServiceDownRequest(this, errorHandler);
        pendingRequest = request;
        request.enqueue();
    }

    protected void clearCustomErrorMessage() {
        customErrorMessage = null;
    }

    protected String getDefaultErrorMessage() {
        return this.getString(R.string.error_generic_message);
    }

    /**
     * A custom message wins; otherwise the stored connectivity message is read from preferences,
     * falling back to the string resource.
     */
    public String getErrorMessage() {
        String message;
        if(customErrorMessage != null) {
            message = customErrorMessage;
        } else {
            String defaultMessage = this.getString(R.string.connectivity_error_message_default);
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
            message = preferences.getString("connectivity_error_message", defaultMessage);
        }

        return message;
    }

    /**
     * Rounds to the nearest pixel: 2 dp at density 1.5 is (int)(3.0 + 0.5) = 3, and 24 dp at 2.0
     * is 48.
     */
    public int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    protected void showRideTimeDialog() {
        dialogManager.showRideTimeDialog();
    }

    protected void showReceiptDialog() {
        dialogManager.showReceiptDialog();
    }

    /**
     * Acts only on the change from connected; with the internet up, it fetches the service-down
     * message when the event is enabled and no custom message exists, else shows getErrorMessage.
     */
    public void onServiceUnavailable(ServerErrorEvent event) {
        if(serviceConnected) {
            serviceConnected = false;
            updateConnectionState();
            dismissProgress(loadingDialog);
            if(internetAvailable) {
                if(event.isEnabled() && customErrorMessage == null) {
                    fetchServiceDownMessage(true);
                } else {
                    showMessage(getErrorMessage());
                }
            }

        }
    }

    /**
     * Runs the internet-available handler first, so both flags end up true; the custom message is
     * cleared only on the disconnected-to-connected change.
     */
    public void onServiceConnectionActive(StopRefreshEvent event) {
        onInternetConnectionAvailable(null);
        if(!serviceConnected) {
            serviceConnected = true;
            updateConnectionState();
            clearCustomErrorMessage();
        }

    }

    /**
     * Any exception from dismiss is swallowed, so callers can dismiss a dialog that may already be
     * gone.
     */
    public void dismissProgress(Dialog dialog) {
        if(dialog != null) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // ignored
            }
        }

    }

    /**
     * Shows the dialog only when it is not already showing and the activity is not finishing.
     */
    protected void showDialogSafely(Dialog dialog) {

            if (!dialog.isShowing() && !isFinishing()) {
                dialog.show();
            }

    }

    public void showProgressDialog(NamedFlag event) {
        dialogManager.showProgress(event);
    }

    public void hideProgressDialog(ProgressEvent event) {
        dialogManager.hideProgress(event);
    }

    /**
     * Only while the base dialog shows: hides the loading dialog and warns when the profile has a
     * business and the fix is not near it; with no fix isNearBusiness is false, so the warning
     * shows too.
     */
    public void onAppIsActivated(BooleanHolder event) {
        if (dialogManager.getBaseDialog() != null) {
            if ((dialogManager.getBaseDialog().isShowing())) {
                dialogManager.hideLoadingDialog();
                AssistantProfile profile = (AssistantProfile) serviceManager.getState();
                if (profile != null && profile.getBusinessName() != null && !isNearBusiness()) {
                    dialogManager.showOnUiThread(getString(R.string.message_no_business_near_you));
                }
            }
        }
    }

    /**
     * These static accessors let helper classes reach private members of a given activity.
     */
    public static AlphaAnimation getFadeInAnimation(BaseMainActivity activity) {
        return activity.fadeInAnimation;
    }

    public static Location getBusinessLocation(BaseMainActivity activity) {
        return activity.businessLocation;
    }

    public static void setPendingRequest(BaseMainActivity activity, CancellableRequest request) {
        activity.pendingRequest = request;
    }

    public static void launchShareIntent(BaseMainActivity activity, AppShareTarget target) {
        activity.performShare(target);
    }

    public static ArrayList<AppShareTarget> buildShareIntents(BaseMainActivity activity, String subject, String text, String facebookText, String twitterText) {
        return activity.buildShareIntents(subject, text, facebookText, twitterText);
    }

    /**
     * All four helper accessors return the same analyticsTracker.
     */
    public static AnalyticsTracker getPrimaryHelper(BaseMainActivity activity) {
        return activity.analyticsTracker;
    }

    public static AnalyticsTracker getSecondaryHelper(BaseMainActivity activity) {
        return activity.analyticsTracker;
    }

    public static AnalyticsTracker getTertiaryHelper(BaseMainActivity activity) {
        return activity.analyticsTracker;
    }

    public static AnalyticsTracker getQuaternaryHelper(BaseMainActivity activity) {
        return activity.analyticsTracker;
    }
}
