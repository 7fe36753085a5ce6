/*
 * Animator update listener that copies each animated value onto the target panel's view. The mode
 * byte picks whether that value becomes the view's alpha or its scale, so one class serves two
 * animations.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AlphaScaleListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final SearchBoxPanel target;

    public AlphaScaleListener(SearchBoxPanel target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    // mode 0 animates the view's alpha, any other mode its scale
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        byte mode = this.mode;
        SearchBoxPanel target = this.target;
        switch(mode) {
            case 0:
                float alpha = (Float)animator.getAnimatedValue();
                target.view.setAlpha(alpha);
                return;
            default:
                // The cast fails unless the animator yields Float values. Both axes get the same
                // value, so the view keeps its proportions while it grows or shrinks.
                float scale = (Float)animator.getAnimatedValue();
                target.view.setScaleX(scale);
                target.view.setScaleY(scale);
        }
    }
}
