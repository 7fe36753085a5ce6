/*
 * Dispatches window insets to a view and, while they remain unconsumed, down through its children,
 * using listeners stored in view tags. A temporary InsetsListener wraps the view's own listener
 * and shares a one-element array with this method, which reads the array after dispatch to learn
 * the leftover insets. The view's listener is then restored from a tag.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import gis.android.map.R;

public abstract class WindowInsetsApplier {
    /**
     * A consumed insets object, used as the array's starting value and as the fallback result.
     */
    public static final WindowInsets EMPTY_INSETS;
    static {
        EMPTY_INSETS = WindowInsetsCompat.CONSUMED.toWindowInsets();
    }

    public static boolean sInitialized = false;

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        View.OnApplyWindowInsetsListener onApplyWindowInsetsListener;
        // The apply-listener tag wins over the animation-callback tag; if neither holds a
        // listener, the wrapper gets null.
        Object tag = view.getTag(R.id.tag_on_apply_window_listener);
        Object animationCallbackTag = view.getTag(R.id.tag_window_insets_animation_callback);
        if (tag instanceof View.OnApplyWindowInsetsListener) {
            onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) tag;
        } else if (animationCallbackTag instanceof View.OnApplyWindowInsetsListener) {
            onApplyWindowInsetsListener = (View.OnApplyWindowInsetsListener) animationCallbackTag;
        } else {
            onApplyWindowInsetsListener = null;
        }
        WindowInsets[] windowInsetsArr = new WindowInsets[1];
        WindowInsets windowInsets = EMPTY_INSETS;
        windowInsetsArr[0] = windowInsets;
        view.setOnApplyWindowInsetsListener(new InsetsListener(windowInsetsArr, onApplyWindowInsetsListener));
        view.dispatchApplyWindowInsets(insets);
        Object compatDispatchTag = view.getTag(R.id.tag_compat_insets_dispatch);
        // Restores the compat-dispatch tag's listener when one is set, else the listener found
        // above.
        view.setOnApplyWindowInsetsListener(compatDispatchTag instanceof View.OnApplyWindowInsetsListener
                ? (View.OnApplyWindowInsetsListener) compatDispatchTag : onApplyWindowInsetsListener);
        WindowInsets leftoverInsets = windowInsetsArr[0];
        // Recursion happens only for a ViewGroup whose leftover insets are non-null and
        // unconsumed, and each child is dispatched the array's current value.
        if (leftoverInsets != null && !leftoverInsets.isConsumed() && (view instanceof ViewGroup)) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                dispatchInsets(viewGroup.getChildAt(i), windowInsetsArr[0]);
            }
        }
        WindowInsets resultInsets = windowInsetsArr[0];
        // A null slot falls back to EMPTY_INSETS.
        return resultInsets != null ? resultInsets : windowInsets;
    }
}
