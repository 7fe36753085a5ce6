/*
 * Receives platform drag events for a view and forwards each one to a tree of FocusNodes under
 * rootNode. A drag start walks the tree with a DragTraversalCallback and reports its accepted
 * flag. A drag end walks it with a DragEventCallback and then empties dragTargets. Location, drop,
 * enter and exit events go straight to the root.
 */
package unnamed;

import android.view.DragEvent;
import android.view.View;

import androidx.compose.ui.draganddrop.AndroidDragAndDropManager$modifier$1;

public final class DragAndDropHandler implements View.OnDragListener, DragDropCoordinator {
   
   public final FocusNode rootNode;
   
   public final NodeSet dragTargets;
   
   public final AndroidDragAndDropManager$modifier$1 modifierNode;
   
   public DragAndDropHandler() {
      FocusNode root = new FocusNode();
      root.anchorTime = 0L;
      rootNode = root;
      dragTargets = new NodeSet(0);
      modifierNode = new AndroidDragAndDropManager$modifier$1(this);
   }
   
   @Override
   public final boolean onDrag(View view, DragEvent event) {
      DismissAction dragEvent = new DismissAction(event, (byte)17);
      int action = event.getAction();
      TraversalAction continueTraversal = TraversalAction.ContinueTraversal;
      NodeSet targets = this.dragTargets;
      FocusNode root = this.rootNode;
      boolean handled = false;
      // Action codes are the DragEvent constants: 1 started, 2 location, 3 drop, 4 ended, 5
      // entered, 6 exited. Any other code returns false.
      switch (action) {
         case 1:
            InitState accepted = new InitState();
            
            DragTraversalCallback startCallback = new DragTraversalCallback(dragEvent, root, accepted);
            // The root is visited first, and its descendants are walked only when it answers
            // ContinueTraversal.
            if (startCallback.invoke(root) == continueTraversal) {
               AwaitUtil.traverseDescendants(root, startCallback);
            }
   
            handled = accepted.value;
            NodeSetIterator iterator = new NodeSetIterator(targets);
            
            // Every node still held in dragTargets gets onFocusLeave when a new session starts.
            while(iterator.hasNext()) {
               ((FocusNode)iterator.next()).onFocusLeave();
            }
            break;
            
         case 2:
            root.updateFocusTarget(dragEvent);
            break;
            
         case 3:
            // A drop is reported as handled only when the root's isFocusedInTree returns true.
            handled = root.isFocusedInTree();
            break;
            
         case 4:
            DragEventCallback endCallback = new DragEventCallback(dragEvent, (byte)14);
            if (endCallback.invoke(root) == continueTraversal) {
               AwaitUtil.traverseDescendants(root, endCallback);
            }
   
            targets.clear();
            break;
            
         case 5:
            root.onFocusEnter();
            break;
            
         case 6:
            root.onFocusExit();
            break;
            
         default:
   
      }
      
      return handled;
   }
}
