package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Used by WindowInsetsApplier.dispatchInsets for one view: it applies the insets through the
 * view's own listener (or the view itself), writes what is left into result[0], and reports them
 * consumed so the framework hands nothing on to the children (dispatchInsets does that itself).
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    private final WindowInsets[] result;
    private final View.OnApplyWindowInsetsListener listener;

    public InsetsListener(WindowInsets[] result, View.OnApplyWindowInsetsListener listener) {
        this.result = result;
        this.listener = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        result[0] = listener != null ? listener.onApplyWindowInsets(view, insets) : view.onApplyWindowInsets(insets);
        return WindowInsetsApplier.EMPTY_INSETS;
    }
}
