package unnamed;

import com.evdatia.app.R;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.location.Location;
import android.os.SystemClock;
import android.util.Property;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * Class to animate a marker on the map from one location to the next.
 * Each update is appended to a queue and the current update is removed
 * once it has been animated. Position and heading rotation are animated
 * together in an animation set.
 *
 * @see android.animation.ObjectAnimator
 * @see android.animation.AnimatorSet
 */
public class MarkerAnimator
{

  final String tag = MarkerAnimator.class.getSimpleName();
  /**
   * Map to add marker to
   */
  private GoogleMap map;
  /**
   * Index of this marker
   */
  private int index;
  /**
   * Interpolator instance to calculate positions
   */
  LatLngInterpolatorImpl interpolator = new LatLngInterpolatorImpl();
  private MarkerHelper helper = new MarkerHelper();
  /**
   * The marker object to animate
   */
  private Marker marker;
  /**
   * Set to update on the last successful animation
   */
  Location location;
  /**
   * Holder for the heading of the current animation
   */
  float heading;

  /**
   * Long.MIN_VALUE means no earlier update, and computeDuration then uses 1000 ms.
   */
  long lastTime = Long.MIN_VALUE;
  // Marks when an animation is unfinished
  boolean animating = false;
  /**
   * Guards pending and animating between enqueue and animation-end callbacks.
   */
  Object lock = new Object();
  ArrayList<LocationUpdate> pending = new ArrayList<LocationUpdate>();

  /**
   * @param map   the map to add the marker
   */
  public MarkerAnimator(GoogleMap map, String title, String snippet, Location
          position,
                        int idx, float bearing)
  {
    this.map = map;
    index = idx;
    marker = this.map.addMarker(new MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_car))
            .anchor(0.5f, 0.5f)
            .rotation(bearing)
            .position(new LatLng(position.getLatitude(), position.getLongitude())));
    lastTime = SystemClock.uptimeMillis();
    location = position;
    heading = bearing;
  }

  public int getIndex()
  {
    return index;
  }

  /**
   * Duration follows the gap between updates, so each move lasts about as long as the wait for the
   * next fix, capped at 10 s. Example: updates 3200 ms apart animate for 3200 ms; updates 25000 ms
   * apart animate for 10000 ms.
   */
  private long computeDuration(long currentTime)
  {
    long duration;
    if (lastTime == Long.MIN_VALUE)
    {
      duration = 1000;
    }
    else
    {
      duration = currentTime - lastTime;
      if (duration > 10000) duration = 10000;
    }
    return duration;
  }

  /**
   * @return the marker's position
   */
  public LatLng getPosition()
  {
    return marker != null ? marker.getPosition() : null;
  }

  /**
   * Removes the marker.
   */
  public void remove()
  {
    marker.remove();
  }

  /**
   * Looks up Marker's getPosition and setPosition by name for ObjectAnimator.
   */
  Property<Marker, LatLng> positionProperty = Property.of(Marker.class, LatLng.class, "position");
  TypeEvaluator<LatLng> positionEvaluator = new LatLngEvaluator(this);

  void animateTo(LocationUpdate update)
  {
    long duration = computeDuration(update.timestamp);

    AnimatorSet rotationSet = new AnimatorSet();

    ObjectAnimator animator = ObjectAnimator.ofObject(marker,
            positionProperty,
            positionEvaluator,
            new LatLng(update.location.getLatitude(),
                    update.location.getLongitude()));

    float bearing = location.bearingTo(update.location);
    if (bearing == 0) bearing = heading;// no change so keep old heading

    // To optimize the rotation we pick the shorter direction.
    //   Consider existing heading is 240 and destination heading is 20
    //   Adding 360 to 20 gives us 380 so clockwise path is now shorter
    while (heading < 0) heading += 360;
    while (heading > 360) heading -= 360;
    while (bearing < 0) bearing += 360;
    while (bearing > 360) bearing -= 360;

    // The gap is measured going up in angle; above 180, bearing is moved below heading so the
    // angle goes down instead. Example: heading 20, bearing 240 gives gap 220, bearing becomes
    // -120, a 140 degree turn. Heading 240, bearing 20 gives gap 140, bearing becomes 380.
    boolean clockWiseOptimal = (bearing - heading + 360) % 360 > 180;
    if (clockWiseOptimal)
    {
      while (bearing > heading)
        bearing -= 360;
    }
    else
    {
      while (bearing < heading)
        bearing += 360;
    }

    rotationSet.playTogether(animator,
            ObjectAnimator.ofFloat(marker,
                    "rotation",
                    heading,
                    bearing));
    rotationSet.setDuration(duration);

    // The stored bearing may lie outside 0 to 360; the loops above bring it back on the next call.
    animator.addListener(new MarkerAnimationListener(this, update, bearing));

    rotationSet.start();
  }

  public void enqueue(Location l)
  {
    synchronized (lock)
    {
      // The head of pending is the update being animated; it is removed only when its animation
      // ends.
      pending.add(new LocationUpdate(this, l));
      // Only a lone queued update starts here; later ones wait for MarkerAnimationListener to
      // chain them.
      if (
              pending.size() > 1 ||
                      pending.get(0) == null ||
                      animating
              ) return;
      animateTo(pending.get(0));
    }
  }
}
