/*
 * Starts one batch of queued list-item animations on a ListItemAnimator, choosing moves, changes
 * or additions by the kind byte. For each entry it adds the holder to the animator's matching
 * running-animation list, sets the animator's duration for that kind on the view's
 * ViewPropertyAnimator, attaches a listener and starts it. After the loop it empties the batch and
 * removes it from the animator's list of batches for that kind.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationDispatcher implements Runnable
{
    // 0 runs pending moves, 1 pending changes, any other value pending additions
    public final byte kind;
    public final ListItemAnimator animator;
    /**
     * The batch being started. Its elements are PendingMove when kind is 0, PendingChange when
     * kind is 1, and ListItemHolder otherwise. It is emptied at the end of run.
     */
    public final ArrayList pending;

    public AnimationDispatcher(ListItemAnimator animator, ArrayList pending, byte kind) {
        this.kind = kind;
        this.animator = animator;
        this.pending = pending;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ArrayList moves = this.pending;
                ListItemAnimator itemAnimator = this.animator;
                Iterator iterator = moves.iterator();
                while (iterator.hasNext()) {
                    PendingMove move = (PendingMove) iterator.next();
                    ListItemHolder holder = move.holder;
                    int fromX = move.fromX;
                    int fromY = move.fromY;
                    int toX = move.toX;
                    int toY = move.toY;
                    View view = holder.itemView;
                    // The deltas only decide which axes animate back to 0. For example, a move
                    // from (10,40) to (10,100) gives deltaX 0 and deltaY 60, so only translationY
                    // is animated.
                    int deltaX = toX - fromX;
                    int deltaY = toY - fromY;
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animate = view.animate();
                    // The holder is recorded as running before start. The listener gets both
                    // deltas, the view and this same ViewPropertyAnimator.
                    itemAnimator.moveAnimations.add(holder);
                    animate.setDuration(itemAnimator.moveDuration).setListener(new MoveAnimatorListener(itemAnimator, holder, deltaX, view, deltaY, animate)).start();
                }
                // Emptying the batch and dropping it from movesList happens only after every move
                // in it has been started.
                moves.clear();
                itemAnimator.movesList.remove(moves);
                return;
            }
            case 1: {
                ArrayList changes = this.pending;
                ListItemAnimator itemAnimator = this.animator;
                Iterator iterator = changes.iterator();
                while (iterator.hasNext()) {
                    PendingChange change = (PendingChange) iterator.next();
                    ArrayList changeAnimations = itemAnimator.changeAnimations;
                    long duration = itemAnimator.changeDuration;
                    ListItemHolder oldHolder = change.oldHolder;
                    View newView = null;
                    // Either holder may be null. Each side animates only when its view exists, so
                    // a change can animate one view or both.
                    View oldView = oldHolder == null ? null : oldHolder.itemView;
                    ListItemHolder newHolder = change.newHolder;
                    if (newHolder != null) {
                        newView = newHolder.itemView;
                    }
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimation = oldView.animate().setDuration(duration);
                        changeAnimations.add(change.oldHolder);
                        // The old view slides by the change's offset while fading to alpha 0. For
                        // example, fromX 0 and toX 50 give translationX 50.
                        oldAnimation.translationX(change.toX - change.fromX);
                        oldAnimation.translationY(change.toY - change.fromY);
                        oldAnimation.alpha(0.0f).setListener(new ViewHolderAnimatorListener(itemAnimator, change, oldAnimation, oldView, (byte) 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator newAnimation = newView.animate();
                        changeAnimations.add(change.newHolder);
                        // The new view returns to translation 0 and fades in to alpha 1. The byte
                        // passed to the shared listener class is 0 for the old side and 1 for this
                        // new side.
                        newAnimation.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ViewHolderAnimatorListener(itemAnimator, change, newAnimation, newView, (byte) 1)).start();
                    }
                }
                changes.clear();
                itemAnimator.changesList.remove(changes);
                return;
            }
            default: {
                ArrayList additions = this.pending;
                ListItemAnimator itemAnimator = this.animator;
                Iterator iterator = additions.iterator();
                while (iterator.hasNext()) {
                    ListItemHolder holder = (ListItemHolder) iterator.next();
                    View view = holder.itemView;
                    ViewPropertyAnimator animate = view.animate();
                    // Additions only fade in to alpha 1 over addDuration. Each holder is added to
                    // addAnimations before its animation starts.
                    itemAnimator.addAnimations.add(holder);
                    animate.alpha(1.0f).setDuration(itemAnimator.addDuration).setListener(new AddAnimatorListener(itemAnimator, holder, view, animate)).start();
                }
                additions.clear();
                itemAnimator.additionsList.remove(additions);
                return;
            }
        }
    }
}
