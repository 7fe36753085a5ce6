package unnamed

/**
 * What the route-stop list's sixth slot can hold (FirebaseCrashlyticsBuilder.markSelected, through
 * a Ref.ObjectRef): the listeners told when a stop row is selected. RouteDetailLoader leaves the
 * slot empty, so no listener is told there.
 */
class ReportTransport {
    @JvmField
    val listeners = ArrayList<ChangeListener>()
}

/** A listener of ReportTransport: told that the selection changed. */
fun interface ChangeListener {
    fun onChanged()
}
