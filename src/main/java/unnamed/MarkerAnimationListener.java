/*
 * When a marker move ends, records its time, location and heading as the owner's new starting
 * point. It then starts the next queued update or clears the animating flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MarkerAnimationListener extends AnimatorListenerAdapter
{
  final MarkerAnimator owner;
  final LocationUpdate update;
  final float bearing;

  MarkerAnimationListener(MarkerAnimator owner, LocationUpdate update, float bearing)
  {
    this.owner = owner;
    this.update = update;
    this.bearing = bearing;
  }

  @Override
  public void onAnimationEnd(Animator animation)
  {
    owner.lastTime = update.timestamp;
    owner.location = update.location;
    owner.heading = bearing;

    synchronized (owner.lock)
    {
      // Drops the update just animated, so the new head, if any, chains straight into the next
      // animation.
      if (owner.pending.size() != 0) owner.pending.remove(0);
      if (owner.pending.size() != 0)
      {
        owner.animateTo(owner.pending.get(0));
      }
      else
      {
        owner.animating = false;
      }
      super.onAnimationEnd(animation);
    }
  }
}
