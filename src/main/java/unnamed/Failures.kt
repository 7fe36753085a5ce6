package unnamed

/** Throws for a state the caller rules out. */
object Failures {
    @JvmStatic
    fun unreachable(): Nothing = throw IllegalStateException("unreachable")
}
