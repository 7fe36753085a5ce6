/*
 * An immutable snapshot of center, scale and rotation with value equality, hashing and a readable
 * toString. Doubles are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0.
 */
package unnamed;

import com.sytenix.geometry.Point;

public final class ViewpointSnapshot {
    public final Point center;
    public final double scale;
    public final double rotation;

    public ViewpointSnapshot(Point center, double scale, double rotation) {
        this.center = center;
        this.scale = scale;
        this.rotation = rotation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null center throws a NullPointerException here.
        return other instanceof ViewpointSnapshot &&
               this.center.equals(((ViewpointSnapshot) other).center) &&
               Double.compare(this.scale, ((ViewpointSnapshot) other).scale) == 0 &&
               Double.compare(this.rotation, ((ViewpointSnapshot) other).rotation) == 0;
    }

    @Override
    public int hashCode() {
        // Adds rotation's hash to TextUtils2.f applied to scale, center's hash times 31, and 31.
        return Double.hashCode(this.rotation) + TextUtils2.f(this.scale, this.center.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return "ViewpointSnapshot(center=" + this.center + ", scale=" + this.scale + ", rotation=" + this.rotation + ")";
    }
}
