// Stand-in for Urban Airship's PlayServicesUtils: the Play Store counts as present and Play services need no fixing.
package com.urbanairship.google;

import android.app.Activity;

public final class PlayServicesUtils {
    public static boolean isGooglePlayStoreAvailable() {
        return true;
    }

    public static void handleAnyPlayServicesError(Activity activity) {
    }
}
