// Stand-in for Play services' LocationServices: API = the API key, FusedLocationApi = the fused location provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

import unnamed.LocationServicesApi;

public final class LocationServices {
    public static final Api API = LocationServicesApi.API;
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();
}
