package unnamed

import android.util.Log

/** The app's debug logging helper. */
object Errors {

    /** Logs the values on one debug line. */
    @JvmStatic
    fun debug(args: Array<Any?>) {
        Log.d("App", args.joinToString(" "))
    }

    /** Logs the values on one error line. */
    @JvmStatic
    fun error(args: Array<Any?>) {
        Log.e("App", args.joinToString(" "))
    }

    /** Fails with the message, as a view binding does for a missing required view. */
    @JvmStatic
    fun fail(message: String): Nothing {
        throw NullPointerException(message)
    }
}
