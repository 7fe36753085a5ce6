package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * Defines the tools that are used to edit a geometry.
 *                   */
public enum CoreGeometryEditorToolType
{

    /**
     * Used to create and edit point, multipoint, polyline, and polygon geometries by adding and moving vertices, and to edit bounding boxes.
     */
    VERTEXTOOL(0),

    /**
     * Used to create and edit point, multipoint, polyline, and polygon geometries via a gesture tracking pointer movement, for example in response to left mouse down, drag, and left mouse up events. Also used to edit bounding boxes.
     */
    FREEHANDTOOL(1),

    /**
     * Used to create box shapes, such as rectangles, squares, and ellipses or any shape that can be represented by an Envelope, via a gesture tracking pointer movement, for example in response to left mouse down, drag, and left mouse up events. Also used to edit bounding boxes.
     */
    SHAPETOOL(2),

    /**
     * Used to edit geometries using a reticle.
     */
    RETICLEVERTEXTOOL(3),

    /**
     * Used to edit geometries using a reticle that is controlled programmatically.
     */
    PROGRAMMATICRETICLETOOL(4);

    /**
     * The numbers 0 to 4 are what nativeGetObjectType returns. fromValue matches on mValue rather
     * than on ordinal, so the declarations can be reordered, but changing a number breaks the
     * mapping.
     */
    private final int mValue;




    /**
     * Internal use only. Create an instance of this enumerated value
     */
    CoreGeometryEditorToolType(int value)
    {
        mValue = value;
    }

    /**
     * Internal use only. Get the internal constant that corresponds to the given int
     */
    public static com.sytenix.internal.jni.CoreGeometryEditorToolType fromValue(int value)
    {
        // Search using constant value
        com.sytenix.internal.jni.CoreGeometryEditorToolType result = null;
        // The scan stops at the first match, so each constant needs a distinct value.
        for (CoreGeometryEditorToolType enumConstant : CoreGeometryEditorToolType.values())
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
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreGeometryEditorToolType.values()");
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
