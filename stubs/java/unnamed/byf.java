// Stand-in for Play services' PlaceBuffer under its obfuscated name: a Result over places; a(i).a() = the place's LatLng.
package unnamed;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class byf implements Result {
    private final Status status;
    private final List<Place> places;

    byf(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return places.size();
    }

    public Place a(int index) {
        return places.get(index);
    }

    public void release() {
    }

    public static final class Place {
        private final LatLng latLng;

        Place(LatLng latLng) {
            this.latLng = latLng;
        }

        public LatLng a() {
            return latLng;
        }
    }
}
