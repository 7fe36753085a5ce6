/*
 * Animator callbacks that swap one caption TextView for another. The start makes the incoming view
 * visible but transparent. The end records endState on the owner, clears its active animator,
 * hides the outgoing view, clears the owner's message text when clearFlag is 1, and resets the
 * incoming view to rest fully opaque in place.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class TextSwitchAnimListener extends AnimatorListenerAdapter {
    public final IndicatorController owner;
    public final byte endState;
    public final TextView hideView;
    public final byte clearFlag;
    public final TextView showView;

    public TextSwitchAnimListener(IndicatorController indicatorController, int i, TextView textView, int i2, TextView textView2) {
        this.owner = indicatorController;
        this.endState = (byte) i;
        this.hideView = textView;
        this.clearFlag = (byte) i2;
        this.showView = textView2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.owner.captionState = this.endState;
        this.owner.activeAnimator = null;
        TextView textView = this.hideView;
        if (textView != null) {
            // 4 is View.INVISIBLE, so the hidden view keeps its layout space; the message is
            // cleared only when there is an outgoing view.
            textView.setVisibility(4);
            if (this.clearFlag == 1) {
                TextView textView2 = this.owner.messageView;
                if (textView2 != null) {
                    textView2.setText((CharSequence) null);
                }
            }
        }
        TextView textView3 = this.showView;
        if (textView3 != null) {
            textView3.setTranslationY(0.0f);
            textView3.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        TextView textView = this.showView;
        if (textView != null) {
            // 0 is View.VISIBLE; alpha starts at zero so the animation can fade the view in.
            textView.setVisibility(0);
            textView.setAlpha(0.0f);
        }
    }
}
