// Stand-in for Play services' AutocompletePrediction: its description and place id.
package com.google.android.gms.location.places;

public final class AutocompletePrediction {
    private final String description;
    private final String placeId;

    AutocompletePrediction(String description, String placeId) {
        this.description = description;
        this.placeId = placeId;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
