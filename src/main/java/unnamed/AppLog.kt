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
}
