/*
 * Tree-traversal callback whose behaviour is chosen by mode, with each branch reading or writing
 * the shared InitState flag. Mode 0 records whether any target was accepted. Mode 1 checks
 * attached FocusNodes at the start of a drag session. Any other mode cancels the walk at the first
 * dirty MapLayerNode and clears the flag.
 */
package unnamed;

public final class DragTraversalCallback extends LambdaBase implements OneArgFunction {
      
      public final byte mode;
      
      public final InitState found;
      
      /**
       * The event and root arguments are not stored; this constructor always selects mode 1.
       */
      public DragTraversalCallback(DismissAction event, FocusNode root, InitState found) {
         super(1);
         
         this.mode = (byte)1;
         this.found = found;
      }
   
      public DragTraversalCallback(InitState found, byte mode) {
         super(1);
         this.mode = mode;
         
         this.found = found;
      }
      
      @Override
      public final Object invoke(Object target) {
         boolean matched = false;
         Object result;
         TraversalAction action;
         switch(this.mode) {
            case 0:
               TraversalTarget node = (TraversalTarget)target;
               if (!this.found.value) {
                  node.getClass();
                  if (((TargetNode)node).accepted) {
                     matched = true;
                  }
               } else {
                  matched = true;
               }
      
               this.found.value = matched;
               // keep traversing only while nothing has matched
               result = !matched;
               break;
               
            case 1:
               FocusNode focusNode = (FocusNode)target;
               // A detached node is skipped together with its whole subtree.
               if (!focusNode.isAttached) {
                  action = TraversalAction.SkipSubtreeAndContinueTraversal;
               } else {
                  if (focusNode.next != null) {
                     StateChecks.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session");
                  }
      
                  focusNode.next = null;
                  this.found.value = this.found.value;
                  action = TraversalAction.ContinueTraversal;
               }
      
               result = action;
               break;
            default:
               if (((MapLayerNode)target).dirty) {
                  this.found.value = false;
                  action = TraversalAction.CancelTraversal;
               } else {
                  action = TraversalAction.ContinueTraversal;
               }
               
               result = action;
         }
   
         return result;
      }
   }
