package unnamed

/** Number-to-text helpers. */
object NumberText {

    /** The prefix followed by the number, e.g. ("Killed by signal: ", 9) -> "Killed by signal: 9". */
    @JvmStatic
    fun prefixed(value: Int, prefix: String): String = prefix + value
}
