package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defines the scaling behavior of vertices or labels of the GeometryEditor as the scene is scaled.
 *                   */
public enum CoreGeometryEditorScaleMode
{

    /**
     * The symbols or text are scaled in line with the geometry.
     */
    STRETCH(0),

    /**
     * The symbols or text are not scaled.
     */
    UNIFORM(1);

    private final int mValue;




    /**
     * Internal use only. Create an instance of this enumerated value
     */
    CoreGeometryEditorScaleMode(int value)
    {
        // mValue is the integer exchanged with native code. fromValue matches on it, not on the
        // ordinal, so the numbers must stay in step with the native side.
        mValue = value;
    }

    /**
     * Internal use only. Get the internal constant that corresponds to the given int
     */
    public static com.sytenix.internal.jni.CoreGeometryEditorScaleMode fromValue(int value)
    {
        // Search using constant value
        com.sytenix.internal.jni.CoreGeometryEditorScaleMode result = null;
        // The scan stops at the first match, so each constant needs a distinct value.
        for (CoreGeometryEditorScaleMode enumConstant : CoreGeometryEditorScaleMode.values())
        {
            if (value == enumConstant.mValue)
            {
                result = enumConstant;
                break;
            }
        }

        // Throw exception for an unknown value
        if (result != null)
            return result;
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreGeometryEditorScaleMode.values()");
        // Reached only if throwUnsupported returns without throwing, in which case the caller gets
        // null.
        return null;
    }

    /**
     * Internal use only. Return the internal value that represents this enumerated value
     */
    public int getValue()
    {
        return mValue;
    }
}
