/*
 * Emulates view alpha, rotation, scale and translation by attaching a zero-length, fill-after
 * Animation to a view and supplying a matrix in applyTransformation. Each geometry setter does
 * nothing if the value is unchanged. Otherwise it records the view's transformed bounds, stores
 * the value, and invalidates the parent over the union of old and new bounds. buildMatrix composes
 * rotation about the pivot, then scale about the pivot, then translation, and computeBounds maps
 * the view rectangle through that matrix. forView keeps one instance per view in a weak map, and
 * the view itself is held weakly.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class TransformAnimation extends Animation {
   /**
    * Parses the SDK string and is true below API 11, where View lacks its own alpha and transform
    * setters.
    */
   public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue()<Build.VERSION_CODES.HONEYCOMB;
   /**
    * Weak keys let a discarded view be collected. Values reach the view only through a
    * WeakReference, so an entry never keeps its own key alive.
    */
   private static final WeakHashMap<View, TransformAnimation> animationsByView = new WeakHashMap<View, TransformAnimation>();
   private boolean hasPivot; // whether or not pivot{X,Y} are valid
   /**
    * The pivot is in view-local pixels. It is used only once hasPivot is set; otherwise
    * buildMatrix takes the view's center.
    */
   private float pivotX;
   private float pivotY;
   /**
    * Rotations are in degrees and are fed to Camera. rotationZ is passed negated to
    * Camera.rotateZ.
    */
   private float rotationX;
   private float rotationY;
   private float rotationZ;
   private float translationX;
   private float translationY;
   /**
    * Scale and alpha start at 1 in the constructor, so a fresh instance draws the view unchanged.
    */
   private float scaleX;
   private float scaleY;
   private float alpha;

   private final Camera camera;
   /**
    * These are reused scratch objects: bounds before a change, bounds after it, and the matrix for
    * computing them. Reusing them means setters allocate nothing.
    */
   private final RectF previousBounds;
   private final RectF currentBounds;
   private final Matrix boundsMatrix;
   /**
    * The view is held weakly so the animation never keeps a removed view alive. Every access must
    * therefore handle a null result.
    */
   private final WeakReference<View> targetView;

   /**
    * Returns the instance stored for the view. A new one is made when none is stored or when the
    * view's current animation is a different object, because a replaced instance would no longer
    * be applied when the view draws.
    */
   public static TransformAnimation forView(View targetView) {
      TransformAnimation existing = animationsByView.get(targetView);
      if (existing == null || existing!=targetView.getAnimation()) {
         existing = new TransformAnimation(targetView);
         animationsByView.put(targetView, existing);
      }
      return existing;
   }

   private TransformAnimation(View targetView) {
      camera = new Camera();
      alpha = 1f;
      scaleX = 1f;
      scaleY = 1f;
      previousBounds = new RectF();
      currentBounds = new RectF();
      boundsMatrix = new Matrix();

      // A zero duration with fill-after makes the animation end at once and keep its final
      // transformation. applyTransformation then keeps supplying the current property values on
      // every draw.
      setDuration(0);
      setFillAfter(true);
      // Registering as the view's animation is what forView later compares against to decide
      // whether this instance is still live.
      targetView.setAnimation(this);
      this.targetView = new WeakReference<View>(targetView);
   }

   public float getAlpha() {
      return alpha;
   }

   public void setAlpha(float alpha) {
      // Alpha never changes the view's bounds, so only the view itself is invalidated, not a
      // region of the parent.
      if (this.alpha!=alpha) {
         this.alpha = alpha;
         View target = targetView.get();
         if (target!=null) {
            target.invalidate();
         }
      }
   }

   public float getPivotX() {
      return pivotX;
   }

   public void setPivotX(float pivotX) {
      // The first call always proceeds, even with a value of 0, because it switches from the
      // implicit center pivot to stored pivots on both axes. For a 100×50 view, setPivotX(50)
      // alone moves the Y pivot from 25 to the stored 0.
      if (!hasPivot || this.pivotX!=pivotX) {
         captureOldBounds();
         hasPivot = true;
         this.pivotX = pivotX;
         invalidateBounds();
      }
   }

   public float getPivotY() {
      return pivotY;
   }

   public void setPivotY(float pivotY) {
      if (!hasPivot || this.pivotY!=pivotY) {
         captureOldBounds();
         hasPivot = true;
         this.pivotY = pivotY;
         invalidateBounds();
      }
   }

   public float getRotationZ() {
      return rotationZ;
   }

   public void setRotationZ(float rotation) {
      // Every geometry setter follows the same order: capture the bounds under the old matrix,
      // store the value, then invalidate. Storing first would lose the old area and leave stale
      // pixels behind.
      if (this.rotationZ!=rotation) {
         captureOldBounds();
         this.rotationZ = rotation;
         invalidateBounds();
      }
   }

   public float getRotationX() {
      return rotationX;
   }

   public void setRotationX(float rotationX) {
      if (this.rotationX!=rotationX) {
         captureOldBounds();
         this.rotationX = rotationX;
         invalidateBounds();
      }
   }

   public float getRotationY() {
      return rotationY;
   }

   public void setRotationY(float rotationY) {
      if (this.rotationY!=rotationY) {
         captureOldBounds();
         this.rotationY = rotationY;
         invalidateBounds();
      }
   }

   public float getScaleX() {
      return scaleX;
   }

   public void setScaleX(float scaleX) {
      if (this.scaleX!=scaleX) {
         captureOldBounds();
         this.scaleX = scaleX;
         invalidateBounds();
      }
   }

   public float getScaleY() {
      return scaleY;
   }

   public void setScaleY(float scaleY) {
      if (this.scaleY!=scaleY) {
         captureOldBounds();
         this.scaleY = scaleY;
         invalidateBounds();
      }
   }

   public int getScrollX() {
      // Scroll is read live from the view, not stored here, and is 0 once the view has been
      // collected.
      View target = targetView.get();
      return target==null ? 0 : target.getScrollX();
   }

   public int getScrollY() {
      View target = targetView.get();
      return target==null ? 0 : target.getScrollY();
   }

   public float getTranslationX() {
      return translationX;
   }

   public void setTranslationX(float translationX) {
      if (this.translationX!=translationX) {
         captureOldBounds();
         this.translationX = translationX;
         invalidateBounds();
      }
   }

   public float getTranslationY() {
      return translationY;
   }

   public void setTranslationY(float translationY) {
      if (this.translationY!=translationY) {
         captureOldBounds();
         this.translationY = translationY;
         invalidateBounds();
      }
   }

   /**
    * Returns the position in the parent as the layout left edge plus translation. For example, a
    * left edge of 40 and translationX of 10 give 50.
    */
   public float getX() {
      View target = targetView.get();
      return target==null
         ? 0
         : target.getLeft()+translationX;
   }

   /**
    * This works through translation: with a left edge of 40, setX(80) stores translationX 40.
    * Without a live view the left edge is unknown, so the call is ignored.
    */
   public void setX(float x) {
      View target = targetView.get();
      if (target!=null) {
         setTranslationX(x-target.getLeft());
      }
   }

   public float getY() {
      View target = targetView.get();
      return target==null
         ? 0
         : target.getTop()+translationY;
   }

   public void setY(float y) {
      View target = targetView.get();
      if (target!=null) {
         setTranslationY(y-target.getTop());
      }
   }

   /**
    * Must run before the property changes, so that previousBounds reflects the matrix built from
    * the old values.
    */
   private void captureOldBounds() {
      View target = targetView.get();
      if (target!=null) {
         computeBounds(previousBounds, target);
      }
   }

   /**
    * The dirty rectangle is in the parent's coordinates, so nothing is invalidated without a
    * parent. Floor and ceil round outward, so partly covered edge pixels also repaint.
    */
   private void invalidateBounds() {
      View target = targetView.get();
      if (target!=null && target.getParent()!=null) {
         RectF rect = currentBounds;
         computeBounds(rect, target);
         // The union covers both where the view was drawn and where it now draws.
         rect.union(previousBounds);
         ((View)target.getParent()).invalidate(
            (int)Math.floor(rect.left),
            (int)Math.floor(rect.top),
            (int)Math.ceil(rect.right),
            (int)Math.ceil(rect.bottom));
      }
   }

   /**
    * Maps the local rectangle (0, 0, width, height) through the current matrix, then shifts it by
    * the layout position to get the rectangle in parent coordinates.
    */
   private void computeBounds(RectF out, View target) {
      out.set(0, 0, target.getWidth(), target.getHeight());
      Matrix matrix = boundsMatrix;
      matrix.reset();
      buildMatrix(matrix, target);
      matrix.mapRect(out);
      out.offset(target.getLeft(), target.getTop());
      // Don't trust the coordinates to be in the right order
      if (out.right<out.left) {
         float temp = out.right;
         out.right = out.left;
         out.left = temp;
      }
      if (out.bottom<out.top) {
         float temp = out.top;
         out.top = out.bottom;
         out.bottom = temp;
      }
   }

   /**
    * Composes onto m without resetting it, so the caller must pass an identity matrix;
    * computeBounds resets boundsMatrix first.
    */
   private void buildMatrix(Matrix m, View target) {
      float width = target.getWidth();
      float height = target.getHeight();
      // The default pivot is the center; a 100×50 view pivots at (50, 25).
      float pX = hasPivot ? pivotX : width/2f;
      float pY = hasPivot ? pivotY : height/2f;

      float rotX = rotationX;
      float rotY = rotationY;
      float rotZ = rotationZ;
      // Rotation is skipped when all angles are 0. The camera rotates about the origin, so its
      // matrix is wrapped in translations by the pivot to turn about the pivot instead. save and
      // restore leave the shared camera unrotated for the next call.
      if (rotX!=0 || rotY!=0 || rotZ!=0) {
         Camera camera = this.camera;
         camera.save();
         camera.rotateX(rotX);
         camera.rotateY(rotY);
         camera.rotateZ(-rotZ);
         camera.getMatrix(m);
         camera.restore();
         m.preTranslate(-pX, -pY);
         m.postTranslate(pX, pY);
      }

      float scX = scaleX;
      float scY = scaleY;
      // postScale scales about the origin, and the follow-up translation puts the pivot back. With
      // width 100, pivot 50 and scale 2, dX = -50/100 × (200 - 100) = -50, so the pivot maps from
      // 100 back to 50.
      if (scX!=1f || scY!=1f) {
         m.postScale(scX, scY);
         float scaledByX = scX*width;
         float dX = -pX/width*(scaledByX-width);
         float dY = -pY/height*(scY*height-height);
         m.postTranslate(dX, dY);
      }

      // Translation comes last, so it is neither scaled nor rotated.
      m.postTranslate(translationX, translationY);
   }

   @Override
   protected void applyTransformation(float interpolatedTime, Transformation t) {
      View target = targetView.get();
      if (target!=null) {
         t.setAlpha(alpha);
         buildMatrix(t.getMatrix(), target);
      }
   }
}
