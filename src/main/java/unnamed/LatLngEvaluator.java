/*
 * Adapts the owning MarkerAnimator's interpolator to the animation framework's TypeEvaluator,
 * casting the raw values to LatLng, so an ObjectAnimator can move a marker between two positions
 * by the elapsed fraction.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.m4b.maps.model.LatLng;

class LatLngEvaluator implements TypeEvaluator
{

  final MarkerAnimator owner;

  LatLngEvaluator(MarkerAnimator holder)
  {
    owner = holder;
  }

  @Override
  public Object evaluate(float fraction, Object startValue, Object endValue)
  {
    return interpolate(fraction, (LatLng) startValue, (LatLng) endValue);
  }

  public LatLng interpolate(float fraction,
                            LatLng beginLatLng,
                            LatLng endLatLng)
  {
    return owner.interpolator.interpolate(fraction, beginLatLng, endLatLng);
  }
}
