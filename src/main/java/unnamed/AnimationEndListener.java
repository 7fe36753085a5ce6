package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * The election button layout's slide-in (MapActivity.showElectionButton, kind 2): the layout is
 * made visible as the animation starts.
 */
public final class AnimationEndListener implements Animation.AnimationListener {
    public final MapActivity activity;
    public final byte kind;

    public AnimationEndListener(MapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.getElectionButtonLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
