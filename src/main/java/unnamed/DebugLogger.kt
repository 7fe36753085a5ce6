package unnamed

import android.util.Log

/**
 * The app's debug logger (tag "MyMapHK"): report() writes its values at debug level.
 */
open class DebugLogger {

    fun report(vararg values: Any?) {
        Log.d("MyMapHK", values.joinToString(" "))
    }
}
