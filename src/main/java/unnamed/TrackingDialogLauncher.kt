package unnamed

/** Opens one of the tracking panel's dialogs. */
fun interface TrackingDialogLauncher {
    fun invoke()
}
