package com.sytenix

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.abs

internal object NumberUtil {
  /**
   * Builds a pattern with one integer digit and up to significantDigits - 1 fraction digits. For 3
   * it is "0.##E0", which gives at most 3 significant digits.
   */
  private fun applyScientificNotation(numberFormat: NumberFormat, significantDigits: Int) {
    numberFormat.maximumIntegerDigits = 1
    numberFormat.minimumIntegerDigits = 1
    if (numberFormat is DecimalFormat) {
      val format = "0." + "#".repeat(significantDigits - 1) + "E0"
      numberFormat.applyPattern(format)
    }
  }

  private fun getSignificantNumber(
    number: Double,
    significantDigits: Int,
    useThousandsSeparator: Boolean
  ): String {
    /**
     * use English locale to disable localization of the string
     */
    val numberFormat = NumberFormat.getInstance(Locale.ENGLISH)
    var decimalDigits = 0
    numberFormat.isGroupingUsed = false

    // The English formatter always writes "." as the decimal separator, so BigDecimal can parse
    // its output below.
    val formatted: String =
      if (significantDigits > 0) {
        applyScientificNotation(numberFormat, significantDigits)
        val scientificNotation = numberFormat.format(number)
        // Expands the exponent form. For 12345 with 3 digits, "1.23E4" becomes "12300" with no
        // decimals. For 0.0012345, "1.23E-3" becomes "0.00123" with 5 decimal places.
        val formattedStr = BigDecimal(scientificNotation).toPlainString()

        // find the number of digits after decimal point
        val tokens: Array<String> = formattedStr.split("\\.".toRegex(), 2).toTypedArray()
        if (tokens.size == 2) {
          decimalDigits = tokens[1].length
        }
        formattedStr
      } else {
        // With zero or negative significant digits the value is rounded to a whole number, and
        // decimalDigits stays 0.
        numberFormat.maximumFractionDigits = 0
        numberFormat.minimumFractionDigits = 0
        numberFormat.format(number)
      }

    // Re-formats in the default locale with exactly the decimal places found above, so localized
    // separators are applied and places such as "0.00100" are kept.
    val formatter = NumberFormat.getInstance()
    formatter.minimumFractionDigits = decimalDigits
    formatter.maximumFractionDigits = decimalDigits
    formatter.isGroupingUsed = useThousandsSeparator
    val formattedString = formatter.format(formatted.toDouble())
    return removeNegativeSignForZero(formattedString)
  }

  /**
   * if the formatted number is zero, remove the negative sign "-0"
   */
  private fun removeNegativeSignForZero(formattedNumber: String): String {
    if (formattedNumber.startsWith("-") &&
      formattedNumber.none { Character.isDigit(it) && Character.digit(it, 10) != 0 }) {
      return formattedNumber.substring(1)
    } else return formattedNumber
  }

  /**
   * Method to check equality of two given double values within the tolerance range
   *
   * @param value1 double value 1
   * @param value2 double value 2
   * @param tolerance tolerance range
   * @return true if both values are equal or lie within the tolerance range
   */
  fun approxEqual(value1: Double, value2: Double, tolerance: Double): Boolean {
    // Two NaNs count as equal here, even though NaN never compares equal to itself.
    return (value1.isNaN() && value2.isNaN()) || (abs(value1 - value2) <= tolerance)
  }

  fun formatNumber(
    number: Double,
    precision: Int,
    usedAsDecimalPlaces: Boolean,
    useThousandsSeparator: Boolean
  ): String {
    // Infinity and NaN are returned as Kotlin's own unlocalized strings, "Infinity" and "NaN".
    return if (number.isInfinite() || number.isNaN()) {
      number.toString()
    } else if (usedAsDecimalPlaces) {
      val formatter = NumberFormat.getInstance()
      formatter.roundingMode = RoundingMode.HALF_UP
      formatter.maximumFractionDigits = precision
      formatter.minimumFractionDigits = precision
      formatter.isGroupingUsed = useThousandsSeparator
      // BigDecimal(number) keeps the exact binary value, so HALF_UP rounds that value. For
      // example, 2.675 is stored slightly below 2.675 and becomes "2.67" at 2 places.
      val formattedString = formatter.format(BigDecimal(number))
      removeNegativeSignForZero(formattedString)
    } else {
      getSignificantNumber(
        number = number,
        significantDigits = precision,
        useThousandsSeparator = useThousandsSeparator
      )
    }
  }

  /**
   * Gets a double value from a given object if it is a Number or a String and can be parsed to a
   * Double. Returns 0.0 otherwise.
   *
   * @param value object to parse the value from.
   */
  fun getDoubleValue(value: Any?): Double =
    when (value) {
      is Number -> value.toDouble()
      is String -> value.toDoubleOrNull() ?: 0.0
      else -> 0.0
    }

  /**
   * Gets a float value from a given object if it is a Number or a String and can be parsed to a
   * Float. Returns 0.0 otherwise.
   *
   * @param value object to parse the value from.
   */
  fun getFloatValue(value: Any?): Float =
    when (value) {
      is Number -> value.toFloat()
      is String -> value.toFloatOrNull() ?: 0.0f
      else -> 0.0f
    }

  /**
   * Gets an integer value from a given object if it is a Number or a String and can be parsed to
   * an Int. Returns 0 otherwise.
   *
   * @param value object to parse the value from.
   */
  fun getIntegerValue(value: Any?): Int =
    when (value) {
      is Number -> value.toInt()
      is String -> value.toIntOrNull() ?: 0
      else -> 0
    }

  /**
   * Gets a long value from a given object if it is a Number or a String and can be parsed to a
   * Long. Returns 0 otherwise.
   *
   * @param value object to parse the value from.
   */
  fun getLongValue(value: Any?): Long =
    when (value) {
      is Number -> value.toLong()
      is String -> value.toLongOrNull() ?: 0
      else -> 0
    }

  /**
   * Checks whether a given object is Number or String and can be parsed to a Double value.
   *
   * @param value object to check if it can be parsed to a Number.
   */
  fun isNumeric(value: Any?): Boolean {
    return when (value) {
      is Number -> true
      is String -> {
        // Uses the same parsing rule as getDoubleValue, so a string reported as numeric here will
        // not throw there.
        try {
          // try to parse, if there is no exception, String is Numeric
          value.toDouble()
          true
        } catch (ex: NumberFormatException) {
          false
        }
      }
      else -> false
    }
  }
}
