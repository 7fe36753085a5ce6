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

        /** Logs an info line of the values given. */
        @JvmStatic
        fun i(vararg values: Any?) {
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
