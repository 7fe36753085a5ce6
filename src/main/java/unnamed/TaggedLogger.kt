package unnamed

import android.util.Log

/** A logger writing lines to the Android log under its tag (info level). */
class TaggedLogger(val tag: String) {

    fun log(message: String) {
        Log.i(tag, message)
    }
}
