package unnamed

import android.os.Looper
import android.util.Log

/** Holds the app's diagnostic loggers. */
object CrashLogHolder {

    @JvmField
    val assertions = ThreadAssertions()

    /** Logs calls that are made from the wrong thread or that the system refused. */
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
