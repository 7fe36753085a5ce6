package unnamed

import android.os.Looper
import android.util.Log

/**
 * The app's crash-log front: logger.tag(t) names the tag the next error line is written under
 * (Assertions.logError and logSaveError write it); assertions log calls made from the wrong
 * thread or refused by the system.
 */
object CrashLogHolder {

    @JvmField
    val logger = TaggedLogger()

    @JvmField
    val assertions = ThreadAssertions()

    class TaggedLogger {
        private var nextTag: String? = null

        /** The tag of the next line; it is used once. */
        fun tag(tag: String): TaggedLogger {
            nextTag = tag
            return this
        }

        fun error(message: String) {
            Log.e(takeTag(), message)
        }

        /** An info line of the given values (none: a bare trace mark). */
        fun log(vararg args: Any?) {
            Log.i(takeTag(), args.joinToString(" "))
        }

        fun warn(args: Array<Any>) {
            Log.w(takeTag(), args.joinToString())
        }

        fun info(args: Array<Any>) {
            Log.i(takeTag(), args.joinToString())
        }

        private fun takeTag(): String {
            val tag = nextTag ?: "App"
            nextTag = null
            return tag
        }
    }

    class ThreadAssertions {

        /** Logs a warning when called off the main thread. */
        fun requireUiThread() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Log.w("CrashLog", "expected the main thread, on " + Thread.currentThread().name)
            }
        }

        /** The tracking service was not allowed to start itself (the app is in the background). */
        fun expectNotRegularSourceFile() {
            Log.w("CrashLog", "startService refused")
        }

        fun ensureTrackingOnMainThread() {
            requireUiThread()
        }
    }
}
