/*
 * A Runnable acting on an activity delegate, with the kind choosing the action. Kind 0 flushes
 * pending feature invalidations: flag 1 invalidates feature 0 and flag 4096 invalidates feature
 * 108, and then the flags and the posted marker are cleared so a new flush can be posted. Other
 * kinds show the action-mode popup and either fade its view in, when the sub-decor is installed
 * and laid out, or make it fully visible at once.
 */
package unnamed;

import android.view.View;

public final class PopupTask implements Runnable {
    public final byte kind;
    public final ActivityDelegate popup;

    public PopupTask(ActivityDelegate popup, byte kind) {
        this.kind = kind;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                if ((this.popup.pendingFeatureFlags & 1) != 0) {
                    this.popup.invalidateFeature(0);
                }
                if ((this.popup.pendingFeatureFlags & 4096) != 0) {
                    this.popup.invalidateFeature(108);
                }
                this.popup.featureInvalidationPosted = false;
                this.popup.pendingFeatureFlags = 0;
                return;
            default:
                this.popup.actionModePopup.showAtLocation(this.popup.actionModeView, 55, 0, 0);
                // Any running fade is cancelled first so that its end state cannot override the
                // alpha set below.
                FadeAnimation fadeAnimation = this.popup.fadeAnimation;
                if (fadeAnimation != null) {
                    fadeAnimation.cancel();
                }
                if (this.popup.subDecorInstalled) {
                    View subDecor = this.popup.subDecor;
                    if (subDecor != null && subDecor.isLaidOut()) {
                        // fade the action mode view in
                        this.popup.actionModeView.setAlpha(0.0f);
                        FadeAnimation animation = ViewAnimations.animate(this.popup.actionModeView);
                        animation.alpha(1.0f);
                        this.popup.fadeAnimation = animation;
                        animation.setListener(new FadeListener(this, (byte) 0));
                        return;
                    }
                }
                this.popup.actionModeView.setAlpha(1.0f);
                this.popup.actionModeView.setVisibility(View.VISIBLE);
                return;
        }
    }
}
