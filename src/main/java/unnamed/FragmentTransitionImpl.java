/*
 * Base for fragment transitions built on the framework android.transition API. Transitions travel
 * as plain Objects and the concrete methods cast them to Transition, so every object passed in
 * must be one; canHandle tests this. Static helpers collect views that carry a transition name and
 * compute a view's rectangle on screen for epicenters. Subclasses supply merging and target
 * replacement, while seeking and predictive back are reported as unsupported.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;

public abstract class FragmentTransitionImpl {
   /**
    * Adds view and its named descendants in breadth-first order, using the list itself as the
    * queue from initialSize onward; returns at once if view is already present. Only views with a
    * non-null transition name are added, so an unnamed view ends the walk and children below an
    * unnamed group are never reached.
    */
   public static void gatherTransitionViews(List views, View view) {
      int initialSize = views.size();

      int index;
      for(index = 0; index < initialSize; ++index) {
         if(views.get(index) == view) {
            return;
         }
      }

      if(ViewInsetsUtil.getTransitionName(view) != null) {
         views.add(view);
      }

      for(index = initialSize; index < views.size(); ++index) {
         View current = (View)views.get(index);
         if(current instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)current;
            int childCount = group.getChildCount();

            for(int i = 0; i < childCount; ++i) {
               View child = group.getChildAt(i);
               boolean alreadyAdded = false;

               // Duplicates are checked only against entries present before this call, not against
               // those added during it.
               for(int j = 0; j < initialSize; ++j) {
                  if(views.get(j) == child) {
                     alreadyAdded = true;
                     break;
                  }
               }

               if(!alreadyAdded && ViewInsetsUtil.getTransitionName(child) != null) {
                  views.add(child);
               }
            }
         }
      }
   }

   /**
    * Leaves epicenter unchanged when the view is not attached. Otherwise it maps the local box
    * through the view's matrix and position, then up each parent (subtracting scroll, applying the
    * matrix, adding the position), then adds the root's screen location. For example, a 10x10 view
    * at (5,5) in an untransformed, unscrolled parent at (0,100), under a root at screen (0,0),
    * gives (5,105,15,115).
    */
   public static void getBoundsOnScreen(Rect epicenter, View epicenterView) {
      if(!epicenterView.isAttachedToWindow()) {
         return;
      }

      RectF bounds = new RectF();
      bounds.set(0.0F, 0.0F, (float)epicenterView.getWidth(), (float)epicenterView.getHeight());
      epicenterView.getMatrix().mapRect(bounds);

      int left = epicenterView.getLeft();
      int top = epicenterView.getTop();
      bounds.offset((float)left, (float)top);

      ViewParent parent = epicenterView.getParent();
      while(parent instanceof View) {
         View parentView = (View)parent;
         bounds.offset((float)(-parentView.getScrollX()), (float)(-parentView.getScrollY()));
         parentView.getMatrix().mapRect(bounds);
         bounds.offset((float)parentView.getLeft(), (float)parentView.getTop());
         parent = parentView.getParent();
      }

      int[] offset = new int[2];
      epicenterView.getRootView().getLocationOnScreen(offset);
      bounds.offset((float)offset[0], (float)offset[1]);
      // Rounding once at the end keeps fractional matrix results from adding up error along the
      // parent chain.
      epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
   }

   public boolean canHandle(Object transition) {
      return transition instanceof Transition;
   }

   public abstract Object mergeTransitions(Object transition1, Object transition2, Object transition3);

   public abstract void addTargets(Object transition, ArrayList views);

   public void addTarget2(View view, Object transition) {
      ((Transition)transition).addTarget(view);
   }

   public void addTransitionListener(Object transition, View nonExistentView, ArrayList sharedElementsIn) {
      ((Transition)transition).addListener(new TransitionListenerImpl(nonExistentView, sharedElementsIn));
   }

   /**
    * No-op: framework transitions cannot seek, matching the false from canSeekTransition.
    */
   public void setSeekProgress(Object transition, float progress) {}

   public abstract void replaceTargets(Object transition, Object enterTransition, ArrayList enteringViews, Object exitTransition, ArrayList exitingViews);

   public abstract void replaceTargetsOnView(Object transition, View view, ArrayList views);

   public abstract void swapTargets(Object transition, ArrayList oldTargets, ArrayList newTargets);

   public void setNameOverrides(Object transition, LanguageChangeTask nameOverrides) {}

   /**
    * TransitionManager records sceneRoot's current state now and animates the changes made to it
    * before the next frame.
    */
   public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
      TransitionManager.beginDelayedTransition(sceneRoot, (Transition)transition);
   }

   public static boolean isNullOrEmpty(List list) {
      return list == null || list.isEmpty();
   }

   public void setEpicenterRect(Object transition, Rect epicenter) {
      ((Transition)transition).setEpicenterCallback(new EpicenterCallbackImpl(epicenter, (byte)1));
   }

   /**
    * Does nothing when anchorView is null. Otherwise the epicenter is the anchor's on-screen
    * bounds computed once, now, so later movement is not reflected, and an unattached anchor
    * yields an empty Rect.
    */
   public void setEpicenterCallback2(View anchorView, Object fragmentTransition) {
      if(anchorView != null) {
         Transition transition = (Transition)fragmentTransition;
         Rect epicenter = new Rect();
         getBoundsOnScreen(epicenter, anchorView);
         transition.setEpicenterCallback(new EpicenterCallbackImpl(epicenter, (byte)0));
      }

   }

   public void clearTransition(Object transition) {}

   public void setTransitionCompletionCallback(androidx.fragment.app.o fragment, Object fragmentTransition, Operation operation, Runnable listener) {
      ((Transition)fragmentTransition).addListener(new CompletionListenerImpl(listener));
   }

   /**
    * The runnable is run at once, without waiting; it must be a ReadyRunnable or the cast throws
    * ClassCastException.
    */
   public void runWhenReady(Object transition, Operation operation, ReadyCallback callback, Runnable runnable) {
      ((ReadyRunnable)runnable).run();
   }

   /**
    * Null passes through as null; otherwise the transition becomes the only child of a new
    * TransitionSet.
    */
   public Object wrapInSet(Object transition) {
      if(transition == null) {
         return null;
      } else {
         TransitionSet set = new TransitionSet();
         set.addTransition((Transition)transition);
         return set;
      }
   }

   /**
    * Always false, so framework transitions never take part in predictive back; the message is
    * logged only when the guard call allows it.
    */
   public boolean isPredictiveBackSupported() {
      if(androidx.fragment.app.y.K(4)) {
         Log.i("FragmentManager", "Predictive back not available using Framework Transitions. Please switch to AndroidX Transition 1.5.0 or higher to enable seeking.");
      }

      return false;
   }

   /**
    * Always false for any transition; the verbose message is logged only when its guard allows.
    */
   public boolean canSeekTransition(Object transition) {
      if(androidx.fragment.app.y.K(2)) {
         Log.v("FragmentManager", "Predictive back not available for framework transition " + transition + ". Please switch to AndroidX Transition 1.5.0 or higher to enable seeking.");
      }

      return false;
   }

   public Object wrapTransition(ViewGroup sceneRoot, Object transition) {
      return null;
   }

   /**
    * Null passes through; otherwise Transition.clone() returns a separate copy.
    */
   public Object cloneTransition2(Object transition) {
      return transition != null?((Transition)transition).clone():null;
   }

   /**
    * fragmentTransition1 is added first only when non-null, then transition; a default
    * TransitionSet plays its children together.
    */
   public Object mergeTransitions2(Object fragmentTransition1, Object transition) {
      TransitionSet set = new TransitionSet();
      if(fragmentTransition1 != null) {
         set.addTransition((Transition)fragmentTransition1);
      }

      set.addTransition((Transition)transition);
      return set;
   }
}
