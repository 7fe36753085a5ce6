/*
 * Foreground style that carries a single float, reported as its alpha, with the unspecified color
 * and no brush; equality compares that float with Float.compare.
 */
package unnamed;

public final class FloatBrushStyle implements ForegroundStyle {
    public final float value;

    public FloatBrushStyle(BrushShape brushShape, float value) {
        this.value = value;
    }

    @Override
    public float getAlpha() {
        return this.value;
    }

    @Override
    public long getColor() {
        int flags = Color2.flags;
        return Color2.unspecified;
    }

    @Override
    public BrushPaint getBrush() {
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if(other instanceof FloatBrushStyle) {
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f,
                // unlike ==.
                return Float.compare(this.value, ((FloatBrushStyle)other).value) == 0;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        throw null;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BrushStyle(value=");
        builder.append(this.value);
        builder.append(", alpha=");
        // The same float is printed twice, once as value and once as alpha, e.g. 0.5 gives
        // "BrushStyle(value=0.5, alpha=0.5)".
        return StringTemplates.appendClosing(builder, this.value, ')');
    }
}
