/*
 * One Function1 whose mode byte picks among three popup callbacks: anchoring the popup to the
 * parent of new layout coordinates, storing a new content size and repositioning, or running an
 * action on the popup handler's thread. Every branch returns Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ContentSizeCallback extends LambdaBase implements Function1 {
    public final byte mode;
    public final PopupView popup;

    public ContentSizeCallback(PopupView popup, byte mode) {
        super(1);
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final Object invoke(Object p1) {
        byte mode = this.mode;
        Object arg = p1;
        Unit unit = Unit.INSTANCE;
        PopupView popup = this.popup;
        switch(mode) {
            case 0:

                // Mode 0 takes layout coordinates and anchors the popup to their parent node.
                NativeSpatialNode coordinates = (NativeSpatialNode)arg;
                NativeSpatialNode parent = coordinates.getParentNode();
                // fails when there is no parent node
                parent.getClass();
                popup.setParentNode(parent);
                return unit;
            case 1:

                // Mode 1 stores the size before calling updatePosition, so the new position is
                // computed from the new size.
                SizeMath size = (SizeMath)arg;
                long packedValue = size.packedValue;
                popup.setPopupContentSize_fhxjrPA(size);
                popup.updatePosition();
                return unit;
            default:

                // Any other mode runs a no-argument action. With no handler the looper stays null,
                // so the action runs inline only if the calling thread has no looper either;
                // otherwise the second handler check also fails and the action is dropped.
                NoArgAction action = (NoArgAction)arg;
                Handler handler = popup.getHandler();
                Looper looper;
                if (handler != null) {
                    looper = handler.getLooper();
                } else {
                    looper = null;
                }

                // run at once on the popup's own looper, otherwise post to its handler
                if (looper == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler postHandler = popup.getHandler();
                    if (postHandler != null) {
                        postHandler.post(new ActionRunnable(action, (byte)2));
                    }
                }

                return unit;
        }
    }
}
