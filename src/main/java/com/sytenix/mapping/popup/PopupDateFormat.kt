package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupDateFormat
import java.time.format.DateTimeFormatter

/**
 * Supported formats from which a date can be read or displayed in a [Popup].
 */
public sealed class PopupDateFormat(
    internal val corePopupDateFormat: CorePopupDateFormat,
    pattern: String
) {
    /**
     * The date pattern.
     */
    public val pattern: String = pattern

    /**
     * The formatter used to convert a date to a formatted String, built from [pattern].
     */
    public val formatter: DateTimeFormatter
        get() = DateTimeFormatter.ofPattern(pattern)

    /** `yyyy` */
    public object Year : PopupDateFormat(CorePopupDateFormat.YEAR, "yyyy")

    /** `MMMM yyyy` */
    public object LongMonthYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHYEAR, "MMMM yyyy")

    /** `MMM yyyy` */
    public object ShortMonthYear : PopupDateFormat(CorePopupDateFormat.SHORTMONTHYEAR, "MMM yyyy")

    /** `MMMM d, yyyy` */
    public object LongMonthDayYear : PopupDateFormat(CorePopupDateFormat.LONGMONTHDAYYEAR, "MMMM d, yyyy")

    /** `d MMM yyyy` */
    public object DayShortMonthYear :
        PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEAR, "d MMM yyyy")

    /** `MM/dd/yyyy` */
    public object ShortDate : PopupDateFormat(CorePopupDateFormat.SHORTDATE, "MM/dd/yyyy")

    /** `dd/MM/yyyy` */
    public object ShortDateLe : PopupDateFormat(CorePopupDateFormat.SHORTDATELE, "dd/MM/yyyy")

    /** `EEEE, MMMM d, yyyy` */
    public object LongDate :
        PopupDateFormat(CorePopupDateFormat.LONGDATE, "EEEE, MMMM d, yyyy")

    /**
     * Supported date and time format: `MM/dd/yyyy hh:mm a`.
     */
    public object ShortDateShortTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME, "MM/dd/yyyy hh:mm a")

    /**
     * Supported date and time format: `MM/dd/yyyy HH:mm`.
     */
    public object ShortDateShortTime24 :
        PopupDateFormat(CorePopupDateFormat.SHORTDATESHORTTIME24, "MM/dd/yyyy HH:mm")

    /**
     * Supported date and time format: `MM/dd/yyyy hh:mm:ss a`.
     */
    public object ShortDateLongTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELONGTIME, "MM/dd/yyyy hh:mm:ss a")

    /**
     * Supported date and time format: `MM/dd/yyyy HH:mm:ss`.
     */
    public object ShortDateLongTime24 : PopupDateFormat(
        CorePopupDateFormat.SHORTDATELONGTIME24, "MM/dd/yyyy HH:mm:ss"
    )

    /**
     * Supported date and time format: `EEEE, MMMM d, yyyy hh:mm a`.
     */
    public object LongDateShortTime :
        PopupDateFormat(CorePopupDateFormat.LONGDATESHORTTIME, "EEEE, MMMM d, yyyy hh:mm a")

    /**
     * Supported date and time format: `EEEE, MMMM d, yyyy HH:mm`.
     */
    public object LongDateShortTime24 : PopupDateFormat(
        CorePopupDateFormat.LONGDATESHORTTIME24, "EEEE, MMMM d, yyyy HH:mm"
    )

    /**
     * Supported date and time format: `EEEE, MMMM d, yyyy hh:mm:ss a`.
     */
    public object LongDateLongTime :
        PopupDateFormat(CorePopupDateFormat.LONGDATELONGTIME, "EEEE, MMMM d, yyyy hh:mm:ss a")

    /**
     * Supported date and time format: `EEEE, MMMM d, yyyy HH:mm:ss`.
     */
    public object LongDateLongTime24 : PopupDateFormat(
        CorePopupDateFormat.LONGDATELONGTIME24, "EEEE, MMMM d, yyyy HH:mm:ss"
    )

    /**
     * Supported date and time format: `d MMM yyyy hh:mm a`.
     */
    public object DayShortMonthYearShortTime :
        PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME, "d MMM yyyy hh:mm a")

    /**
     * Supported date and time format: `d MMM yyyy HH:mm`.
     */
    public object DayShortMonthYearShortTime24 : PopupDateFormat(
        CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME24, "d MMM yyyy HH:mm"
    )

    /**
     * Supported date and time format: `d MMM yyyy hh:mm:ss a`.
     */
    public object DayShortMonthYearLongTime :
        PopupDateFormat(CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME, "d MMM yyyy hh:mm:ss a")

    /**
     * Supported date and time format: `d MMM yyyy HH:mm:ss`.
     */
    public object DayShortMonthYearLongTime24 : PopupDateFormat(
        CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME24, "d MMM yyyy HH:mm:ss"
    )

    /**
     * Supported date and time format: `dd/MM/yyyy hh:mm a`.
     */
    public object ShortDateLeShortTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELESHORTTIME, "dd/MM/yyyy hh:mm a")

    /**
     * Supported date and time format: `dd/MM/yyyy HH:mm`.
     */
    public object ShortDateLeShortTime24 : PopupDateFormat(
        CorePopupDateFormat.SHORTDATELESHORTTIME24, "dd/MM/yyyy HH:mm"
    )

    /**
     * Supported date and time format: `dd/MM/yyyy hh:mm:ss a`.
     */
    public object ShortDateLeLongTime :
        PopupDateFormat(CorePopupDateFormat.SHORTDATELELONGTIME, "dd/MM/yyyy hh:mm:ss a")

    /**
     * Supported date and time format: `dd/MM/yyyy HH:mm:ss`.
     */
    public object ShortDateLeLongTime24 : PopupDateFormat(
        CorePopupDateFormat.SHORTDATELELONGTIME24, "dd/MM/yyyy HH:mm:ss"
    )

    /**
     * `MMMM d yyyy hh:mm a`
     **/
    public object LongMonthDayYearShortTime : PopupDateFormat(
        CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME,
        "MMMM d yyyy hh:mm a"
    )

    /**
     * `MMMM d yyyy HH:mm`
     **/
    public object LongMonthDayYearShortTime24 : PopupDateFormat(
        CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME24,
        "MMMM d yyyy HH:mm"
    )

    /**
     * `MMMM d yyyy hh:mm:ss a`
     **/
    public object LongMonthDayYearLongTime : PopupDateFormat(
        CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME,
        "MMMM d yyyy hh:mm:ss a"
    )

    /**
     * `MMMM d yyyy HH:mm:ss`
     **/
    public object LongMonthDayYearLongTime24 : PopupDateFormat(
        CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME24,
        "MMMM d yyyy HH:mm:ss"
    )

    /**
     * The format and presentation of the date or time is unknown or unsupported.
     */
    public object Unknown : PopupDateFormat(CorePopupDateFormat.UNKNOWN, "")

    /**
     * This is the reverse of the constructor arguments: for every object X,
     * convertToPublic(X.corePopupDateFormat) must return X. A new object therefore needs its
     * branch here too.
     */
    internal companion object Factory {
        // The when has no else branch and a non-null return type, so it must list every
        // CorePopupDateFormat constant. A new core constant stops compilation here rather than
        // falling through at runtime.
        fun convertToPublic(
            corePopupDateFormat: CorePopupDateFormat
        ): PopupDateFormat =
            when (corePopupDateFormat) {
                CorePopupDateFormat.YEAR -> Year
                // MMMM gives the full month name and MMM the short form. The formatter calls
                // ofPattern without a locale, so this text follows the default locale.
                CorePopupDateFormat.LONGMONTHYEAR -> LongMonthYear
                CorePopupDateFormat.SHORTMONTHYEAR -> ShortMonthYear
                CorePopupDateFormat.LONGMONTHDAYYEAR -> LongMonthDayYear
                CorePopupDateFormat.DAYSHORTMONTHYEAR -> DayShortMonthYear
                // ShortDate puts the month first and ShortDateLe puts the day first. Day 3 of
                // month 7 renders as "07/03" and "03/07" respectively.
                CorePopupDateFormat.SHORTDATE -> ShortDate
                CorePopupDateFormat.SHORTDATELE -> ShortDateLe
                CorePopupDateFormat.LONGDATE -> LongDate
                // hh is the 12-hour clock (01–12) paired with the a marker, so 14:05 renders as
                // "02:05 PM" in an English locale.
                CorePopupDateFormat.SHORTDATESHORTTIME -> ShortDateShortTime
                // The 24 variants use HH (00–23) and drop the marker, so 14:05 renders as "14:05".
                CorePopupDateFormat.SHORTDATESHORTTIME24 -> ShortDateShortTime24
                // LongTime variants add seconds with :ss, so 14:05:09 renders as "02:05:09 PM"
                // here.
                CorePopupDateFormat.SHORTDATELONGTIME -> ShortDateLongTime
                CorePopupDateFormat.SHORTDATELONGTIME24 -> ShortDateLongTime24
                // LongDate patterns start with EEEE, the full weekday name, which is also taken
                // from the default locale.
                CorePopupDateFormat.LONGDATESHORTTIME -> LongDateShortTime
                CorePopupDateFormat.LONGDATESHORTTIME24 -> LongDateShortTime24
                CorePopupDateFormat.LONGDATELONGTIME -> LongDateLongTime
                CorePopupDateFormat.LONGDATELONGTIME24 -> LongDateLongTime24
                CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME -> DayShortMonthYearShortTime
                CorePopupDateFormat.DAYSHORTMONTHYEARSHORTTIME24 -> DayShortMonthYearShortTime24
                CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME -> DayShortMonthYearLongTime
                CorePopupDateFormat.DAYSHORTMONTHYEARLONGTIME24 -> DayShortMonthYearLongTime24
                CorePopupDateFormat.SHORTDATELESHORTTIME -> ShortDateLeShortTime
                CorePopupDateFormat.SHORTDATELESHORTTIME24 -> ShortDateLeShortTime24
                CorePopupDateFormat.SHORTDATELELONGTIME -> ShortDateLeLongTime
                CorePopupDateFormat.SHORTDATELELONGTIME24 -> ShortDateLeLongTime24
                // These four use "MMMM d yyyy" with no comma after the day, unlike
                // LongMonthDayYear's "MMMM d, yyyy", so their date part is printed differently.
                CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME -> LongMonthDayYearShortTime
                CorePopupDateFormat.LONGMONTHDAYYEARSHORTTIME24 -> LongMonthDayYearShortTime24
                CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME -> LongMonthDayYearLongTime
                CorePopupDateFormat.LONGMONTHDAYYEARLONGTIME24 -> LongMonthDayYearLongTime24
                // UNKNOWN still maps to a non-null object, so callers get Unknown rather than
                // null.
                CorePopupDateFormat.UNKNOWN -> Unknown
            }
    }
}
