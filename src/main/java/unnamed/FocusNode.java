/*
 * Maintains a chain of focus nodes in which prev holds the child currently chosen as target and
 * next is a fallback link that receives calls when there is no target. Enter and leave
 * notifications go to next first, else to prev, while exit notifications go to both and then clear
 * prev. updateFocusTarget keeps the current target while it still contains the action's position,
 * otherwise searches descendants, then enters the new target before exiting the old one and
 * recurses so nested nodes update too. onDetach drops both links.
 */
package unnamed;

public final class FocusNode extends TreeNode implements FocusTarget, FocusModifier {
   public long anchorTime;
   public FocusNode next;
   public FocusNode prev;

   public final boolean isFocusedInTree() {
      // Asks prev first and falls back to next; with neither link set, it answers false.
      FocusNode node = this.prev;
      boolean focused;
      if (node == null) {
         node = this.next;
         if (node != null) {
            focused = node.isFocusedInTree();
         } else {
            focused = false;
         }
      } else {
         focused = node.isFocusedInTree();
      }

      return focused;
   }

   @Override
   public final Object getTraverseKey() {
      return LazyUnsetMarker.focusTraverseKey;
   }

   @Override
   public final void onRemeasured(long size) {
      // Stores the reported packed value as anchorTime without interpreting it.
      this.anchorTime = size;
   }

   public final void onFocusEnter() {
      FocusNode node = this.next;
      if (node == null) {
         node = this.prev;
         if (node != null) {
            node.onFocusEnter();
         }

      } else {
         node.onFocusEnter();
      }
   }

   public final void onFocusExit() {
      FocusNode node = this.next;
      if (node != null) {
         node.onFocusExit();
      }

      node = this.prev;
      if (node != null) {
         node.onFocusExit();
      }

      // Clearing prev after notifying makes the next updateFocusTarget treat this node as having
      // no current target.
      this.prev = null;
   }

   public final void onFocusLeave() {
      FocusNode node = this.next;
      if (node == null) {
         node = this.prev;
         if (node != null) {
            node.onFocusLeave();
         }

      } else {
         node.onFocusLeave();
      }
   }

   public final void updateFocusTarget(DismissAction action) {
      FocusNode current = this.prev;
      FocusNode target;
      // The current target is kept without a search as long as the action's position falls inside
      // its bounds.
      if (current != null && NodeBounds.contains(current, EventPositions.positionOf(action))) {
         target = current;
      } else {
         FocusTarget found = null;
         if (node.attached) {
            // Search the descendants for a node that accepts the action.
            ValueHolder holder = new ValueHolder();
            // The callback reports its match through holder.value, which is read after the
            // traversal ends.
            NodeTraversal.traverseDescendants(this, new TaskCallback(holder, this, action, (byte)6));
            found = (FocusTarget)holder.value;
         }

         target = (FocusNode)found;
      }

      if (target != null) {
         // First target found: enter it and update it recursively, then exit the fallback chain,
         // since focus moves away from next.
         if (current == null) {
            target.onFocusEnter();
            target.updateFocusTarget(action);
            FocusNode next = this.next;
            if (next != null) {
               next.onFocusExit();
            }

            this.prev = target;
            return;
         }
      } else if (current != null) {
         FocusNode next = this.next;
         if (next != null) {
            next.onFocusEnter();
            next.updateFocusTarget(action);
         }

         current.onFocusExit();
         this.prev = target;
         return;
      }

      // Switching targets enters the new one before exiting the old, so nested nodes see focus
      // arrive before it leaves.
      if (!Intrinsics.areEqual(target, current)) {
         if (target != null) {
            target.onFocusEnter();
            target.updateFocusTarget(action);
         }

         if (current != null) {
            current.onFocusExit();
         }
      } else if (target != null) {
         target.updateFocusTarget(action);
      } else {
         // No target before or after: the action is passed along the fallback chain.
         FocusNode next = this.next;
         if (next != null) {
            next.updateFocusTarget(action);
         }
      }

      this.prev = target;
   }

   @Override
   public final void onDetach() {
      this.next = null;
      this.prev = null;
   }
}
