/*
 * Runnable whose action is chosen by kind. Kind 0 notifies an Owner's host with index and 4; 1
 * reports a font retrieval failure with index as the reason; 2 smooth-scrolls a RecyclerView to
 * index; any other kind calls onIndex on a Callback. target must match kind or the cast in run
 * throws.
 */
package unnamed;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public final class SwitchRunnable implements Runnable {
   public final byte kind;
   public final Object target;
   public int index;

   public SwitchRunnable(Owner owner) {
      this.kind = 0;
      this.target = owner;
      // index starts at -1 here; it is not final, so it can be set after construction.
      this.index = -1;
   }

   @Override
   public final void run() {
      byte kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((Owner)target).host.notifyState(this.index, 4);
         return;
      case 1: {
         int reason = this.index;
         FontCallback callback = (FontCallback)((MultiFacade)target).facade;
         // A null facade skips the failure report without error.
         if(callback != null) {
            callback.onFontRetrievalFailed(reason);
         }
         return;
      }
      case 2: {
         RecyclerView host = ((RecyclerHolder)target).host;
         int position = this.index;
         // Nothing happens while the host's w flag is set; with no LayoutManager an error is
         // logged instead of scrolling.
         if(!host.w) {
            RecyclerLayoutManager layoutManager = host.m;
            if(layoutManager == null) {
               Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
            } else {
               layoutManager.smoothScrollToPosition(host, position);
            }
            return;
         }

         return;
      }
      default:
         ((Callback)target).onIndex(this.index);
      }
   }

   public SwitchRunnable(byte kind, int index, Object target) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }
}
