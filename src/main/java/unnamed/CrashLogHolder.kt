package unnamed

import android.util.Log

/**
 * The app's crash-log front: logger.tag(t) names the tag the next error line is written under
 * (Assertions.logError and logSaveError write it).
 */
object CrashLogHolder {

    @JvmField
    val logger = TaggedLogger()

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

        private fun takeTag(): String {
            val tag = nextTag ?: "App"
            nextTag = null
            return tag
        }
    }
}
