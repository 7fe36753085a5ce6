package unnamed

import android.util.Log

/**
 * The app's debug log: a message under a tag (the screen's name).
 */
object AppLog {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    /** Logs an info line of the values given. */
    @JvmStatic
    fun info(vararg values: Any?) {
        Log.i("AppLog", values.joinToString(" "))
    }

    /** Logs a warning line of the values given. */
    @JvmStatic
    fun warn(vararg values: Any?) {
        Log.w("AppLog", values.joinToString(" "))
    }
}
