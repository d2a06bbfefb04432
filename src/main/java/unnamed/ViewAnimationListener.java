package unnamed;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

/**
 * Animation listener to perform actions on start and end.
 *
 * @see ViewPropertyAnimatorListener
 */
public class ViewAnimationListener implements ViewPropertyAnimatorListener
{

  final AnimatedView view;
  int visibility;// animation sequence end state
  /**
   * Set on cancel because onAnimationEnd still follows; the end visibility must not be applied
   * then.
   */
  private boolean cancelled;

  protected ViewAnimationListener(AnimatedView v)
  {
    view = v;
    cancelled = false;
  }

  public ViewAnimationListener withAnimator(ViewPropertyAnimatorCompat goal,
                                            int v)
  {
    // Stored on the view and cleared once the animation ends without being cancelled.
    view.visibilityAnimator = goal;
    visibility = v;
    return this;
  }

  @Override
  public void onAnimationStart(View v)
  {
    // Made visible first so the view shows while any visibility animation runs.
    view.setVisibility(View.VISIBLE);
    cancelled = false;
  }

  @Override
  public void onAnimationEnd(View v)
  {
    if (!cancelled)
    {
      view.visibilityAnimator = null;
      view.setVisibility(visibility);
      if (view.auxiliaryContainer != null && view.auxiliaryView != null)
        view.auxiliaryView.setVisibility(visibility);
    }
  }

  @Override
  public void onAnimationCancel(View v)
  {
    cancelled = true;
  }
}
