/*
 * Extends LinearLayout layout parameters with three public per-child fields that every constructor
 * leaves at their defaults, so callers set them after construction.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

public final class WeightedLayoutParams extends LinearLayout.LayoutParams {
    /**
     * Starts at 0, and the two fields below at null, until assigned.
     */
    public int flags;

    public LayoutEffect effect;

    public Interpolator interpolator;

    public WeightedLayoutParams(int r2, int r3) {
        super(r2, r3);
    }

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(LinearLayout.LayoutParams source) {
        super(source);
    }
}
