/*
 * Wraps one Animation so that the parent ViewGroup ends the child's view transition only after the
 * animation has finished and a posted run has seen it. getTransformation marks each frame and
 * keeps reporting a finished animation as running until endViewTransition has been called. run is
 * posted on the parent and either reposts itself while frames keep arriving or ends the
 * transition.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class EndTransitionAnimationSet extends AnimationSet implements Runnable {

    public final View child;
    public final ViewGroup parent;
    public boolean finished;
    /**
     * Every getTransformation call sets this and run clears it. A run with no frame drawn since
     * the previous post therefore ends the transition even if the animation never finishes.
     */
    public boolean shouldRepost = true;
    public boolean endViewDone;

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation) {
        this.shouldRepost = true;
        if (this.finished) {
            return !this.endViewDone;
        } else if (!super.getTransformation(currentTime, outTransformation)) {
            this.finished = true;
            ViewPost.schedule(this.parent, this);
            // Returning true instead of super's false keeps the set reported as running until run
            // has set endViewDone.
            return true;
        } else {
            return true;
        }
    }

    @Override
    public final void run() {
        if (!this.finished && this.shouldRepost) {
            this.shouldRepost = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.endViewDone = true;
        }

    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.shouldRepost = true;
        if (this.finished) {
            return !this.endViewDone;
        } else if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.finished = true;
            ViewPost.schedule(this.parent, this);
            return true;
        } else {
            return true;
        }
    }

    public EndTransitionAnimationSet(Animation animation, ViewGroup parent, View child) {
        // false means the added animation does not share this set's interpolator.
        super(false);
        this.parent = parent;
        this.child = child;
        this.addAnimation(animation);
        parent.post(this);
    }
}
