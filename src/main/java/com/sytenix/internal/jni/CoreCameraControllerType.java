/*
 * Native type codes for camera controllers, used to pick a wrapper when a controller handle is
 * adopted.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreCameraControllerType {
    UNKNOWN(-1),
    GLOBECAMERACONTROLLER(1),
    ORBITGEOELEMENTCAMERACONTROLLER(2),
    ORBITLOCATIONCAMERACONTROLLER(3),
    TRANSFORMATIONMATRIXCAMERACONTROLLER(4);
    
    private final int mValue;

    CoreCameraControllerType(int value) {
        mValue = value;
    }

    /**
     * Linear search: fromValue(4) gives TRANSFORMATIONMATRIXCAMERACONTROLLER. A code of 0 matches
     * no constant and goes to ErrorReporter.throwUnsupported; null is returned only if that call
     * returns.
     */
    public static CoreCameraControllerType fromValue(int value) {
        CoreCameraControllerType retval = null;
        for (CoreCameraControllerType enumVal : CoreCameraControllerType.values()) {
            if (value == enumVal.getValue()) {
                retval = enumVal;
                break;
            }
        }
        if (retval != null)
            return retval;
        else
            ErrorReporter.throwUnsupported("Value " + value + " not found in CoreCameraControllerType.values()");
        return null;
    }

    public int getValue() {
        return mValue;
    }
}
