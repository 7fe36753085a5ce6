/*
 * Stand-in: the analytics tracking library's tracker settings (a Matomo-style tracker library; not
 * served): the collecting URL, the site id and the base URL screen paths are reported under.
 */
package unnamed

class AnalyticsTrackerConfig(val apiUrl: String, val siteId: Int) {
    var applicationBaseUrl: String? = null
}
