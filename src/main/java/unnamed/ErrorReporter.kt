package unnamed

import android.util.Log

/**
 * The SDK's shared throw and report helpers. The string forms end the caller with an exception, so
 * Kotlin can use them where a value is expected (`else -> ErrorReporter.report("...")`). The forms
 * that take a value are for a switch over a known enum that found no branch: they log the value and
 * return, and the caller returns null.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    /** Message of an unknown enum code: prefix, value, suffix ("Value 7 not found in X.values()"). */
    @JvmStatic
    fun concat(value: Int, prefix: String, suffix: String): String = prefix + value + suffix

    @JvmStatic
    fun concatWithInt(value: Int, prefix: String, suffix: String): String = concat(value, prefix, suffix)

    @JvmStatic
    fun buildMessage(value: Int, prefix: String, suffix: String): String = concat(value, prefix, suffix)

    @JvmStatic
    fun surround(value: Int, prefix: String, suffix: String): String = concat(value, prefix, suffix)

    /** An int code with no enum constant: the native side knows a value this SDK does not. */
    @JvmStatic
    fun throwUnsupported(message: String): Nothing = throw UnsupportedOperationException(message)

    @JvmStatic
    fun notSupported(message: String): Nothing = throwUnsupported(message)

    @JvmStatic
    fun invalidArgument(message: String): Nothing = throw IllegalArgumentException(message)

    @JvmStatic
    fun report(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun reportError(message: String): Nothing = report(message)

    @JvmStatic
    fun fail(message: String): Nothing = report(message)

    @JvmStatic
    fun handleError(message: String): Nothing = report(message)

    @JvmStatic
    fun raiseError(message: String): Nothing = report(message)

    @JvmStatic
    fun reportNewError(message: String): Nothing = report(message)

    @JvmStatic
    fun errorC(message: String): Nothing = report(message)

    @JvmStatic
    fun logW(message: String): Nothing = report(message)

    @JvmStatic
    fun logError(message: String): Nothing = report(message)

    /** A switch over a known enum found no branch for this value; the caller returns null. */
    @JvmStatic
    fun report(value: Any?) {
        Log.e(TAG, "Unexpected value: $value")
    }

    @JvmStatic
    fun logError(value: Any?) = report(value)

    @JvmStatic
    fun reportUnexpected(value: Any?) = report(value)

    @JvmStatic
    fun reportUnexpectedValue(value: Any?) = report(value)

    @JvmStatic
    fun unexpectedValue(value: Any?) = report(value)

    @JvmStatic
    fun reportUnhandled(value: Any?) = report(value)

    @JvmStatic
    fun reportUnhandledValue(value: Any?) = report(value)

    @JvmStatic
    fun reportUnsupported(value: Any?) = report(value)

    @JvmStatic
    fun reportUnknown(value: Any?) = report(value)

    @JvmStatic
    fun reportUnknownType(value: Any?) = report(value)

    @JvmStatic
    fun logUnknownType(value: Any?) = report(value)

    @JvmStatic
    fun throwUnmatched(value: Any?) = report(value)
}
