// Stand-in for Play services' FusedLocationProviderApi: getLastLocation(client) = the last known location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import unnamed.LocationServicesApi;

public final class FusedLocationProviderApi {
    /** The newer of the GPS and network providers' last known locations, or null. */
    public Location getLastLocation(GoogleApiClient client) {
        return LocationServicesApi.lastLocation(client.getContext());
    }
}
