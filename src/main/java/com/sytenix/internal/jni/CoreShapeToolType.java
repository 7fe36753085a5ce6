package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

// The shape types supported by ShapeTool.
public enum CoreShapeToolType {
    //! @cond Suppress DoxyDocs
    // Arrow shape.
    ARROW(0),

    // Ellipse shape.
    ELLIPSE(1),

    // Rectangle shape.
    RECTANGLE(2),

    // Triangle shape.
    TRIANGLE(3);

    /**
     * These explicit values must match the native ints, since fromValue matches on them and not on
     * ordinal.
     */
    final private int mValue;

    // CoreShapeToolType constructor is intended to only be called from this class - so this is private
    private CoreShapeToolType(int value)
    {
        mValue = value;
    }

    // returns the associated enum for a given int
    public static CoreShapeToolType fromValue(int v) {
        // A linear scan over a fresh copy of values(). Unmatched values go to throwUnsupported,
        // and null comes back only if that call returns.
        for (CoreShapeToolType e : CoreShapeToolType.values()) {
            if (v == e.mValue)
                return e;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concat(v, "Value ", " not found in CoreShapeToolType.values()"));
        return null;
    }

    // Returns the value assigned to each enum
    public int getValue() {
        return mValue;
    }
    //! @endcond
}
