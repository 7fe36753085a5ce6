/*
 * Window-insets listener that converts the platform insets to a compat form and passes them to a
 * callback. On API 30 and above it returns the callback's result directly. Below API 30 it first
 * dispatches the raw insets to the stored view. It skips the stored update and the
 * ViewHelper.requestInsets call when the insets equal the last ones seen.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final InsetsCallback callback;
    /**
     * Last compat insets stored below API 30 for the repeat check; on API 30 and above it is
     * written but never read.
     */
    public oh6 lastInsets;

    public InsetsDispatchListener(View view, InsetsCallback callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        oh6 compatInsets = oh6.h(v, insets);
        int i = Build.VERSION.SDK_INT;
        InsetsCallback callback = this.callback;
        if (i < 30) {
            ViewInsetsUtil.dispatch(insets, this.view);
            // A repeat of the previous insets still calls the callback but returns before
            // lastInsets is updated and before requestInsets runs.
            if (compatInsets.equals(this.lastInsets)) {
                return callback.onApplyInsets(v, compatInsets).g();
            }
        }
        this.lastInsets = compatInsets;
        oh6 result = callback.onApplyInsets(v, compatInsets);
        if (i >= 30) {
            return result.g();
        }
        WeakHashMap weakHashMap = TagStorage.tags;
        // Below API 30 only, ViewHelper.requestInsets is called on the view after each new set of
        // insets has been handled.
        ViewHelper.requestInsets(v);
        return result.g();
    }
}
