/*
 * Runnable that animates the action bar's top view of an ActionBarOverlayLayout: mode 0 returns it
 * to translationY 0, and any other mode moves it up by its own height. Each branch first halts
 * running hide-offset animations, then stores the new animator in mCurrentActionBarTopAnimator
 * with the layout's top listener attached.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarAnimationTask implements Runnable {
    public final byte mode;
    public final ActionBarOverlayLayout layout;

    public ActionBarAnimationTask(ActionBarOverlayLayout actionBarOverlayLayout, byte b) {
        this.mode = b;
        this.layout = actionBarOverlayLayout;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
        switch (b) {
            case 0:
                actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(0.0f).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
            default:
                actionBarOverlayLayout.haltActionBarHideOffsetAnimations();
                // The height is read when run executes, so a bar 56 px tall ends at translationY
                // -56.
                actionBarOverlayLayout.mCurrentActionBarTopAnimator = actionBarOverlayLayout.mActionBarTop.animate().translationY(-actionBarOverlayLayout.mActionBarTop.getHeight()).setListener(actionBarOverlayLayout.mTopAnimatorListener);
                return;
        }
    }
}
