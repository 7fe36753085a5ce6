/*
 * Maps each date/time display format to a fixed int code, and maps codes back to formats through
 * fromValue.
 */
package com.sytenix.internal.jni;

import unnamed.ErrorReporter;

/**
 * The codes run from 0 to 29 with no gaps, in declaration order. fromValue matches these explicit
 * codes, not ordinal(), so any added constant needs its own unused code.
 */
public enum CoreDateTimeFormat {
    DAYSHORTMONTHYEAR(0),
    LONGDATE(1),
    LONGMONTHDAYYEAR(2),
    LONGMONTHYEAR(3),
    SHORTDATE(4),
    SHORTDATELE(5),
    SHORTDATELELONGTIME(6),
    SHORTDATELELONGTIME24(7),
    SHORTDATELESHORTTIME(8),
    SHORTDATELESHORTTIME24(9),
    SHORTDATELONGTIME(10),
    SHORTDATELONGTIME24(11),
    SHORTDATESHORTTIME(12),
    SHORTDATESHORTTIME24(13),
    SHORTMONTHYEAR(14),
    YEAR(15),
    LONGTIME(16),
    SHORTTIME(17),
    DAYSHORTMONTHYEARLONGTIME(18),
    DAYSHORTMONTHYEARLONGTIME24(19),
    DAYSHORTMONTHYEARSHORTTIME(20),
    DAYSHORTMONTHYEARSHORTTIME24(21),
    LONGDATELONGTIME(22),
    LONGDATELONGTIME24(23),
    LONGDATESHORTTIME(24),
    LONGDATESHORTTIME24(25),
    LONGMONTHDAYYEARLONGTIME(26),
    LONGMONTHDAYYEARLONGTIME24(27),
    LONGMONTHDAYYEARSHORTTIME(28),
    LONGMONTHDAYYEARSHORTTIME24(29);
    
    private final int mValue;

    private CoreDateTimeFormat(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return this.mValue;
    }

    /**
     * Does a linear search over values(). An unmatched code goes to
     * ErrorReporter.throwUnsupported. The trailing null is returned only if that call returns
     * normally.
     */
    public static CoreDateTimeFormat fromValue(int value) {
        CoreDateTimeFormat result = null;
        // Example: fromValue(16) compares codes 0 through 16 and returns LONGTIME, the seventeenth
        // constant; fromValue(30) matches nothing and falls through with result still null.
        for (CoreDateTimeFormat obj : values()) {
            if (value == obj.getValue()) {
                result = obj;
                break;
            }
        }
        // Returns at once on a match, so throwUnsupported is reached only for an unknown code.
        if (result != null) {
            return result;
        }
        ErrorReporter.throwUnsupported(ErrorReporter.concatWithInt(value, "Value ", " not found in CoreDateTimeFormat.values()"));
        return null;
    }
}
