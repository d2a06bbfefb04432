package unnamed;

import com.android.volley.VolleyError;

import android.content.Context;
import android.util.Log;

import com.evdatia.app.R;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * General utility functions to handle requests error across the application.
 *
 */
public class RequestErrors {

    /** How often the error listeners resend a request after an SSL failure before they report it. */
    public static final int SSL_RETRIES = 3;

    /**
     * Checks if an error is SSL certificate problem.
     * @param error The error thrown.
     */
    public static boolean isSslError(VolleyError error) {
        // Matches by exception name inside the error's text, not by type.
        boolean isSslError = false;

        if (error.networkResponse != null) {

            // Logs the network response whenever one exists, whether or not the error turns out to
            // be SSL.
            Log.e("SSLException", error.networkResponse.toString());
        }

        String errorString = error.toString();
        isSslError = errorString.contains("SSLProtocolException");
        return isSslError;
    }

    /**
     * Calculates the most proper response format to deliver to the flow.
     */
    public static RequestError toErrorResponse(VolleyError error, int statusCode) {
        String errorShort = null;
        String errorMessageKey = null;
        String errorTitleKey = null;
        String blockedUntil = null;

        // MIN_VALUE marks "no errorId in the body", both when there is no body and when the key is
        // missing.
        int errorId = Integer.MIN_VALUE;

        if (error.networkResponse != null && error.networkResponse.data != null) {

            String errorStr;
            JSONObject jError;

            // The status code from the network response replaces the caller's value, but only when
            // response bytes exist.
            statusCode = error.networkResponse.statusCode;

            try {
                // Decoded with the platform default charset. If the body is not JSON, every field
                // stays null and errorId stays MIN_VALUE.
                errorStr = new String(error.networkResponse.data);
                jError = new JSONObject(errorStr);
                errorShort = jError.optString("error", null);
                errorId = jError.optInt("errorId", Integer.MIN_VALUE);
                blockedUntil = jError.optString("blockedUntil", null);

                errorMessageKey = jError.optString("errorMessageKey", null);
                errorTitleKey = jError.optString("errorTitleKey", null);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Bus events are posted here as a side effect, and the offline flag it returns is ignored.
        handleServerError(statusCode, errorId, errorShort, false);

        return new RequestError(statusCode, errorId, errorShort, blockedUntil, errorTitleKey,
                errorMessageKey);
    }

    /**
     * Handle common connection libraries server errors.
     */
    public static boolean handleServerError(int statusCode, int errorId, String errorShort, boolean forcedExternal) {
        // Returns true only for a connection failure. 500 to 504 inclusive post a ServerErrorEvent.
        // Every other code, including 2xx, 4xx and 505 and above, dismisses loading and stops
        // refresh.
        boolean isOfflineError;

        if (isConnectionFailure(statusCode)) {
            BusProvider.getBus().post(new TimeoutEvent());

            isOfflineError = true;
        } else {

            if (statusCode >= 500 && statusCode <= 504) {
                BusProvider.getBus().post(new ServerErrorEvent(statusCode, errorId, errorShort, forcedExternal));
            } else {
                BusProvider.getBus().post(new DismissLoadingEvent());
                BusProvider.getBus().post(new StopRefreshEvent());
            }

            isOfflineError = false;
        }
        return isOfflineError;
    }

    /**
     * Check if a status code means connection error.
     */
    public static boolean isConnectionFailure(int statusCode) {
        // Status 0 and 408 (Request Timeout) both count as a connection failure.
        return statusCode == 0 || statusCode == 408;
    }

    /**
     * Closes loading and stops refreshing views.
     */
    public static void dispatchCommonErrors() {
        BusProvider.getBus().post(new DismissLoadingEvent());
        BusProvider.getBus().post(new StopRefreshEvent());
    }

    public static void parseUserInfo(Context context, VolleyError error) {
        // With no error or no response body, a generic connection message is posted instead of the
        // parsed error.
        if (error == null || error.networkResponse == null || error.networkResponse.data == null) {
            BusProvider.getBus().post(
                    new DispatchErrorEvent(null, new RequestError(0, 0, context.getString(R.string.internet_connection_login_register), null)));

            return;
        }

        try {
            // Decoded as UTF-8. If the text is not JSON, the same generic connection message is
            // posted.
            String errorResult = new String(error.networkResponse.data, "utf-8");

            if (errorResult != null) {

                JSONObject errorJson = new JSONObject(errorResult);

                ErrorResponse errorResponse = new ErrorResponse();

                errorResponse.parseFromJson(errorJson);

                BusProvider.getBus().post(new OutOfServiceAreaEvent(errorResponse));

            }
        } catch (JSONException e1) {
            e1.printStackTrace();

            BusProvider.getBus().post(
                    new DispatchErrorEvent(null, new RequestError(0, 0, context.getString(R.string.internet_connection_login_register), null)));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            BusProvider.getBus().post(
                    new DispatchErrorEvent(null, new RequestError(0, 0, context.getString(R.string.internet_connection_login_register), null)));
            
        }
    }
}
