/*
 * Stateless helpers for delimiting and capitalizing names, mapping small integer codes, scaling
 * JSON numbers, combining hashes, building strings and naming parser tokens. Most depend only on
 * their arguments, but appendListWithSeparator and putPair write into the builder or map passed
 * in.
 */
package unnamed

import com.sytenix.internal.collections.JsonNullElementConverter
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDictionary
import org.json.JSONObject

object CoreUtils {
    /**
     * Puts the separator before each uppercase letter except at the start and keeps the letter's
     * case, so "myFieldName" with '_' gives "my_Field_Name" and "Name" stays "Name".
     */
    fun toDelimited(name: String, separator: Char): String = buildString {
        name.forEach { char ->
            if (char.isUpperCase() && isNotEmpty()) append(separator)
            append(char)
        }
    }
    
    /**
     * Uppercases only the first letter and skips any leading non-letters, so "1abc" becomes
     * "1Abc". A string with no letter, or whose first letter is already uppercase, comes back
     * unchanged.
     */
    fun capitalizeFirst(s: String): String =
        s.firstOrNull { it.isLetter() }?.let { firstLetter ->
            if (firstLetter.isUpperCase()) s
            else {
                val capitalized = firstLetter.uppercaseChar()
                // indexOf lands on the first letter's own position, because any earlier copy of
                // that character would itself have been the first letter.
                val idx = s.indexOf(firstLetter)
                if (idx == 0) capitalized.toString() + s.substring(1)
                else StringBuilder(s.substring(0, idx))
                    .append(capitalized)
                    .append(s.substring(idx + 1))
                    .toString()
            }
        } ?: s
    
    /**
     * Maps 1..14 down to 0..13, so 5 becomes 4, and throws NullPointerException for any other
     * value.
     */
    fun toZeroBasedByte(value: Int): Byte = when (value) {
        in 1..14 -> (value - 1).toByte()
        else -> throw NullPointerException()
    }
    
    fun toByteValue(value: Int): Byte = when (value) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
    
    /**
     * Codes 3 and 4 count as terminal and 1 and 2 do not; any other code throws
     * NullPointerException.
     */
    fun isTerminalKind(kind: Int): Boolean = when (kind) {
        1, 2 -> false
        3, 4 -> true
        else -> throw NullPointerException()
    }
    
    /**
     * Divides by numerator and then multiplies by divisor, so a value of 50 with numerator 100 and
     * divisor 2 gives 1.0. A missing key uses the fallback.
     */
    fun optScaledDouble(obj: JSONObject, key: String, fallback: Double, numerator: Double, divisor: Double): Double =
        obj.optDouble(key, fallback) / numerator * divisor
    
    fun hashCombineFloat(seed: Int, value: Float, multiplier: Int): Int =
        (java.lang.Float.hashCode(value) + seed) * multiplier
    
    /**
     * Integer.hashCode returns the value itself, so value 3, seed 1 and multiplier 31 give 124;
     * overflow wraps silently.
     */
    fun hashCombineInt(value: Int, seed: Int, multiplier: Int): Int =
        (Integer.hashCode(value) + seed) * multiplier
    
    // defaultMask and marker follow the defaults-call convention; omitted arguments keep their defaults.
    fun <K, V> convertDictionary(
        source: CoreDictionary,
        target: CoreDictionary,
        supportGeometryTypes: Boolean = true,
        defaultMask: Int = 0,
        marker: Any? = null
    ): MutableDictionaryImpl<K, V> = source.convertToPublic(JsonNullElementConverter())
    
    /**
     * Writes prefix, count, suffix and total in that order, so (2, "Page ", 5, " of ") gives "Page
     * 2 of 5".
     */
    @JvmStatic
    fun joinWithSeparators(count: Int, prefix: String, total: Int, suffix: String): String =
        StringBuilder(prefix).append(count).append(suffix).append(total).toString()
    
    fun appendLong(value: Long, prefix: String): String =
        StringBuilder(prefix).append(value).toString()
    
    fun concat(a: String, b: String): String = a + b
    
    fun concatFive(a: String, b: String, c: String, d: String, e: String): String =
        StringBuilder(a).append(b).append(c).append(d).append(e).toString()
    
    fun prependBuilder(
        prefix: String,
        builder: StringBuilder
    ): String = StringBuilder(prefix).append(builder).toString()
    
    fun appendListWithSeparator(
        builder: StringBuilder,
        list: List<*>,
        separator: Char
    ): String {
        // Changes the caller's builder: the list's text form and the separator stay appended after
        // the call returns.
        builder.append(list)
        builder.append(separator)
        return builder.toString()
    }
    
    fun newBuilderWith(s: String): StringBuilder = StringBuilder().append(s)
    
    fun concatToBuilder(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder =
        StringBuilder(first).append(second).append(third).append(fourth).append(fifth)
    
    /**
     * When first equals second, the second value overwrites the first.
     */
    fun putPair(first: Int, map: HashMap<Int, String>, firstValue: String, second: Int, secondValue: String) {
        map[first] = firstValue
        map[second] = secondValue
    }
    
    fun requireNonNulls(name: String?, longitude: String?, type: String?, description: String?, filename: String?) {
        if (name == null || longitude == null || type == null || description == null || filename == null) throw NullPointerException()
    }
    
    /**
     * Codes 1 to 10 map to token names; any other code returns the text "null", not a null
     * reference.
     */
    fun tokenName(token: Int): String = when (token) {
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}
