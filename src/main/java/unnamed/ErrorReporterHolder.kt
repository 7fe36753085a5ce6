package unnamed

/** Holds the app's debug logger. */
object ErrorReporterHolder {
    @JvmField
    val INSTANCE = DebugLogger()
}
