package unnamed

import android.util.Log

/**
 * The second form of the SDK's log helper for a core enum value with no public counterpart:
 * [error] only logs; [logError] logs and, like [fail], ends the caller with an exception.
 */
object ThrowingLogger {
    private const val TAG = "Logger"

    @JvmStatic
    fun error(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logError(message: String): Nothing {
        Log.e(TAG, message)
        throw IllegalStateException(message)
    }

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalStateException(message)
}
