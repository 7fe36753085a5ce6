/*
 * Runs a bottom bar's show and hide requests on a Handler's thread. Message 0 attaches the bar's
 * view to its parent if needed and animates it in, or marks the show as pending until the view is
 * laid out. Message 1 hides the bar with a fade or slide animation, or at once. Both read the bar
 * from message.obj, and a hide's arg1 is handed to the animator listener.
 */
package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

public final class SnackbarMessageCallback implements Handler.Callback
{
    @Override
    public final boolean handleMessage(final Message message) {
        final int what = message.what;
        // 0 shows the bar, 1 hides it
        if (what == 0) {
            final ProgressListener bar = (ProgressListener)message.obj;
            final BarLayout view = bar.view;
            // Only a detached view is set up. Under CoordinatorParams it gets a
            // BaseTransientBottomBar.Behavior whose swipe delegate reports to the bar's manager
            // callback.
            if (view.getParent() == null) {
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams instanceof CoordinatorParams) {
                    final CoordinatorParams params = (CoordinatorParams)layoutParams;
                    final BaseTransientBottomBar.Behavior behavior = new BaseTransientBottomBar.Behavior();
                    final SwipeDelegate delegate = behavior.i;
                    delegate.getClass();
                    delegate.managerCallback = bar.managerCallback;
                    behavior.b = new TypedHolder(bar, (byte)9);
                    params.setBehavior(behavior);
                    params.insetEdge = 80;
                }
                final ViewGroup targetParent = bar.targetParent;
                // The flag is true only while addView runs and is reset right after.
                view.addingToTargetParent = true;
                targetParent.addView((View)view);
                view.addingToTargetParent = false;
                bar.updateMargins();
                // 4 is View.INVISIBLE: the view is in the hierarchy but hidden at this point.
                view.setVisibility(4);
            }
            if (view.isLaidOut()) {
                bar.animateViewIn();
            }
            else {
                // The view is not yet laid out, so the show is recorded in pendingShow instead of
                // animating now.
                bar.pendingShow = true;
            }
            return true;
        }
        // Returning false lets the Handler pass any other code to its own handleMessage.
        if (what != 1) {
            return false;
        }
        final ProgressListener bar = (ProgressListener)message.obj;
        final int arg1 = message.arg1;
        final BarLayout view = bar.view;
        final AccessibilityManager s = bar.accessibilityManager;
        if (s != null) {
            // A null service list is treated like a non-empty one and hides the bar without
            // animating.
            final List<AccessibilityServiceInfo> enabledAccessibilityServiceList = s.getEnabledAccessibilityServiceList(1);
            // skip the animation while accessibility feedback services are active
            if (enabledAccessibilityServiceList == null || !enabledAccessibilityServiceList.isEmpty()) {
                bar.onViewHidden();
                return true;
            }
        }
        // 0 is View.VISIBLE; a bar that is not visible is hidden immediately.
        if (view.getVisibility() == 0) {
            if (view.getAnimationMode() == 1) {
                // Mode 1 runs a value from 1 to 0 using the bar's fade interpolator and duration.
                final ValueAnimator ofFloat = ValueAnimator.ofFloat(new float[] { 1.0f, 0.0f });
                ofFloat.setInterpolator(bar.fadeInterpolator);
                ofFloat.addUpdateListener(new BarUpdateListener(bar, (byte)0));
                ofFloat.setDuration(bar.fadeDuration);
                ofFloat.addListener(new BarAnimatorListener(bar, arg1, (byte)0));
                ofFloat.start();
            }
            else {
                final ValueAnimator valueAnimator = new ValueAnimator();
                // Slides by the view's height plus any bottom margin, e.g. 48 px with a 16 px
                // margin runs from 0 to 64.
                int height = bar.view.getHeight();
                final ViewGroup.LayoutParams layoutParams2 = bar.view.getLayoutParams();
                if (layoutParams2 instanceof ViewGroup.MarginLayoutParams) {
                    height += ((ViewGroup.MarginLayoutParams)layoutParams2).bottomMargin;
                }
                valueAnimator.setIntValues(new int[] { 0, height });
                valueAnimator.setInterpolator(bar.slideInterpolator);
                valueAnimator.setDuration(bar.slideDuration);
                valueAnimator.addListener(new BarAnimatorListener(bar, arg1, (byte)2));
                valueAnimator.addUpdateListener(new BarUpdateListener(bar, (byte)3));
                valueAnimator.start();
            }
        }
        else {
            bar.onViewHidden();
        }
        return true;
    }
}
