/*
 * Maps the integer model-type codes used by native code to MAP and SCENE; getValue returns the
 * code and fromValue looks it up.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreGeoModelType
{
    /**
     * A map, see {@link CoreMap}.
     */
    MAP(0),
    /**
     * A scene, see {@link CoreScene}.
     */
    SCENE(1);

    private final int mValue;
    CoreGeoModelType(int value)
    {
        mValue = value;
    }

    public static CoreGeoModelType fromValue(int value) {
        // Linear search over values(); an unmatched value such as 2 is passed to
        // ErrorReporter.raiseError, and null is returned if that call returns.
        CoreGeoModelType found = null;
        for(CoreGeoModelType i : values()) {
            if (value == i.mValue) {
                found = i;
                break;
            }
        }
        if (found != null) {
            return found;
        } else {
            ErrorReporter.raiseError(ErrorReporter.buildMessage(value, "Value ", " not found in CoreGeoModelType.values()"));
            return null;
        }
    }
    public int getValue() {
        return mValue;
    }
}
