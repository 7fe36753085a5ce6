/*
 * Static helpers grouped in the companion of an abstract class. They cover a 1-to-48 table with a
 * prefix copier, hash combiners, string concatenation shortcuts, ordinal-to-name lookups and a
 * closer for resources and executor services. The helpers do not depend on each other, apart from
 * copyPrefix reading sequence1To48.
 */
package unnamed

import com.sytenix.internal.collections.CoreElementConverter
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.huawei.hms.support.log.HMSLog
import hk.gov.teldavia.mymaphk.facilitydisplay.meta.model.LanguageMetaData
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

abstract class SharedHelpers : IndexUtils {

    companion object {

        /**
         * Holds 1 to 48 in order, so copyPrefix can return the first n of them.
         */
        @JvmField
        val sequence1To48: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48)

        @JvmStatic
        fun copyPrefix(endIndex: Int): IntArray {
            // For example, endIndex 3 returns [1, 2, 3] and 0 returns an empty array. A negative
            // value throws NegativeArraySizeException here, and a value above 48 makes arraycopy
            // throw.
            val result = IntArray(endIndex)
            java.lang.System.arraycopy(sequence1To48, 0, result, 0, endIndex)
            return result
        }

        // An ordinal of 0 stands for a null enum value
        @JvmStatic
        fun isEqual(value: Int, other: Int): Boolean {
            // Throws whenever value is 0, even if other is also 0; other may be 0 without
            // throwing.
            if (value == 0) throw java.lang.NullPointerException()
            return value == other
        }

        @JvmStatic
        fun hashLong(prime: Int, mix: Int, value: Long): Int {
            // Adds the value's hash to prime, then multiplies by mix, and overflow wraps silently.
            // Example: prime 1, mix 31, value 5L gives (1 + 5) * 31 = 186.
            return (prime + value.hashCode()) * mix
        }

        @JvmStatic
        fun hashBoolean(prime: Int, value: Boolean, mix: Int): Int {
            // Boolean.hashCode is 1231 for true and 1237 for false, so prime 0, mix 31 and true
            // give 38161.
            return (prime + value.hashCode()) * mix
        }

        @JvmStatic
        fun hashMetaData(value: LanguageMetaData, prime: Int, mix: Int): Int {
            return (prime + value.hashCode()) * mix
        }

        @JvmStatic
        fun currentTimeMillis(): Long = Date().time

        @JvmStatic
        fun wrapString(value: kotlin.String): IllegalState {
            StringChecks.check(value)
            return IllegalState(0)
        }
        @JvmStatic
        fun getFromEnd(index: Int, items: ArrayList<Any?>): Any? = items[items.size - index]
        @JvmStatic
        fun appendClassName(resolver: ClassNameResolver, klass: Class<*>, builder: java.lang.StringBuilder): kotlin.String = builder.append(resolver.resolve(klass)).toString()
        @JvmStatic
        fun concatObject(valueStr: Any?, prefix: kotlin.String): kotlin.String = StringBuilder(prefix).append(valueStr).toString()
        @JvmStatic
        fun concat2(first: kotlin.String, second: kotlin.String): kotlin.String = StringBuilder(first).append(second).toString()
        @JvmStatic
        fun concat3(first: kotlin.String, second: kotlin.String, third: kotlin.String): kotlin.String = StringBuilder(first).append(second).append(third).toString()
        @JvmStatic
        fun appendFloatChar(sb: StringBuilder, value: Float, suffix: Char): kotlin.String = sb.append(value).append(suffix).toString()
        @JvmStatic
        fun appendLongChar(sb: StringBuilder, value: Long, suffix: Char): kotlin.String = sb.append(value).append(suffix).toString()
        @JvmStatic
        fun appendTwo(sb: StringBuilder, first: kotlin.String, second: kotlin.String): kotlin.String = sb.append(first).append(second).toString()
        @JvmStatic
        fun appendBooleanChar(sb: StringBuilder, value: Boolean, suffix: Char): kotlin.String = sb.append(value).append(suffix).toString()
        /**
         * Returns the builder instead of a String so the caller can keep appending.
         */
        @JvmStatic
        fun newBuilderConcat(prefix: kotlin.String, middle: kotlin.String, suffix: kotlin.String): StringBuilder = StringBuilder(prefix).append(middle).append(suffix)

        @JvmStatic
        fun toPublicList(element: CoreElement, converter: CoreElementConverter<Any?>): kotlin.collections.List<Any?> {
            return element.valueAsArray.convertToPublic(converter)
        }

        @JvmStatic
        fun logInfo(code: Int, message: kotlin.String, tag: kotlin.String) {
            // message and code are joined without a separator, so message "err=" and code 5 log
            // "err=5".
            HMSLog.i(tag, StringBuilder(message).append(code).toString())
        }

        @JvmStatic
        fun closeQuietly(resource: CloseableResource?) {
            // AutoCloseable is tested first, so an executor service that is also AutoCloseable
            // goes through close instead of the shutdown loop. null falls through to the fallback
            // branch.
            when (resource) {
                is AutoCloseable -> resource.close()
                is ExecutorService -> {
                    // The common pool is never shut down, and a service that has already
                    // terminated is left alone.
                    if (resource != ForkJoinPool.commonPool()) {
                        if (! resource.isTerminated()) {
                            resource.shutdown()
                            var wasInterrupted = false
                            while (true) {
                                try {
                                    // The wait repeats in one-day slices, and the loop exits only
                                    // once awaitTermination reports true.
                                    if (resource.awaitTermination(1, TimeUnit.DAYS)) {
                                        break
                                    }
                                } catch (ignore: java.lang.InterruptedException) {
                                    // Only the first interruption escalates to shutdownNow; any
                                    // later ones just keep waiting.
                                    if (!wasInterrupted) {
                                        resource.shutdownNow()
                                        wasInterrupted = true
                                    }
                                }
                            }
                            if (wasInterrupted) {
                                // Restores the interrupt status that was swallowed while waiting,
                                // so callers can still see it.
                                Thread.currentThread().interrupt()
                            }
                        }
                    }
                }
                else -> CloseFallback.handle()
            }
        }
        @JvmStatic
        fun throwIfNotNull(sourceMsg: Any?) {
            if (sourceMsg != null) {
                // A null argument passes silently; anything non-null raises through errorUtils.
                errorUtils.raise()
            }
        }
        @JvmStatic
        fun appendAll(sb: StringBuilder, part1: kotlin.String, part2: kotlin.String, part3: kotlin.String, part4: kotlin.String) { sb.append(part1).append(part2).append(part3).append(part4) }
        @JvmStatic
        fun describeAnchor(ordinal: Int): kotlin.String = when (ordinal) { 1 -> "NONE"; 2 -> "LEFT"; 3 -> "TOP"; 4 -> "RIGHT"; 5 -> "BOTTOM"; 6 -> "BASELINE"; 7 -> "CENTER"; 8 -> "CENTER_X"; 9 -> "CENTER_Y"; else -> throw NullPointerException() }

        @JvmStatic
        fun decrement(n: Int): Int {
            // Turns a 1-based ordinal into a 0-based index, so 3 becomes 2. Negative input is not
            // checked and simply drops by one.
            if (n == 0) {
                throw NullPointerException()
            } else {
                return n - 1
            }
        }

        @JvmStatic
        fun describeType(ordinal: Int): kotlin.String = when (ordinal) { 1 -> "NOT_FOUND"; 2 -> "AS_BASIC_PROPERTY"; 3 -> "AS_COMPLEX_PROPERTY"; 4 -> "AS_BASIC_PROPERTY_COLLECTION"; 5 -> "AS_COMPLEX_PROPERTY_COLLECTION"; else -> "null" }
        @JvmStatic
        fun describeOrigin(ordinal: Int): kotlin.String = when (ordinal) { 1 -> "DECLARATION"; 2 -> "FAKE_OVERRIDE"; 3 -> "DELEGATION"; 4 -> "SYNTHESIZED"; else -> "null" }
    }
}
