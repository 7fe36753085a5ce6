/*
 * Maps native date-time format constants to singleton public objects and back. Each object passes
 * its CoreDateTimeFormat constant to the sealed base, which keeps it in coreDateTimeFormat for
 * module code that calls into the native layer, while Factory.convertToPublic goes the other way.
 * Because the class is sealed and every subtype is an object, formats compare by identity and a
 * when over DateTimeFormat can list the objects without an else branch. A new format needs both an
 * object here and a branch in convertToPublic, otherwise its constant falls to the else branch and
 * converts to null.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreDateTimeFormat
import unnamed.ErrorReporter

/**
 * The formats in which date and time values can be rendered.
 */
public sealed class DateTimeFormat(internal val coreDateTimeFormat: CoreDateTimeFormat) {

    /**
     * Each object carries no state of its own; its only data is the core constant given to the
     * base constructor, so two references to the same format are always the same instance.
     */
    public object DayShortMonthYear
        : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEAR)

    public object DayShortMonthYearLongTime
        : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME)

    public object DayShortMonthYearLongTime24
        : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24)

    public object DayShortMonthYearShortTime
        : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME)

    public object DayShortMonthYearShortTime24
        : DateTimeFormat(CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24)

    public object LongDate
        : DateTimeFormat(CoreDateTimeFormat.LONGDATE)

    public object LongDateLongTime
        : DateTimeFormat(CoreDateTimeFormat.LONGDATELONGTIME)

    public object LongDateLongTime24
        : DateTimeFormat(CoreDateTimeFormat.LONGDATELONGTIME24)

    public object LongDateShortTime
        : DateTimeFormat(CoreDateTimeFormat.LONGDATESHORTTIME)

    public object LongDateShortTime24
        : DateTimeFormat(CoreDateTimeFormat.LONGDATESHORTTIME24)

    public object LongMonthDayYear
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEAR)

    public object LongMonthDayYearLongTime
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME)

    public object LongMonthDayYearLongTime24
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24)

    public object LongMonthDayYearShortTime
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME)

    public object LongMonthDayYearShortTime24
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24)

    public object LongMonthYear
        : DateTimeFormat(CoreDateTimeFormat.LONGMONTHYEAR)

    public object LongTime
        : DateTimeFormat(CoreDateTimeFormat.LONGTIME)

    public object ShortDate
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATE)

    public object ShortDateLe
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELE)

    public object ShortDateLeLongTime
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME)

    public object ShortDateLeLongTime24
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELELONGTIME24)

    public object ShortDateLeShortTime
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME)

    public object ShortDateLeShortTime24
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELESHORTTIME24)

    public object ShortDateLongTime
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME)

    public object ShortDateLongTime24
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATELONGTIME24)

    public object ShortDateShortTime
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME)

    public object ShortDateShortTime24
        : DateTimeFormat(CoreDateTimeFormat.SHORTDATESHORTTIME24)

    public object ShortMonthYear
        : DateTimeFormat(CoreDateTimeFormat.SHORTMONTHYEAR)

    public object ShortTime
        : DateTimeFormat(CoreDateTimeFormat.SHORTTIME)

    public object Year
        : DateTimeFormat(CoreDateTimeFormat.YEAR)

    /**
     * Internal, so only code inside this module turns core values into public objects; public
     * callers just use the objects above.
     */
    internal object Factory {
        // Returns the object whose coreDateTimeFormat equals the argument, so for each of the
        // thirty objects, convertToPublic(X.coreDateTimeFormat) returns X itself.
        fun convertToPublic(coreDateTimeFormat: CoreDateTimeFormat): DateTimeFormat? {
            // Each constant has exactly one branch, so order does not change the result; for
            // example SHORTDATELONGTIME matches only its own branch and yields ShortDateLongTime.
            return when (coreDateTimeFormat) {
                CoreDateTimeFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                CoreDateTimeFormat.LONGDATE -> LongDate
                CoreDateTimeFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                CoreDateTimeFormat.LONGMONTHYEAR -> LongMonthYear
                CoreDateTimeFormat.SHORTDATE -> ShortDate
                CoreDateTimeFormat.SHORTDATELE -> ShortDateLe
                CoreDateTimeFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                CoreDateTimeFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                CoreDateTimeFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                CoreDateTimeFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CoreDateTimeFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                CoreDateTimeFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                CoreDateTimeFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                CoreDateTimeFormat.SHORTMONTHYEAR -> ShortMonthYear
                CoreDateTimeFormat.YEAR -> Year
                // From here the time-only and combined date-time constants follow, an order
                // different from the declarations above, so compare the two lists by name rather
                // than position when adding a format.
                CoreDateTimeFormat.LONGTIME -> LongTime
                CoreDateTimeFormat.SHORTTIME -> ShortTime
                CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME -> DayShortMonthYearLongTime
                CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24 -> DayShortMonthYearLongTime24
                CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME -> DayShortMonthYearShortTime
                CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24 -> DayShortMonthYearShortTime24
                CoreDateTimeFormat.LONGDATELONGTIME -> LongDateLongTime
                CoreDateTimeFormat.LONGDATELONGTIME24 -> LongDateLongTime24
                CoreDateTimeFormat.LONGDATESHORTTIME -> LongDateShortTime
                CoreDateTimeFormat.LONGDATESHORTTIME24 -> LongDateShortTime24
                CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME -> LongMonthDayYearLongTime
                CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24 -> LongMonthDayYearLongTime24
                CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME -> LongMonthDayYearShortTime
                CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24 -> LongMonthDayYearShortTime24
                else -> {
                    // Reached for any constant that has no branch above; the problem is reported
                    // and the method returns instead of throwing.
                    ErrorReporter.reportError("Could not convert internal CoreDateTimeFormat enum value to public type.")
                    // The explicit return leaves the when with null, so each caller must handle
                    // it; a caller that asserts non-null with !! fails at that point.
                    return null
                }
            }
        }
    }
}
