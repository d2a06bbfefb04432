/*
 * On each animator frame, scrolls the dialog's horizontal strip to the animated fraction of its
 * width; a 400 px wide strip at fraction 0.25 scrolls to x = 100.
 */
package unnamed;

import android.animation.ValueAnimator;

class SearchDialogAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final SearchProgressDialog dialog;

    SearchDialogAnimationListener(SearchProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float scrollPosition = dialog.scrollView.getWidth() * valueAnimator.getAnimatedFraction();
        dialog.scrollView.smoothScrollTo((int) scrollPosition, 0);
    }
}
