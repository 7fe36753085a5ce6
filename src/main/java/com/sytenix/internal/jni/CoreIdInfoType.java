/*
 * Maps the integer type codes reported by native id-info objects to constants, which CoreIdInfo
 * uses to choose the wrapper class it builds.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreIdInfoType {
    UNKNOWN(-1),
    IDINFO(0),
    MAPSERVICELAYERIDINFO(1),
    FEATURESERVICELAYERIDINFO(2);

    /**
     * This is the native code for the constant. For example, fromValue(1) returns
     * MAPSERVICELAYERIDINFO, and getValue on that constant returns 1.
     */
    private final int mValue;

    CoreIdInfoType(int pValue) {
        mValue = pValue;
    }

    /**
     * Linear search over values(). An unmatched code goes to ErrorReporter.throwUnsupported, and
     * null comes back only if that call returns.
     */
    public static CoreIdInfoType fromValue(int pValue) {
        CoreIdInfoType[] lEnumArray = CoreIdInfoType.values();
        CoreIdInfoType lRetEnum = null;

        for (CoreIdInfoType lEnum : lEnumArray) {
            if (pValue == lEnum.mValue) {
                lRetEnum = lEnum;
                break;
            }
        }

        if (lRetEnum != null) {
            return lRetEnum;
        } else {
            ErrorReporter.throwUnsupported("Value " + pValue + " not found in CoreIdInfoType.values()");
            return null;
        }
    }


    public int getValue() {
        return mValue;
    }
}
