package unnamed

/** Throws for a bad argument: prefix + value + suffix is the message. */
object ExceptionUtils {
    @JvmStatic
    fun fail(value: String, suffix: String, prefix: String): Nothing =
        throw IllegalArgumentException(prefix + value + suffix)
}
