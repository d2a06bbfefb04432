// Stand-in for Play services' LocationServices: API = the API key, FusedLocationApi.getLastLocation(client) = the last known location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.LocationServicesApi;

public final class LocationServices {
    public static final Api API = LocationServicesApi.API;
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final class FusedLocationProviderApi {
        /** The newer of the GPS and network providers' last known locations, or null. */
        public Location getLastLocation(GoogleApiClient client) {
            return LocationServicesApi.lastLocation(client.getContext());
        }
    }
}
