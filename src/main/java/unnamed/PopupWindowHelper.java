/*
 * Forwards to the platform PopupWindow.getMaxAvailableHeight with the anchor, y offset and
 * bottom-decorations flag, returning the result unchanged.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static int getMaxAvailableHeight(PopupWindow popupWindow, View view, int yoff, boolean ignoreBottomDecorations) {
        int maxAvailableHeight;
        maxAvailableHeight  = popupWindow.getMaxAvailableHeight(view, yoff, ignoreBottomDecorations);
        return maxAvailableHeight;
    }
}
