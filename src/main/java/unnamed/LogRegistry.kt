package unnamed

/**
 * Where the app's named loggers come from: getDefault().tagged(tag) gives a logger writing to
 * the Android log under that tag.
 */
class LogRegistry private constructor() {

    fun tagged(tag: String): TaggedLogger = TaggedLogger(tag)

    companion object {
        private val default = LogRegistry()

        @JvmStatic
        fun getDefault(): LogRegistry = default
    }
}
