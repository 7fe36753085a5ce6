/*
 * Layout modifier that raises lower size bounds from two values, where NaN means unset and any
 * other value is converted to pixels through scope.d0. During measure, minWidth fills the first
 * lower bound of the child's constraints and maxWidth fills the third, each only when the incoming
 * bound is zero. The four intrinsic methods return the child's intrinsic size raised to at least
 * the converted value: P and V use maxWidth, while e and f0 use minWidth.
 */
package unnamed;

public final class ConstrainedSizeModifier extends TreeNode implements x23 {

    /**
     * Both fields are NaN-checked before every use, so NaN turns off their effect.
     */
    public float minWidth;
    public float maxWidth;

    @Override
    public final int P(ce3 scope, rj3 measurable, int height) {
        int size = measurable.c(height);
        int min;
        if (!Float.isNaN(maxWidth)) {
            min = scope.d0(maxWidth);
        } else {
            min = 0;
        }
        if (size < min) {
            return min;
        }
        return size;
    }

    @Override
    public final int V(ce3 scope, rj3 measurable, int width) {
        int size = measurable.V(width);
        int min;
        if (!Float.isNaN(maxWidth)) {
            min = scope.d0(maxWidth);
        } else {
            min = 0;
        }
        if (size < min) {
            return min;
        }
        return size;
    }

    @Override
    public final wj3 b(xj3 scope, rj3 measurable, long constraints) {
        boolean widthUnset = Float.isNaN(minWidth);
        int clampedHeight = 0;
        int width;
        if (!widthUnset && ro0.j(constraints) == 0) {
            int px = scope.d0(minWidth);
            width = ro0.h(constraints);
            if (px < 0) {
                px = 0;
            }
            if (px <= width) {
                width = px;
            }
        } else {
            width = ro0.j(constraints);
        }
        int maxWidthPx = ro0.h(constraints);
        int height;
        if (!Float.isNaN(maxWidth) && ro0.i(constraints) == 0) {
            int px = scope.d0(maxWidth);
            height = ro0.g(constraints);
            if (px >= 0) {
                clampedHeight = px;
            }
            if (clampedHeight <= height) {
                height = clampedHeight;
            }
        } else {
            height = ro0.i(constraints);
        }
        // The child is measured with the chosen lower bounds and the incoming upper bounds, and
        // this layout reports the child's measured width and height.
        final da4 da = measurable.w(BitUtils.createConstraints(width, maxWidthPx, height, ro0.g(constraints)));
        int placedWidth = da.a;
        int placedHeight = da.b;
        xg placement = new xg(da, (byte) 10);
        return scope.C(placedWidth, placedHeight, nh1.a, placement);
    }

    @Override
    public final int e(ce3 scope, rj3 measurable, int height) {
        int size = measurable.u(height);
        int min;
        if (!Float.isNaN(minWidth)) {
            min = scope.d0(minWidth);
        } else {
            min = 0;
        }
        if (size < min) {
            return min;
        }
        return size;
    }

    @Override
    public final int f0(ce3 scope, rj3 measurable, int width) {
        int size = measurable.s(width);
        int min;
        if (!Float.isNaN(minWidth)) {
            min = scope.d0(minWidth);
        } else {
            min = 0;
        }
        if (size < min) {
            return min;
        }
        return size;
    }
}
