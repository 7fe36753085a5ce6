/*
 * Turns an Instant into display text for a CoreDateTimeFormat. formatInstant shifts the instant
 * into the device's default time zone and passes the local date-time to the formatter property.
 * That property picks a DateTimeFormatter for each format: the two time-only formats use fixed
 * 12-hour patterns built here, and every other format reuses the formatter of the PopupDateFormat
 * with the matching name.
 */
package com.sytenix.internal.coreextensions

import com.sytenix.internal.jni.CoreDateTimeFormat
import com.sytenix.mapping.popup.PopupDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The result depends on the device's zone. For example, with a default zone of UTC-5 the instant
 * 1970-01-01T00:00:00Z becomes 1969-12-31T19:00, which LONGTIME prints as 07:00:00 PM.
 */
internal fun CoreDateTimeFormat.formatInstant(instant: Instant): String =
    LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).format(formatter)

/**
 * This is a when expression with no else branch, so each new CoreDateTimeFormat value needs its
 * own branch here before the code compiles. The two ofPattern cases build a new formatter on every
 * read.
 */
internal val CoreDateTimeFormat.formatter: DateTimeFormatter
    get() = when (this) {
        // "hh" with "a" is the 12-hour clock, so 3 pm prints as 03:00:00 PM, as in the date cases
        // without 24.
        CoreDateTimeFormat.LONGTIME -> DateTimeFormatter.ofPattern("hh:mm:ss a")
        // This pattern has no seconds, so 3:05 pm prints as 03:05 PM. ofPattern uses the default
        // locale, which also decides the AM/PM text.
        CoreDateTimeFormat.SHORTTIME -> DateTimeFormatter.ofPattern("hh:mm a")
        // The patterns for this and all later cases come from PopupDateFormat, not from this file.
        CoreDateTimeFormat.DAYSHORTMONTHYEAR -> PopupDateFormat.DayShortMonthYear.formatter
        CoreDateTimeFormat.LONGDATE -> PopupDateFormat.LongDate.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEAR -> PopupDateFormat.LongMonthDayYear.formatter
        CoreDateTimeFormat.LONGMONTHYEAR -> PopupDateFormat.LongMonthYear.formatter
        CoreDateTimeFormat.SHORTDATE -> PopupDateFormat.ShortDate.formatter
        CoreDateTimeFormat.SHORTDATELE -> PopupDateFormat.ShortDateLe.formatter
        CoreDateTimeFormat.SHORTDATELELONGTIME -> PopupDateFormat.ShortDateLeLongTime.formatter
        CoreDateTimeFormat.SHORTDATELELONGTIME24 -> PopupDateFormat.ShortDateLeLongTime24.formatter
        CoreDateTimeFormat.SHORTDATELESHORTTIME -> PopupDateFormat.ShortDateLeShortTime.formatter
        CoreDateTimeFormat.SHORTDATELESHORTTIME24 -> PopupDateFormat.ShortDateLeShortTime24.formatter
        CoreDateTimeFormat.SHORTDATELONGTIME -> PopupDateFormat.ShortDateLongTime.formatter
        CoreDateTimeFormat.SHORTDATELONGTIME24 -> PopupDateFormat.ShortDateLongTime24.formatter
        CoreDateTimeFormat.SHORTDATESHORTTIME -> PopupDateFormat.ShortDateShortTime.formatter
        CoreDateTimeFormat.SHORTDATESHORTTIME24 -> PopupDateFormat.ShortDateShortTime24.formatter
        CoreDateTimeFormat.SHORTMONTHYEAR -> PopupDateFormat.ShortMonthYear.formatter
        CoreDateTimeFormat.YEAR -> PopupDateFormat.Year.formatter
        CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME -> PopupDateFormat.DayShortMonthYearLongTime.formatter
        CoreDateTimeFormat.DAYSHORTMONTHYEARLONGTIME24 -> PopupDateFormat.DayShortMonthYearLongTime24.formatter
        CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME -> PopupDateFormat.DayShortMonthYearShortTime.formatter
        CoreDateTimeFormat.DAYSHORTMONTHYEARSHORTTIME24 -> PopupDateFormat.DayShortMonthYearShortTime24.formatter
        CoreDateTimeFormat.LONGDATELONGTIME -> PopupDateFormat.LongDateLongTime.formatter
        CoreDateTimeFormat.LONGDATELONGTIME24 -> PopupDateFormat.LongDateLongTime24.formatter
        CoreDateTimeFormat.LONGDATESHORTTIME -> PopupDateFormat.LongDateShortTime.formatter
        CoreDateTimeFormat.LONGDATESHORTTIME24 -> PopupDateFormat.LongDateShortTime24.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME -> PopupDateFormat.LongMonthDayYearLongTime.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEARLONGTIME24 -> PopupDateFormat.LongMonthDayYearLongTime24.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME -> PopupDateFormat.LongMonthDayYearShortTime.formatter
        CoreDateTimeFormat.LONGMONTHDAYYEARSHORTTIME24 -> PopupDateFormat.LongMonthDayYearShortTime24.formatter
    }
