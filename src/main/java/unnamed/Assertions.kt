package unnamed

import android.util.Log

/** The app's logging helper. */
class Assertions {

    companion object {
        /** Logs a warning line (a failed web-service call's message). */
        @JvmStatic
        fun log(message: String?) {
            Log.w("App", message ?: "")
        }

        /** Logs a warning that a value was missing (an address result without its unique id). */
        @JvmStatic
        fun warn() {
            Log.w("App", "missing value")
        }

        /** Logs a debug line: the message, or the format filled with the values given. */
        @JvmStatic
        fun debug(message: String, vararg values: Any?) {
            Log.d("App", if (values.isEmpty()) message else String.format(message, *values))
        }

        /** Logs a caught exception as an error. */
        @JvmStatic
        fun error(e: Throwable) {
            Log.e("App", e.message ?: "", e)
        }

        /** Logs a caught exception as a warning with a message. */
        @JvmStatic
        fun warn(e: Throwable, message: String) {
            Log.w("App", message, e)
        }

        /** Logs an info line of the values given. */
        @JvmStatic
        fun info(vararg values: Any?) {
            Log.i("App", values.joinToString(" "))
        }

        /** Logs that an action failed, under the tag CrashLogHolder.logger was given. */
        @JvmStatic
        fun logError() {
            CrashLogHolder.logger.error("Error")
        }

        /** Logs that saving the screen's state failed, under the tag CrashLogHolder.logger was given. */
        @JvmStatic
        fun logSaveError() {
            CrashLogHolder.logger.error("Failed to save instance state")
        }
    }
}
