/*
 * Holds four packed color values, for a component's container and content in the enabled and
 * disabled states. equals compares them field by field, and hashCode folds all four into one hash,
 * so states that are equal also hash alike.
 */
package unnamed;

public final class ColorState {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;
    public ColorState(long containerColor, long contentColor, long disabledContainerColor, long disabledContentColor) {
        super();
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && other instanceof ColorState) {
            ColorState var2 = (ColorState)other;
            int code = Color2.Zero;
            // All four colors must match under t26.a; one mismatch makes the states unequal.
            if (t26.a(this.containerColor, var2.containerColor) && t26.a(this.contentColor, var2.contentColor) && t26.a(this.disabledContainerColor, var2.disabledContainerColor) && t26.a(this.disabledContentColor, var2.disabledContentColor)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int code = Color2.Zero;
        // Starts from the container color's hash, feeds the content and disabled container colors
        // through mixHash with 31 passed in, then adds the disabled content color's hash, so every
        // field that equals checks also affects the hash.
        int result = Long.hashCode(this.containerColor);
        return StringTemplates.mixHash(StringTemplates.mixHash(result * 31, 31, this.contentColor), 31, this.disabledContainerColor) + Long.hashCode(this.disabledContentColor);
    }
}
