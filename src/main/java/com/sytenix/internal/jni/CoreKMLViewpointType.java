package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/// Enum designating the type of viewpoint.
public enum CoreKMLViewpointType {
    /// The viewpoint type is unknown.
    UNKNOWN(-1),
    /// The viewpoint is a camera.
    CAMERA(0),
    /// The viewpoint is a lookAt.
    LOOKAT(1);

    CoreKMLViewpointType(int val) {
        mValue = val;
    }

    /**
     * Values are not ordinals: 0 maps to CAMERA, whose ordinal is 1. Use fromValue, never
     * values()[n]. An unknown value is reported, and null is returned if reportError returns.
     */
    public static CoreKMLViewpointType fromValue(int pojoValue) {
        CoreKMLViewpointType[] inputs = CoreKMLViewpointType.values();
        CoreKMLViewpointType result = null;
        for (CoreKMLViewpointType input: inputs) {
            if (pojoValue == input.getValue()) {
                result = input;
                break;
            }
        }

        if (result == null) {
            ErrorReporter.reportError(ErrorReporter.concat(pojoValue, "Value ", " not found in CoreKMLViewpointType.values()"));
        }

        return result;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
