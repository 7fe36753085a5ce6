package unnamed

import android.app.Activity
import android.content.Context

/**
 * The app's analytics tracker over the tracking library (AnalyticsClient). GihMapApp builds the
 * app-wide one from the library client and its config; each screen builds its own with itself and
 * sends through the app-wide one: its screen view (path: the screen's class name) and events as
 * category and action. Nothing is sent before the app-wide tracker exists.
 */
class AnalyticsTracker {

    private val client: AnalyticsClient?
    private val config: AnalyticsTrackerConfig?
    private val screen: String?

    constructor(client: AnalyticsClient, config: AnalyticsTrackerConfig) {
        this.client = client
        this.config = config
        this.screen = null
        app = this
    }

    constructor(context: Context, activity: Activity) {
        this.client = null
        this.config = null
        this.screen = activity.javaClass.simpleName
    }

    fun trackScreenView() {
        val tracker = app ?: return
        tracker.send(mapOf("action_name" to screen.orEmpty(), "url" to tracker.config!!.applicationBaseUrl + screen.orEmpty()))
    }

    fun logEvent(category: String, action: String) {
        app?.send(mapOf("e_c" to category, "e_a" to action))
    }

    private fun send(params: Map<String, String>) {
        client!!.send(params + ("idsite" to config!!.siteId.toString()) + ("rec" to "1"))
    }

    companion object {
        /** The app-wide tracker, set when GihMapApp builds it. */
        @Volatile
        @JvmStatic
        var app: AnalyticsTracker? = null
            private set

        /** An event named by its path, as EventTracker sends it. */
        @JvmStatic
        fun track(event: String) = EventTracker.track(event)
    }
}
