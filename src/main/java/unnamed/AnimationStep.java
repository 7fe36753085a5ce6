/*
 * Holds one animation step's id, delay and raw progress, and applies an optional interpolator when
 * the progress is read; subclasses build on this shared state.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class AnimationStep {
    public final int id;
    public final short delay;
    public float progress;
    public final Interpolator interpolator;

    public AnimationStep(int id, Interpolator interpolator, long delay) {
        this.id = id;
        this.interpolator = interpolator;
        // Stored as a short, so a delay above 32767 wraps around: 40000 becomes -25536, and
        // getDelay then returns that wrapped value.
        this.delay = (short)delay;
    }

    public float getDefaultWeight() {
        return 1.0f;
    }

    public long getDelay() {
        return this.delay;
    }

    /**
     * With no interpolator the raw progress is returned as set, so interpolation happens on every
     * read rather than in setProgress.
     */
    public float getInterpolatedProgress() {
        float progress = this.progress;
        Interpolator interpolator = this.interpolator;
        if (interpolator != null) {
            progress = interpolator.getInterpolation(progress);
        }
        return progress;
    }

    public int getId() {
        return this.id;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
