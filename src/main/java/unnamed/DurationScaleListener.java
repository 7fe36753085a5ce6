/*
 * Receives animator duration scale changes and stores each new scale in the owner's secondary
 * FrameCallbackScheduler as its durationScale.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class DurationScaleListener implements ValueAnimator.DurationScaleChangeListener {
   public final TypedHolder3 owner;

   public DurationScaleListener(TypedHolder3 owner) {
      this.owner = owner;
   }

   @Override
   public final void onChanged(float scale) {
      ((FrameCallbackScheduler)this.owner.secondary).durationScale = scale;
   }
}
