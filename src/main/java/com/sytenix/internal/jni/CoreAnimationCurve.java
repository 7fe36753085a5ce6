/*
 * Maps native animation curve codes 0 to 21 to constants, declared in code order so that each
 * constant's ordinal equals its value.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

public enum CoreAnimationCurve {
    LINEAR(0),
    EASEINQUAD(1),
    EASEOUTQUAD(2),
    EASEINOUTQUAD(3),
    EASEINCUBIC(4),
    EASEOUTCUBIC(5),
    EASEINOUTCUBIC(6),
    EASEINQUART(7),
    EASEOUTQUART(8),
    EASEINOUTQUART(9),
    EASEINQUINT(10),
    EASEOUTQUINT(11),
    EASEINOUTQUINT(12),
    EASEINSINE(13),
    EASEOUTSINE(14),
    EASEINOUTSINE(15),
    EASEINEXPO(16),
    EASEOUTEXPO(17),
    EASEINOUTEXPO(18),
    EASEINCIRC(19),
    EASEOUTCIRC(20),
    EASEINOUTCIRC(21);

    CoreAnimationCurve(int value) {
        mValue = value;
    }

    /**
     * Looks up the code by comparing mValue, not by ordinal. For example, 4 returns EASEINCUBIC,
     * while a code outside 0 to 21, such as 22 or -1, is reported through ErrorReporter and
     * returns null.
     */
    public static CoreAnimationCurve fromValue(int value) {
        CoreAnimationCurve enumValue = null;
        for (final CoreAnimationCurve it : CoreAnimationCurve.values()) {
            if (value == it.mValue) {
                enumValue = it;
                break;
            }
        }
        if (enumValue == null) {
            ErrorReporter.reportError(
                    ErrorReporter.concat(value, "Value ", " not found in CoreAnimationCurve.values()"));
            return null;
        }
        return enumValue;
    }

    public int getValue() {
        return mValue;
    }

    private final int mValue;
}
