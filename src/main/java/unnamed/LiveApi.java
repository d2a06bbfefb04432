/*
 * Entry point for the app's server calls: each public method builds one request object, fills it
 * from its arguments and the stored session, and starts it, with results going to the passed
 * callback. sessionId and sessionKey are the shared state; setSession or loadSession must run
 * first, or authenticated requests carry nulls. Several endpoints exist for two user types, but
 * constant switches pin every such call to the assistant path. No method returns a result or
 * tracks its request, apart from lastRequest holding the latest nearby-vehicles search.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.evdatia.app.activities.BaseMainActivity;
import com.evdatia.app.services.PassengerServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class LiveApi {
    static final String TAG = LiveApi.class.getSimpleName();

    /**
     * Builds most requests and reads preferences and package info; some session-free requests
     * don't take it.
     */
    private Context context;

    /**
     * API token and secret from the user profile; null until setSession or loadSession fills them.
     */
    private String sessionId;
    private String sessionKey;

    /**
     * Latest nearby-vehicles request, replaced on every fetchNearbyVehicles call.
     */
    private NearbyVehiclesService lastRequest;
    private PassengerController passengerController;
    private DispatchController dispatchController;


    public LiveApi(Context context) {
        this.context = context;
    }

    protected void setControllers(PassengerController passengerController, DispatchController dispatchController) {
        this.passengerController = passengerController;
        this.dispatchController = dispatchController;
    }

    /**
     * Copies token and secret; every request built afterwards uses them, until another setSession
     * or loadSession.
     */
    public void setSession(UserProfile info) {
        sessionId = info.getApiToken();
        sessionKey = info.getApiSecret();
    }


    /**
     * Registers an assistant without session credentials. companyIds is sent in Arrays.toString
     * form, e.g. {3, 7} becomes "[3, 7]", or null when absent. Latitude and longitude are passed
     * as strings in two positions and an empty string fills one slot, so the order must match
     * submitRegistration's parameters.
     */
    public void register(ResponseCallback callback, String phone,
                                String email, String firstName, String language, String country,
                                String businessName, String businessPlace, double latitude,
                                double longitude, String deviceId, boolean newsletterOptin,
                                int[] companyIds, String suggestedCompany) {

        RegistrationService registrationService = new RegistrationService(
                "https://live.ridehail.example/api/v1/assistants", context, callback);

        String companyIdsString = null;
        if (companyIds != null) companyIdsString = Arrays.toString(companyIds);

        registrationService.submitRegistration(phone, email, firstName, language, country, "",
                String.valueOf(latitude), String.valueOf(longitude), deviceId, String.valueOf(newsletterOptin),
                businessName, businessPlace, String.valueOf(latitude), String.valueOf(longitude), companyIdsString, suggestedCompany);

        registrationService.send(); // start request
    }

    /**
     * Text search around a point within radius; key is handed to the request and no session is
     * used.
     */
    public void searchPlaces(ResponseCallback callback, String key, String query,
                                double latitude, double longitude, double radius, String language) {
        TextSearchRequest textSearchRequest = new TextSearchRequest(context, callback, key,
                query, language, latitude, longitude, radius);

        textSearchRequest.enqueue(); // start request
    }

    /**
     * Both branches build the same request and differ only in the radius argument, which comes
     * from the stored minimum accuracy rather than the accuracy parameter; e.g. 25.0 is sent as
     * the string "25.0".
     */
    public void fetchNearbyVehicles(ResponseCallback callback, double latitude, double longitude, double accuracy) {
        // Float.MIN_VALUE is treated as "no radius known yet". In that case the radius
        // parameter is sent as null.
        float radius = PassengerServices.getInstance(context).getMinAccuracy();
        if (radius != Float.MIN_VALUE) {
            lastRequest = new NearbyVehiclesService(callback, null, null);
            lastRequest.fetchNearbyVehicles(String.valueOf(latitude), String.valueOf(longitude),
                    String.valueOf(radius));
            lastRequest.enqueue();
        } else {
            lastRequest = new NearbyVehiclesService(callback, null, null);
            lastRequest.fetchNearbyVehicles(String.valueOf(latitude), String.valueOf(longitude), null);
            lastRequest.enqueue();
        }
    }

    /**
     * Fetches one driver's position with the session credentials.
     */
    public void fetchDriverLocation(ResponseCallback callback, String driverId) {
        DriverLocationRequest locationRequest = new DriverLocationRequest(callback, sessionId, sessionKey, driverId);

        locationRequest.enqueue(); // start request
    }

    /**
     * driverIds is a single string passed as is, so the caller formats the list.
     */
    public void fetchDriverLocations(ResponseCallback callback, String driverIds) {
        LocationsRequest locationsRequest = new LocationsRequest(callback, sessionId, sessionKey, driverIds);

        locationsRequest.enqueue(); // start request
    }

    /**
     * Requests a one-time password for the number. The constant switch always takes case 1, the
     * assistant endpoint; case 2 holds the passenger endpoint and is not reached.
     */
    public void submitPhoneNumber(ResponseCallback callback, String phoneNumber,
                                       String country) {

        PhoneVerificationService phoneVerificationService = null;
        // the build is fixed to the assistant endpoints
        switch (1) {
            case 1:
                phoneVerificationService = new PhoneVerificationService(context,
                        callback, "https://live.ridehail.example/api/v1/assistants/requestOneTimePassword");
                break;
            case 2:
                phoneVerificationService = new PhoneVerificationService(context,
                        callback, "https://live.ridehail.example/api/v1/passengers/requestOneTimePassword");
                break;
            default:
                break;
        }

        phoneVerificationService.submitPhoneNumber(phoneNumber, country);
        phoneVerificationService.send(); // start request
    }

    /**
     * Loads the profile of the session user with the stored token and secret; the switch again
     * always takes the assistant case.
     */
    public void fetchMe(ResponseCallback callback) {
        LoginService loginService = null;

        // the build is fixed to the assistant endpoints
        switch (1) {
            case 1:
                loginService = new LoginService("https://live.ridehail.example/api/v1/assistants/me", callback,
                        sessionId, sessionKey);
                break;
            case 2:
                loginService = new LoginService("https://live.ridehail.example/api/v1/passengers/me", callback,
                        sessionId, sessionKey);
                break;
            default:
                break;
        }

        loginService.send(); // submit request
    }

    /**
     * Sends the installed versionCode with app type 2, set by the switch's case 1. If the package
     * lookup fails the error is only printed, nothing is sent and the callback never fires.
     */
    public void checkAppVersion(ResponseCallback callback) {
        int currentVersion;
        try {
            int appType = 1;
            currentVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;

            // the build is fixed to the assistant app type
            switch (1) {
                case 1:
                    appType = 2;
                    break;
                case 2:
                    break;
                default:
                    appType = -1;
                    break;
            }

            AppVersionChecker checker = new AppVersionChecker(context, callback,
                    currentVersion, appType, sessionId, sessionKey);

            checker.send();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same endpoint as fetchMe, but authenticated with the given token and secret; the stored
     * session is left unchanged.
     */
    public void fetchMeWithCredentials(ResponseCallback callback,
                                       String apiToken, String apiSecret) {
        LoginService loginService = null;

        // the build is fixed to the assistant endpoints
        switch (1) {
            case 1:
                loginService = new LoginService("https://live.ridehail.example/api/v1/assistants/me", callback,
                        apiToken, apiSecret);
                break;
            case 2:
                loginService = new LoginService("https://live.ridehail.example/api/v1/passengers/me", callback,
                        apiToken, apiSecret);
                break;
            default:
                break;
        }

        loginService.send();// submit request
    }

    /**
     * Registers deviceToken for platform under the session user; the result goes to
     * DeviceRegistrationCallback and is dropped.
     */
    public void registerDevice(String deviceToken, String platform) {
        ResponseCallback requestCallback = new DeviceRegistrationCallback(this);

        DeviceTokenService deviceTokenService = null;

        // the build is fixed to the assistant endpoints
        switch (1) {
            case 1:
                deviceTokenService = new DeviceTokenService(context, requestCallback,
                        "https://live.ridehail.example/api/v1/assistants/me/devices", sessionId, sessionKey);
                break;
            case 2:
                deviceTokenService = new DeviceTokenService(context, requestCallback,
                        "https://live.ridehail.example/api/v1/passengers/me/devices", sessionId, sessionKey);
                break;
            default:
                break;
        }

        deviceTokenService.registerDeviceToken(deviceToken, platform);
        deviceTokenService.send(); // start request
    }

    /**
     * The token is appended unencoded as the last path segment, so it must already be valid in a
     * URL; the result goes to DeviceDeleteCallback and is dropped.
     */
    public void deleteDevice(String deviceToken) {

        String url = "https://live.ridehail.example/api/v1/assistants/me/devices/" + deviceToken;

        DeviceDeleteCallback deviceDeleteCallback = new DeviceDeleteCallback(this);

        DeviceDeleteService deviceService = new DeviceDeleteService(context, deviceDeleteCallback,
                url, sessionId, sessionKey);

        deviceService.send(); // submit onRequest
    }

    /**
     * Lists the session user's devices; this URL ends in a slash, unlike the one registerDevice
     * uses.
     */
    public void fetchDevices(ResponseCallback callback) {
        DeviceListService deviceListService = new DeviceListService(
                "https://live.ridehail.example/api/v1/assistants/me/devices/", context, callback, sessionId, sessionKey);
        deviceListService.send(); // start request

    }

    /**
     * Starts a new ride request, passing 0 in the id slot where updateRide passes an existing id;
     * only this path sends the card payment flag.
     */
    public void requestRide(RequestCallback callback, double latitude, double longitude,
                            boolean needOppositeGender, boolean saveAsDestination, String placeText, ArrayList<Integer> assistantIds,
                            String googleAddress, boolean cardPayEnabled) {
        RideRequest rideRequest = new RideRequest(
                context, callback, sessionId, sessionKey);

        rideRequest.sendOperation(latitude, longitude, needOppositeGender,
                saveAsDestination, placeText, assistantIds, 0, googleAddress, cardPayEnabled);
        rideRequest.execute(); // start request

    }

    /**
     * Same fields as requestRide, sent through a list request with the given ride id and without
     * the card payment flag.
     */
    public void updateRide(RequestCallback callback, double latitude, double longitude,
                           boolean needOppositeGender, boolean saveAsDestination, int id,
                           String placeText, ArrayList<Integer> assistantIds, String googleAddress) {

        DispatchOperationListRequest dispatchOperationListRequest = new DispatchOperationListRequest(
                context, callback, sessionId, sessionKey);

        dispatchOperationListRequest.sendOperation(latitude, longitude, needOppositeGender,
                saveAsDestination, placeText, assistantIds, id, googleAddress);
        dispatchOperationListRequest.execute(); // start request

    }

    /**
     * Loads one dispatch and starts it with enqueueNormal, whereas refreshDispatch uses
     * enqueueHigh.
     */
    public void fetchDispatch(ResponseCallback requestCallback, String dispatchId) {
        DispatchOperationRequest dispatchRequest = new DispatchOperationRequest(context,
                requestCallback, sessionId, sessionKey, dispatchId);

        dispatchRequest.enqueueNormal(); // submit onRequest
    }

    /**
     * Built with the constructor that takes no callback, so nothing here receives the response.
     */
    public void refreshDispatch(String dispatchId, int timeoutMs, int maxRetries, float backoffMultiplier) {
        DispatchOperationRequest dispatchRequest = new DispatchOperationRequest(context, sessionId,
                sessionKey, dispatchId);

        dispatchRequest.enqueueHigh();
    }

    /**
     * dispatchIds is a single preformatted string.
     */
    public void fetchDispatches(ResponseCallback requestCallback, String dispatchIds) {

        DispatchOperationsRequest dispatchesRequest = new DispatchOperationsRequest(context,
                requestCallback, sessionId, sessionKey, dispatchIds);

        dispatchesRequest.enqueue(); // start request
    }

    /**
     * Reuses a session already set; otherwise reloads token and secret from the default shared
     * preferences into the fields. Either way it then fetches the dispatch operations with those
     * credentials.
     */
    public void loadSession() {
        if (this.sessionId != null) {
            new DispatchOperationsService(this.sessionId, this.sessionKey).fetchDispatchOperations();
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            UserProfile info = new UserProfile();
            info.loadFromPreferences(prefs);
            sessionId = info.getApiToken();
            sessionKey = info.getApiSecret();

            new DispatchOperationsService(sessionId, sessionKey).fetchDispatchOperations();
        }
    }

    /**
     * Sends a cancel for the dispatch with the session credentials.
     */
    public void cancelDispatch(ResponseCallback requestCallback, int dispatchId, int limit) {
        DispatchCancelRequester cancelRequester = new DispatchCancelRequester(context,
                requestCallback, sessionId, sessionKey, dispatchId);
        cancelRequester.send();
    }

    /**
     * Submits name and email with the session credentials; given a location, the coordinates are
     * sent as decimal strings.
     */
    public void joinWaitingList(ResponseCallback requestCallback, String name, String email,
                                   Location location) {

        String lat = null;
        String lng = null;
        // Without a location, both coordinate strings stay null and are left out of the body.
        if (location != null) {
            lat = String.valueOf(location.getLatitude());
            lng = String.valueOf(location.getLongitude());
        }

        WaitingListService waitingListService = new WaitingListService(context, requestCallback,
                sessionId, sessionKey);
        waitingListService.submitWaitingListEntry(name, email, lat, lng);
        waitingListService.send(); // Submit onRequest
    }


    /**
     * With a null location nothing is sent and the callback is never called.
     */
    public void fetchTaxiCompanies(ResponseCallback callback, Location location) {
        if (location != null) {
            TaxiCompanyRequest request = new TaxiCompanyRequest(context, callback, sessionId, sessionKey,
                    location.getLatitude(), location.getLongitude());
            request.execute();
        }
    }

    public void rateRide(ResponseCallback callback, int rating,
                                 String comment, int dispatchId) {
        RatingService ratingService = new RatingService(callback, sessionId, sessionKey, dispatchId);
        // Only sent for a positive dispatch id with a non-null comment. Otherwise the callback is
        // never invoked.
        if (dispatchId > 0 && comment != null) {
            ratingService.submitRating(String.valueOf(rating), comment);
            ratingService.send(); // submit onRequest
        }
    }

    /**
     * Results go to the activity passed in, not to a callback.
     */
    public void fetchMessages(BaseMainActivity mainActivity, double lat, double lng, String language) {
        MessagesRequest messagesRequest = new MessagesRequest(mainActivity, sessionId, sessionKey,
                lat, lng, language);
        messagesRequest.enqueue();
    }

    /**
     * Uses neither context nor session credentials.
     */
    public void reverseGeocode(ResponseCallback callback, double latitude, double longitude) {
        ReverseGeocodeRequest request = new ReverseGeocodeRequest(callback, latitude, longitude);
        request.enqueue();
    }

    public void getFavoriteCompanies(ResponseCallback callback) {
        CompanyListRequest request = new CompanyListRequest(context, callback, sessionId, sessionKey);
        request.enqueue();
    }

    /**
     * Adding uses a requester that takes the id through requestWithId before send; removing below
     * uses a request that takes the id in its constructor. Both carry the session credentials.
     */
    public void addFavoriteCompany(ResponseCallback callback, String companyId) {
        DriverCompaniesRequester companiesRequester = new DriverCompaniesRequester(context, callback,
                sessionId, sessionKey);
        companiesRequester.requestWithId(companyId);
        companiesRequester.send();
    }

    public void removeFavoriteCompany(ResponseCallback callback, String companyId) {
        DriverCompaniesRequest request = new DriverCompaniesRequest(callback, context,
                sessionId, sessionKey, companyId);
        request.enqueue();
    }

    /**
     * Language is the default locale's language code at call time, e.g. "en".
     */
    public void fetchVerbiage(ResponseCallback callback) {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        VerbiageRequest verbiageRequest = new VerbiageRequest(context, callback, language);
        verbiageRequest.execute();

    }

    /**
     * Reads the connectivity service through the application context from PassengerServices rather
     * than this.context; true while connected or connecting.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) PassengerServices.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

}
