/*
 * Forwards touch gestures that start inside bounds to delegateView and translates their
 * coordinates into that view's space. Once a gesture has started inside, moves and ups keep being
 * sent even outside bounds. touchInside carries this across the events of one gesture: it is set
 * on down, read on up and move, and cleared on cancel.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
   public final Rect bounds;
   public final Rect slopBounds;
   public final int touchSlop;
   public boolean touchInside;
   public final Rect delegateBounds;
   public final View delegateView;

   public ExpandedTouchDelegate(View delegateView, Rect bounds, Rect delegateBounds) {
      super(bounds, delegateView);
      this.touchSlop = ViewConfiguration.get(delegateView.getContext()).getScaledTouchSlop();
      this.bounds = new Rect();
      this.slopBounds = new Rect();
      this.delegateBounds = new Rect();
      this.bounds.set(bounds);
      this.slopBounds.set(bounds);
      // A negative inset grows the rectangle by touchSlop on every side; bounds (100,100,200,200)
      // with a slop of 8 give (92,92,208,208).
      int inset = -this.touchSlop;
      this.slopBounds.inset(inset, inset);
      this.delegateBounds.set(delegateBounds);
      this.delegateView = delegateView;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      boolean sendToDelegate = false;
      boolean hit = true;
      int x = (int)event.getX();
      int y = (int)event.getY();
      // The cases 0 to 3 are the MotionEvent actions DOWN, UP, MOVE and CANCEL; any other action
      // is never forwarded.
      switch(event.getAction()) {
         case 0:
            if (this.bounds.contains(x, y)) {
               this.touchInside = true;
               sendToDelegate = true;
            }
            break;
         case 1:
         case 2:
            sendToDelegate = this.touchInside;
            // A finger that leaves the slop area is still forwarded, but with hit false, so it
            // skips the centring below and keeps its offset coordinates.
            if (sendToDelegate && !this.slopBounds.contains(x, y)) {
               hit = false;
            }
            break;
         case 3:
            sendToDelegate = this.touchInside;
            this.touchInside = false;
            break;
      }

      if (sendToDelegate) {
         Rect delegateBounds = this.delegateBounds;
         View delegateView = this.delegateView;
         // A hit outside delegateBounds is moved to the delegate's centre. Otherwise the point is
         // shifted by delegateBounds' top-left: (150,120) with left 100 and top 100 becomes
         // (50,20).
         if (hit && !delegateBounds.contains(x, y)) {
            event.setLocation((float)(delegateView.getWidth() / 2), (float)(delegateView.getHeight() / 2));
         } else {
            event.setLocation((float)(x - delegateBounds.left), (float)(y - delegateBounds.top));
         }

         return delegateView.dispatchTouchEvent(event);
      }

      return false;
   }
}
