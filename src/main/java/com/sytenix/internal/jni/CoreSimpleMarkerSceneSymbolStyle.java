/*
 * Maps the six scene marker shapes to native int codes 0 to 5 and back, in the same order as the
 * shape factories of CoreSimpleMarkerSceneSymbol.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreSimpleMarkerSceneSymbolStyle {
    CONE(0),
    CUBE(1),
    CYLINDER(2),
    DIAMOND(3),
    SPHERE(4),
    TETRAHEDRON(5);

    /**
     * This is the code exchanged with the native getStyle and setStyle calls.
     */
    private final int mValue;

    private CoreSimpleMarkerSceneSymbolStyle(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Linear scan over six entries. An unmatched code goes to ErrorReporter.throwUnsupported, and
     * null is returned only if that call returns.
     */
    public static CoreSimpleMarkerSceneSymbolStyle fromValue(int value) {
        CoreSimpleMarkerSceneSymbolStyle result = null;
        for(CoreSimpleMarkerSceneSymbolStyle t : CoreSimpleMarkerSceneSymbolStyle.values()) {
            // For example, value 3 matches DIAMOND on the fourth pass, while a value such as 6
            // matches nothing and leaves result null.
            if (value == t.mValue) {
                result = t;
                break;
            }
        }

        if (result != null) {
            return result;
        }
        else {
            ErrorReporter.throwUnsupported(ErrorReporter.concat(value, "Value ", " not found in CoreSimpleMarkerSceneSymbolStyle.values()"));
            return null;
        }
    }
}
