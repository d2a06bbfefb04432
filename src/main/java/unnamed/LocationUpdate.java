/*
 * Stamps a queued location with its creation time in epoch milliseconds, from which MarkerAnimator
 * times each animation.
 */
package unnamed;

import android.location.Location;

import java.util.Date;

class LocationUpdate
{

  final MarkerAnimator owner;

  public long timestamp;
  public Location location;

  public LocationUpdate(MarkerAnimator owner, Location location)
  {
    this.owner = owner;
    timestamp = new Date().getTime();
    this.location = location;
  }
}
