/*
 * Listens for window insets on a view and, once the view is laid out, turns a difference between
 * the last recorded insets and the new ones into an animated transition. It works out which inset
 * types grew or shrank, picks an interpolator and duration, and tells listeners to prepare. It
 * then attaches update and end listeners to a ValueAnimator and queues a runnable to run before
 * the next draw. Every path forwards the platform insets. lastInsets ends at the newest insets
 * except when the view's animation node already holds them.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsApplier2 implements View.OnApplyWindowInsetsListener {
    public final NamedNode tagHolder;
    public InsetsSnapshot lastInsets;

    public WindowInsetsApplier2(View view, NamedNode tag) {
        this.tagHolder = tag;
        WeakHashMap viewMap = ViewStateRegistry.viewMap;
        InsetsSnapshot rootInsets = ViewInsetsHelper.getRootWindowInsets(view);
        InsetsSnapshot copiedInsets;
        if (rootInsets != null) {
            int sdk = Build.VERSION.SDK_INT;
            // The root insets are copied through a builder chosen by SDK level (34, 31, 30, 29 or
            // older). When there are no root insets yet, lastInsets starts as null.
            copiedInsets = (sdk >= 34 ? new InsetsBuilderApi34(rootInsets)
                    : sdk >= 31 ? new InsetsBuilderApi31(rootInsets)
                    : sdk >= 30 ? new InsetsBuilderApi30(rootInsets)
                    : sdk >= 29 ? new InsetsBuilderApi29(rootInsets)
                    : new InsetsBuilderApi20(rootInsets)).build();
        } else {
            copiedInsets = null;
        }
        this.lastInsets = copiedInsets;
    }

    @Override
    public final android.view.WindowInsets onApplyWindowInsets(View v, android.view.WindowInsets insets) {
        // Before layout there is nothing to animate, so the insets are only recorded.
        if (!v.isLaidOut()) {
            this.lastInsets = InsetsSnapshot.fromPlatform(v, insets);
            return WindowInsetsUtils.forwardInsets(v, insets);
        }

        InsetsSnapshot newInsets = InsetsSnapshot.fromPlatform(v, insets);
        WindowInsetsImpl newInsetsImpl = newInsets.impl;
        InsetsSnapshot oldInsets = this.lastInsets;

        if (oldInsets == null) {
            WeakHashMap viewMap = ViewStateRegistry.viewMap;
            // Without a stored snapshot, the view's root insets serve as the starting point. If
            // those are also missing, the new insets are recorded and passed on without animation.
            oldInsets = ViewInsetsHelper.getRootWindowInsets(v);
            this.lastInsets = oldInsets;
        }

        if (oldInsets == null) {
            this.lastInsets = newInsets;
            return WindowInsetsUtils.forwardInsets(v, insets);
        }

        NamedNode lastInsetsNode = WindowInsetsUtils.getAnimationNode(v);

        // When the view's animation node already holds exactly these insets, they are forwarded
        // without updating lastInsets.
        if (lastInsetsNode != null && Objects.equals((InsetsSnapshot) lastInsetsNode.value, newInsets)) {
            return WindowInsetsUtils.forwardInsets(v, insets);
        }

        int showTypes = 0;
        int hideTypes = 0;

        InsetsSnapshot oldInsets2 = this.lastInsets;
        // Type bits 1, 2, 4 up to 512 are checked one at a time. A type counts as shown when some
        // side grew and none shrank, and as hidden in the reverse case. It is ignored when its
        // sides moved both ways or not at all. For example, type 8 with old bottom 0 and new
        // bottom 800 is added to showTypes.
        for (int type = 1; type <= 512; type <<= 1) {
            InsetsRect newRect = newInsetsImpl.getInsets(type);
            InsetsRect oldRect = oldInsets2.impl.getInsets(type);

            boolean increased = newRect.left > oldRect.left
                    || newRect.top > oldRect.top
                    || newRect.right > oldRect.right
                    || newRect.bottom > oldRect.bottom;

            boolean decreased = newRect.left < oldRect.left
                    || newRect.top < oldRect.top
                    || newRect.right < oldRect.right
                    || newRect.bottom < oldRect.bottom;

            if (increased && !decreased) {
                showTypes |= type;
            } else if (decreased && !increased) {
                hideTypes |= type;
            }
        }

        int changedTypes;
        if ((changedTypes = showTypes | hideTypes) == 0) {
            this.lastInsets = newInsets;
            return WindowInsetsUtils.forwardInsets(v, insets);
        }

        oldInsets2 = this.lastInsets;

        Interpolator interpolator = null;
        // Bit 8 decides the interpolator first, with showing checked before hiding. Next come the
        // bits in 0x207, and if neither applies the interpolator stays null.
        if ((showTypes & 8) != 0) {
            interpolator = WindowInsetsUtils.showImeInterpolator;
        } else if ((hideTypes & 8) != 0) {
            interpolator = WindowInsetsUtils.hideImeInterpolator;
        } else if ((showTypes & 0x207) != 0) {
            interpolator = WindowInsetsUtils.showBarsInterpolator;
        } else if ((hideTypes & 0x207) != 0) {
            interpolator = WindowInsetsUtils.hideBarsInterpolator;
        }

        // The duration is 160 ms when bit 8 changed and 250 ms otherwise, and the fraction starts
        // at 0.
        InsetsAnimation animation = new InsetsAnimation(changedTypes, interpolator, (changedTypes & 8) != 0 ? 160L : 250L);
        animation.impl.setFraction(0.0F);

        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F})
                .setDuration(animation.impl.getDurationMillis());

        InsetsRect newRect = newInsetsImpl.getInsets(changedTypes);
        InsetsRect oldRect2 = oldInsets2.impl.getInsets(changedTypes);

        // The per-side minimum and maximum of the old and new insets across all changed types are
        // packed into the BoundsPair given to the runnable. For example, old top 0 and new top 63
        // give a minimum of 0 and a maximum of 63.
        InsetsRect minRect = InsetsRect.of(
                Math.min(newRect.left, oldRect2.left), Math.min(newRect.top, oldRect2.top), Math.min(newRect.right, oldRect2.right), Math.min(newRect.bottom, oldRect2.bottom));

        InsetsRect maxRect = InsetsRect.of(
                Math.max(newRect.left, oldRect2.left), Math.max(newRect.top, oldRect2.top), Math.max(newRect.right, oldRect2.right), Math.max(newRect.bottom, oldRect2.bottom));

        BoundsPair boundsPair = new BoundsPair(minRect, maxRect, (byte) 3);

        // Listeners are told to prepare with the target insets before the animator is wired up and
        // the runnable is queued.
        WindowInsetsUtils.dispatchPrepare(v, animation, newInsets, false);

        final View finalV = v;

        final InsetsAnimation finalAnimation = animation;
        animator.addUpdateListener(new InsetsAnimationUpdate(finalAnimation, newInsets, oldInsets2, changedTypes, finalV));

        animator.addListener(new AnimatorEndListener((byte) 2, finalV, finalAnimation));

        ViewPost.runBeforeDraw(finalV, new InsetsRunnable(finalV, finalAnimation, boundsPair, animator, (byte) 1, false));

        // Recording the target now means the next call compares against the insets this animation
        // ends at.
        this.lastInsets = newInsets;
        return WindowInsetsUtils.forwardInsets(v, insets);
    }
}
