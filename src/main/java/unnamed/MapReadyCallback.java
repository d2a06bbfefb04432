/*
 * Finishes map setup once the map is ready. It stores the map on the activity and registers the
 * activity for camera changes and my-location button clicks. It turns off zoom controls, the
 * my-location button and rotate gestures, loads the pin icon, and adds a hidden radius circle.
 * onBookingCleared runs last, even when the map is null.
 */
package unnamed;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.OnMapReadyCallback;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.CircleOptions;
import com.google.android.m4b.maps.model.LatLng;
import com.evdatia.app.R;
import com.evdatia.app.activities.BaseMainActivity;

public class MapReadyCallback implements OnMapReadyCallback {
    final BaseMainActivity activity;

    public MapReadyCallback(BaseMainActivity baseMainActivity) {
        activity = baseMainActivity;
    }

    @Override
    public void onMapReady(GoogleMap googlemap) {
        activity.map = googlemap;

        if (activity.map != null) {
            // The my-location layer stays on so the device location is shown, while its built-in
            // button is hidden below.
            activity.map.setMyLocationEnabled(true);
            activity.map.setOnCameraChangeListener(activity);
            activity.map.setOnMyLocationButtonClickListener(activity);
            activity.map.getUiSettings().setZoomControlsEnabled(false);
            activity.map.getUiSettings().setMyLocationButtonEnabled(false);
            activity.map.getUiSettings().setRotateGesturesEnabled(false);
            activity.pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker_default);
            // Hidden radius circle, positioned later
            activity.radiusCircleOptions = (new CircleOptions()).center(new LatLng(0.0D, 0.0D)).radius((double) BaseMainActivity.zoneRadiusMeters).fillColor(activity.pinFillColor).strokeColor(activity.pinStrokeColor).strokeWidth(activity.dpToPx(1));
            activity.radiusCircleOptions.visible(false);
            // The circle is added once, invisible, centred at 0,0, with zoneRadiusMeters as its
            // radius and a 1 dp stroke; code that shows it must move its centre first.
            activity.radiusCircle = activity.map.addCircle(activity.radiusCircleOptions);
        }

        // Called outside the null check, so it runs even when no map was supplied.
        activity.onBookingCleared();
    }
}
