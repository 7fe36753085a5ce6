/*
 * Mutable holder grouping a view with its transition name, transition state, window id, holder
 * object and running Animator.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

public final class ViewAnimationInfo {
   public View view;
   public String transitionName;
   public TransitionState transitionState;
   public WindowId windowId;
   public Visitor transitionHolder;
   public Animator animator;
}
