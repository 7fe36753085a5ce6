package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

/**
 * Wraps a {@link NestedScrollView}, choosing the scroll implementation by SDK level.
 */
public final class AdaptiveScrollHelper {

    public final p25 scrollImpl;

    public AdaptiveScrollHelper(NestedScrollView scrollView) {
        if (Build.VERSION.SDK_INT >= 35) {
            this.scrollImpl = new o25(scrollView);
        } else {
            this.scrollImpl = new Encoder((byte) 6);
        }
    }

}
