/*
 * Reacts to transition callbacks in one of three ways chosen by kind: kind 1 tracks a group's
 * running children, kind 2 starts target when a transition ends, and kind 0 updates a group when a
 * child is removed. Other callbacks do nothing.
 */
package unnamed;

public final class TransitionListener extends Change {
   // Selects which listener behaviour this instance performs.
   public final byte kind;
   public Visitor target;

   public TransitionListener(Visitor target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   public TransitionListener() {
      // Leaves target null, so it must be assigned before a callback arrives, since kind 1 casts
      // and uses it.
      this.kind = 1;
   }

   @Override
   public final void onTransitionEnd(Visitor transition) {
      switch(this.kind) {
      case 1: {
         TransitionGroup group = (TransitionGroup)this.target;
         // With 3 children the group finishes only on the third end; the listener then removes
         // itself.
         if (--group.pendingCount == 0) {
            group.running = false;
            group.finishTransition();
         }
         transition.removeListener(this);
         return;
      }
      case 2:
         this.target.start();
         transition.removeListener(this);
         return;
      default:
         return;
      }
   }

   @Override
   public final void onTransitionStart(Visitor transition) {
      switch(this.kind) {
      case 1: {
         TransitionGroup group = (TransitionGroup)this.target;
         if (!group.running) {
            group.startTransition();
            group.running = true;
         }
         return;
      }
      default:
         return;
      }
   }

   @Override
   public final void onTransitionRemoved(Visitor transition) {
      switch(this.kind) {
      case 0: {
         TransitionGroup group = (TransitionGroup)this.target;
         group.children.remove(transition);
         if (!group.hasPending()) {
            group.setState(group, CrashReportTransport.modeC, false);
            group.ended = true;
            group.setState(group, CrashReportTransport.modeB, false);
         }
         return;
      }
      default:
         return;
      }
   }
}
