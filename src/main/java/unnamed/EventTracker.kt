package unnamed

/**
 * Sends a screen's event, written as a path "Screen > Menu > Item (#id)", through the app-wide
 * tracker: the first step is the event's category, the rest its action.
 */
object EventTracker {

    @JvmStatic
    fun track(event: String) {
        AnalyticsTracker.app?.logEvent(event.substringBefore(" > "), event.substringAfter(" > "))
    }
}
