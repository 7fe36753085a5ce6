package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

// The predefined styles that can be used to draw polygons/volumes
public enum CoreSimpleFillSymbolStyle {
    //! @cond Suppress DoxyDocs
    // Draws the polygon/volume with a backward diagonal hatch pattern.
    BACKWARDDIAGONAL(0),

    // Draws the polygon/volume with a cross-hatched grid pattern.
    CROSS(1),

    // Draws the polygon/volume with a diagonal cross-hatched grid pattern.
    DIAGONALCROSS(2),

    // Draws the polygon/volume with a forward diagonal hatch pattern.
    FORWARDDIAGONAL(3),

    // Draws the polygon/volume with a horizontal hatch pattern.
    HORIZONTAL(4),

    // Does not draw a fill.
    NULL(5),

    // Draws the polygon/volume with a solid fill color.
    SOLID(6),

    // Draws the polygon/volume with a vertical hatch pattern.
    VERTICAL(7);

    /**
     * Values are fixed explicitly to match native ints. NULL is an ordinary constant with value 5,
     * not a Java null, and it draws no fill.
     */
    final private int mValue;

    // CoreSimpleFillSymbolStyle constructor is intended to only be called from this class - so this is private
    private CoreSimpleFillSymbolStyle(int value)
    {
        mValue = value;
    }

    // returns the associated enum for a given int
    public static CoreSimpleFillSymbolStyle fromValue(int v) {
        // Matches on the stored value, so reordering the constants is harmless but renumbering
        // them breaks the mapping.
        for (CoreSimpleFillSymbolStyle e : CoreSimpleFillSymbolStyle.values()) {
            if (v == e.mValue)
                return e;
        }
        // Any value outside 0 to 7 ends up here. The null below is returned only if
        // throwUnsupported returns.
        ErrorReporter.throwUnsupported(ErrorReporter.concat(v, "Value ", " not found in CoreSimpleFillSymbolStyle.values()"));
        return null;
    }

    // Returns the value assigned to each enum
    public int getValue() {
        return mValue;
    }
    //! @endcond
}
