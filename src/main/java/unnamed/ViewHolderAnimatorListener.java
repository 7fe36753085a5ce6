/*
 * Cleans up after one half of an item change animation. The phase byte picks the holder: 0 means
 * the old holder and any other value means the new one. When the animation ends, the listener
 * resets the view and reports the holder to the ItemChangeAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ViewHolderAnimatorListener extends AnimatorListenerAdapter {
    public final ItemChangeAnimator animator;
    public final ChangeInfo changeInfo;
    public final ViewPropertyAnimator viewPropertyAnimator;
    public final View view;
    public final byte phase;

    public ViewHolderAnimatorListener(ItemChangeAnimator animator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, byte phase) {
        super();
        this.phase = phase;
        this.animator = animator;
        this.changeInfo = changeInfo;
        this.viewPropertyAnimator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        byte phase = this.phase;
        ChangeInfo changeInfo = this.changeInfo;
        ItemChangeAnimator animator = this.animator;
        View view = this.view;
        ViewPropertyAnimator viewPropertyAnimator = this.viewPropertyAnimator;

        switch (phase) {
            case 0:
                // The listener is cleared first, because a ViewPropertyAnimator keeps its listener
                // for later animations on the same view, and this one would otherwise fire again.
                viewPropertyAnimator.setListener(null);
                // Alpha and translation go back to neutral so that a reused view does not keep the
                // animated state.
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                animator.finishAnimation(changeInfo.oldHolder);
                // The holder leaves changeAnimations before finishIfDone runs, so that check sees
                // this change as over.
                animator.changeAnimations.remove(changeInfo.oldHolder);
                animator.finishIfDone();
                return;
            case 1:
            default:

                viewPropertyAnimator.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                animator.finishAnimation(changeInfo.newHolder);
                animator.changeAnimations.remove(changeInfo.newHolder);
                animator.finishIfDone();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both phases only check animator for null, so starting an animation changes no state.
        byte phase = this.phase;
        ItemChangeAnimator animator = this.animator;
        switch (phase) {
            case 0:
                animator.getClass();
                break;
            default:
                animator.getClass();
        }

    }
}
