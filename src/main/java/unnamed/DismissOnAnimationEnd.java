package unnamed;

import android.view.animation.Animation;

/**
 * Dismisses the dialog once the animation ends. Start and repeat are ignored, so a repeating
 * animation dismisses only at its final end.
 */
class DismissOnAnimationEnd implements Animation.AnimationListener {
		
		final AnimatedDialog dialog;
		
		
		DismissOnAnimationEnd(AnimatedDialog dialog) {
			this.dialog = dialog;
		}
		
		@Override
		public void onAnimationStart(Animation a) {					
			
		}
		
		@Override
		public void onAnimationRepeat(Animation a) {
			
		}
		
		@Override
		public void onAnimationEnd(Animation a) {						
			dialog.dismiss();
		}
	}
