package unnamed

import android.content.Context

import gis.android.map.R

/**
 * The app's web-service addresses. Nothing calls the addresses the code once named: the base URL
 * is the setting local_server_base_url (the local stand-in server), read by initialize.
 */
object ApiConstants {

    /** Base URL of the app's web services, ending in "/". */
    @JvmStatic
    lateinit var baseUrl: String

    /** The feedback service (SubmitFeedbackTask posts each feedback here), set by initialize. */
    @JvmField
    var FEEDBACK_URL: String = ""

    /** The election polling-station lookup: the code is appended (EcMapActivity), set by initialize. */
    @JvmField
    var PS_BASE_URL: String = ""

    /** The election data service: a polling-station code is appended (EcsoMapActivity, LcByPollingMapActivity). */
    @JvmField
    var dataUrl: String = ""

    /** Base of the basemap tile services (BasemapLayers), the setting local_map_service_url. */
    @JvmField
    var MAP_SERVICE_URL: String = ""

    /** The facility data-source service: a facility type's slug is appended (FacilityDataSourceActivity). */
    @JvmField
    var DATASOURCE_URL: String = ""

    /** The UTM grid reference of a HK80 point: "x/y" is appended (MyLocationActivity), set by initialize. */
    @JvmField
    var P: String = ""

    @JvmStatic
    fun initialize(context: Context) {
        baseUrl = context.getString(R.string.local_server_base_url)
        FEEDBACK_URL = baseUrl + "feedback"
        PS_BASE_URL = baseUrl + "election/ps/"
        dataUrl = PS_BASE_URL
        P = baseUrl + "utm/"
        MAP_SERVICE_URL = context.getString(R.string.local_map_service_url)
        DATASOURCE_URL = baseUrl + "datasource/"
    }
}
