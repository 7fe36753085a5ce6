/*
 * Maps integer codes to drawing-tool constants and back. fromValue scans values() linearly, so
 * fromValue(6) gives LINE and fromValue(-1) gives UNKNOWN.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreDrawingTool {
    UNKNOWN(-1),
    AUTOCOMPLETEPOLYGON(0),
    CIRCLE(1),
    DOWNARROW(2),
    ELLIPSE(3),
    FREEHAND(4),
    LEFTARROW(5),
    LINE(6),
    NONE(7),
    POINT(8),
    POLYGON(9),
    RECTANGLE(10),
    RIGHTARROW(11),
    TEXT(12),
    TRIANGLE(13),
    UPARROW(14);

    private final int mValue;

    CoreDrawingTool(int value)
    {
        mValue = value;
    }

    public static CoreDrawingTool fromValue(int value)
    {
        CoreDrawingTool obj = null;

        for (CoreDrawingTool ensumObj : CoreDrawingTool.values())
        {
            if (value == ensumObj.mValue)
            {
                obj = ensumObj;
                break;
            }
        }

        if (obj != null)
        {
            return obj;
        }

        // Reached for codes with no constant, such as 15; null is returned only if
        // throwUnsupported returns normally.
        ErrorReporter.throwUnsupported("Value " + value + " not found in CoreDrawingTool.values()");
        return null;
    }

    public int getValue()
    {
        return mValue;
    }
}
