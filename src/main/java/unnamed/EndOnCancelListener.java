/*
 * Animator listener that calls end on any animation as soon as it is cancelled.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndOnCancelListener extends AnimatorListenerAdapter {
    @Override
    public final void onAnimationCancel(Animator animation) {
        animation.end();
    }
}
