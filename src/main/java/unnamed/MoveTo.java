/*
 * Holds a path command with fixed x and y floats and bases equality, hashing and text form on
 * those two values.
 */
package unnamed;

public final class MoveTo extends PathCommand {
    public final float x;
    public final float y;

    public MoveTo(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;

        if (!(other instanceof MoveTo)) return false;

        MoveTo moveTo = (MoveTo) other;

        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // Float.hashCode, so equal objects hash alike.
        if (Float.compare(this.x, moveTo.x) != 0) return false;

        return Float.compare(this.y, moveTo.y) == 0;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.x);
        result = (31 * result) + Float.hashCode(this.y);
        return result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Example: MoveTo(1, 2) prints as MoveTo(x=1.0, y=2.0).
        sb.append("MoveTo(x=").append(this.x).append(", y=").append(this.y).append(')');
        return sb.toString();
    }
}
