// Stand-in for Play services' GeoDataApi: place details and autocomplete both ask the place text search over HTTP.
package com.google.android.gms.location.places;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GeoDataApi {
    static final String SEARCH_URL = "https://maps.googleapis.com/maps/api/place/textsearch/json?query=";

    /** Places found by earlier searches, by place id. */
    private final Map<String, JSONObject> seen = new ConcurrentHashMap<>();

    /** Details of a place: the one an earlier search returned, else a text search for the id. */
    public PendingResult<PlaceBuffer> getPlaceById(GoogleApiClient client, String placeId) {
        return new PendingResult<>(() -> {
            try {
                JSONObject place = seen.get(placeId);
                List<Place> places = new ArrayList<>();
                // An id not seen before is sent as a search query, so the buffer may hold zero or
                // several places rather than the one place with that id.
                for (JSONObject p : place != null ? List.of(place) : search(placeId)) {
                    JSONObject location = p.getJSONObject("geometry").getJSONObject("location");
                    places.add(new Place(new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
                }
                return new PlaceBuffer(Status.SUCCESS, places);
            } catch (Exception ex) {
                Log.e("Places", "place details failed", ex);
                return new PlaceBuffer(new Status(false, ex.toString()), new ArrayList<>());
            }
        }, true);
    }

    /** Autocomplete: the text search's results as "name, address" with their place ids; bounds and filter are not sent. */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, String text, LatLngBounds bounds, Object filter) {
        return new PendingResult<>(() -> {
            try {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                for (JSONObject p : search(text)) {
                    String address = p.optString("formatted_address");
                    predictions.add(new AutocompletePrediction(p.getString("name") + (address.isEmpty() ? "" : ", " + address), p.getString("place_id")));
                }
                return new AutocompletePredictionBuffer(Status.SUCCESS, predictions);
            } catch (Exception ex) {
                Log.e("Places", "autocomplete failed", ex);
                return new AutocompletePredictionBuffer(new Status(false, ex.toString()), new ArrayList<>());
            }
        }, true);
    }

    private List<JSONObject> search(String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SEARCH_URL + URLEncoder.encode(query, "UTF-8")).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            in.transferTo(body);
        } finally {
            connection.disconnect();
        }
        JSONObject reply = new JSONObject(body.toString(StandardCharsets.UTF_8.name()));
        String status = reply.getString("status");
        if (!status.equals("OK") && !status.equals("ZERO_RESULTS")) throw new IllegalStateException(status);
        JSONArray results = reply.optJSONArray("results");
        List<JSONObject> places = new ArrayList<>();
        for (int i = 0; results != null && i < results.length(); i++) {
            JSONObject place = results.getJSONObject(i);
            places.add(place);
            seen.put(place.getString("place_id"), place);
        }
        return places;
    }
}
