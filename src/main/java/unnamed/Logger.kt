package unnamed

import android.util.Log

/**
 * The SDK's log helper for a switch over a core enum that found no public value: it logs the
 * message, and the caller then returns null.
 */
object Logger {
    private const val TAG = "Logger"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun log(message: String) {
        Log.e(TAG, message)
    }
}
