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

    /** Keyword search: the URL-encoded keyword is appended (KeywordSearchTask), set by initialize. */
    @JvmField
    var KEYWORD_SEARCH_URL: String = ""

    /** Fire-hydrant, lamp-post and geodetic-station lookups: "/" and the number follow (SearchHelper). */
    @JvmField
    var FH_SEARCH_URL: String = ""

    @JvmField
    var LP_SEARCH_URL: String = ""

    @JvmField
    var GEODETIC_SEARCH_URL: String = ""

    /** Online keyword suggestions: the URL-encoded text is appended. */
    @JvmField
    var SUGGESTION_URL: String = ""

    /** Debug builds prefill the search options' sample inputs and show their QR/NFC entry points. */
    @JvmField
    var debug: Boolean = false
    /** The UTM grid reference of a HK80 point: "x/y" is appended (MyLocationActivity), set by initialize. */
    @JvmField
    var P: String = ""

    /** The hiking trail list: "en" or "tc" is appended (HikingActivity), set by initialize. */
    @JvmField
    var urlPrefix: String = ""

    /** A hiking trail's detail: the trail number is appended (HikingDetailActivity), set by initialize. */
    @JvmField
    var TRAIL_DETAIL_URL: String = ""

    /** Root of the trails' profile graphs ("<LANG>/<trail number>.jpg"), set by initialize. */
    @JvmField
    var IMAGE_PROFILE_ROOT_URL: String = ""

    @JvmStatic
    fun initialize(context: Context) {
        baseUrl = context.getString(R.string.local_server_base_url)
        FEEDBACK_URL = baseUrl + "feedback"
        PS_BASE_URL = baseUrl + "election/ps/"
        dataUrl = PS_BASE_URL
        P = baseUrl + "utm/"
        urlPrefix = baseUrl + "hiking/trails/"
        TRAIL_DETAIL_URL = baseUrl + "hiking/trail/"
        IMAGE_PROFILE_ROOT_URL = baseUrl + "hiking/profile/"
        MAP_SERVICE_URL = context.getString(R.string.local_map_service_url)
        KEYWORD_SEARCH_URL = baseUrl + "search/keyword?q="
        FH_SEARCH_URL = baseUrl + "search/fh"
        LP_SEARCH_URL = baseUrl + "search/lp"
        GEODETIC_SEARCH_URL = baseUrl + "search/geodetic"
        SUGGESTION_URL = baseUrl + "search/suggest?q="
    }
}
