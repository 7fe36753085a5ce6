package unnamed

import android.util.Log

/**
 * The SDK's log helper for a switch over a core enum that found no public value: [log] logs the
 * message (the caller then returns null); [error] logs it and ends the caller with an exception,
 * so that the branch can stand where the caller needs a value.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun error(message: String): Nothing {
        Log.e(TAG, message)
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.e(TAG, message)
    }
}
