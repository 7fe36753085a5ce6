package unnamed

import android.content.Context
import com.sytenix.geometry.SpatialReference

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

    /**
     * The facility menu's map services under MAP_SERVICE_URL, set by initialize: the facility and
     * lot layers, the historic map service, and the tiled orthophotos, historic and countryside
     * maps (FacilityLayerController).
     */
    @JvmField
    var facilityMapServiceUrl: String = ""

    @JvmField
    var lotMapServiceUrl: String = ""

    @JvmField
    var historicMapUrl: String = ""

    @JvmField
    var dop1963Url: String = ""

    @JvmField
    var dop1976Url: String = ""

    @JvmField
    var dop1982Url: String = ""

    @JvmField
    var dop2010Url: String = ""

    @JvmField
    var dop2011Url: String = ""

    @JvmField
    var kowloon1940Url: String = ""

    @JvmField
    var kowloon1894Url: String = ""

    @JvmField
    var kowloon1887Url: String = ""

    @JvmField
    var tsuenWan1958Url: String = ""

    @JvmField
    var shaTin1904Url: String = ""

    @JvmField
    var central1938Url: String = ""

    @JvmField
    var country1971Url: String = ""

    @JvmField
    var country1974Url: String = ""

    @JvmField
    var country1976Url: String = ""

    @JvmField
    var country1980Url: String = ""

    @JvmField
    var country1983Url: String = ""

    /** The facility data-source service: a facility type's slug is appended (FacilityDataSourceActivity). */
    @JvmField
    var DATASOURCE_URL: String = ""

    /** The realtime facility services (RealtimeFacilityApi: a_n_e, lbcpwt), set by initialize. */
    @JvmField
    var REALTIME_URL: String = ""

    /** The maps' spatial reference: Hong Kong 1980 Grid (the basemap services are HK80). */
    @JvmField
    val spatialReference = SpatialReference(2326)

    /** Keyword search: the URL-encoded keyword is appended (KeywordSearchTask), set by initialize. */
    @JvmField
    var KEYWORD_SEARCH_URL: String = ""

    /** A keyword result's detail: type "/" [faciType "~"] id "/APP" follow (SearchResultHandler kind 3), set by initialize. */
    @JvmField
    var BASE_URL: String = ""

    /** Fire-hydrant, lamp-post and geodetic-station lookups: "/" and the number follow (SearchHelper). */
    @JvmField
    var FH_SEARCH_URL: String = ""

    @JvmField
    var LP_SEARCH_URL: String = ""

    @JvmField
    var GEODETIC_SEARCH_URL: String = ""

    /** The UTM grid search: "grid/easting/northing" follows (MultiInputConfirmListener); the lot search: "/" and the lot code follow (SearchHelper), and the lot-type list (LotTypeListTask). */
    @JvmField
    var UTM_SEARCH_URL: String = ""

    @JvmField
    var LOT_SEARCH_URL: String = ""

    @JvmField
    var LOT_ABBR_URL: String = ""

    /** The identify service (a long press on the map): "?x=easting&y=northing" in HK1980 Grid follows. */
    @JvmField
    var IDENTIFY_URL: String = ""

    /** The nearby-facility service (menuNearestFaci): "?x=easting&y=northing" in HK1980 Grid follows. */
    @JvmField
    var NEARBY_URL: String = ""

    /** Online keyword suggestions: the URL-encoded text is appended. */
    @JvmField
    var SUGGESTION_URL: String = ""

    /**
     * The address-lookup service of the geo-address search option (SearchHelper): "%s" is the
     * URL-encoded geo-address. The setting geoaddress_lookup_url, read by initialize; tests and the
     * start command point it at the local server.
     */
    @JvmField
    var GEOADDRESS_LOOKUP_URL: String = ""

    /** Debug builds prefill the search options' sample inputs and show their QR/NFC entry points. */
    @JvmField
    var debug: Boolean = false

    /** The UTM grid reference of a HK80 point: "x/y" is appended (MyLocationActivity), set by initialize. */
    @JvmField
    var UTM_URL: String = ""

    /** The hiking trail list: "en" or "tc" is appended (HikingActivity), set by initialize. */
    @JvmField
    var urlPrefix: String = ""

    /** A hiking trail's detail: the trail number is appended (HikingDetailActivity), set by initialize. */
    @JvmField
    var TRAIL_DETAIL_URL: String = ""

    /** Root of the trails' profile graphs ("<LANG>/<trail number>.jpg"), set by initialize. */
    @JvmField
    var IMAGE_PROFILE_ROOT_URL: String = ""

    /** Root of the trails' photos (a trail's photo file names are appended: HikingJsonDownloadTask), set by initialize. */
    @JvmField
    var TRAIL_PHOTO_ROOT_URL: String = ""

    /** Root of the trails' maps ("<trail number>.jpg": HikingJsonDownloadTask), set by initialize. */
    @JvmField
    var TRAIL_MAP_ROOT_URL: String = ""

    /** The facilities' photos (FacilityInfoBuilder.getImageUrl): general, GPS survey, old trees, old and aerial photos; set by initialize. */
    @JvmField
    var CFIS_FTP_IMAGE: String = ""

    @JvmField
    var CFIS_FTP_GPS_PHOTO_IMAGE: String = ""

    @JvmField
    var CFIS_FTP_4GOF_IMAGE: String = ""

    @JvmField
    var CFIS_FTP_OLD_AERIAL_PHOTO_IMAGE: String = ""

    @JvmStatic
    fun initialize(context: Context) {
        baseUrl = context.getString(R.string.local_server_base_url)
        FEEDBACK_URL = baseUrl + "feedback"
        PS_BASE_URL = baseUrl + "election/ps/"
        dataUrl = PS_BASE_URL
        UTM_URL = baseUrl + "utm/"
        urlPrefix = baseUrl + "hiking/trails/"
        TRAIL_DETAIL_URL = baseUrl + "hiking/trail/"
        IMAGE_PROFILE_ROOT_URL = baseUrl + "hiking/profile/"
        TRAIL_PHOTO_ROOT_URL = baseUrl + "hiking/photo/"
        TRAIL_MAP_ROOT_URL = baseUrl + "hiking/map/"
        CFIS_FTP_IMAGE = baseUrl + "cfis/photo/"
        CFIS_FTP_GPS_PHOTO_IMAGE = baseUrl + "cfis/gps/"
        CFIS_FTP_4GOF_IMAGE = baseUrl + "cfis/ovt/"
        CFIS_FTP_OLD_AERIAL_PHOTO_IMAGE = baseUrl + "cfis/oldphoto/"
        MAP_SERVICE_URL = context.getString(R.string.local_map_service_url)
        DATASOURCE_URL = baseUrl + "datasource/"
        REALTIME_URL = baseUrl + "realtime/"
        facilityMapServiceUrl = MAP_SERVICE_URL + "facility/MapServer"
        lotMapServiceUrl = MAP_SERVICE_URL + "lot/MapServer"
        historicMapUrl = MAP_SERVICE_URL + "histmap/MapServer"
        dop1963Url = MAP_SERVICE_URL + "dop1963/MapServer"
        dop1976Url = MAP_SERVICE_URL + "dop1976/MapServer"
        dop1982Url = MAP_SERVICE_URL + "dop1982/MapServer"
        dop2010Url = MAP_SERVICE_URL + "dop2010/MapServer"
        dop2011Url = MAP_SERVICE_URL + "dop2011/MapServer"
        kowloon1940Url = MAP_SERVICE_URL + "kowloon1940/MapServer"
        kowloon1894Url = MAP_SERVICE_URL + "kowloon1894/MapServer"
        kowloon1887Url = MAP_SERVICE_URL + "kowloon1887/MapServer"
        tsuenWan1958Url = MAP_SERVICE_URL + "tsuenwan1958/MapServer"
        shaTin1904Url = MAP_SERVICE_URL + "shatin1904/MapServer"
        central1938Url = MAP_SERVICE_URL + "central1938/MapServer"
        country1971Url = MAP_SERVICE_URL + "country1971/MapServer"
        country1974Url = MAP_SERVICE_URL + "country1974/MapServer"
        country1976Url = MAP_SERVICE_URL + "country1976/MapServer"
        country1980Url = MAP_SERVICE_URL + "country1980/MapServer"
        country1983Url = MAP_SERVICE_URL + "country1983/MapServer"
        KEYWORD_SEARCH_URL = baseUrl + "search/keyword?q="
        BASE_URL = baseUrl + "address/"
        FH_SEARCH_URL = baseUrl + "search/fh"
        LP_SEARCH_URL = baseUrl + "search/lp"
        GEODETIC_SEARCH_URL = baseUrl + "search/geodetic"
        UTM_SEARCH_URL = baseUrl + "search/utm/"
        LOT_SEARCH_URL = baseUrl + "search/lot"
        LOT_ABBR_URL = baseUrl + "search/lotabbr"
        SUGGESTION_URL = baseUrl + "search/suggest?q="
        IDENTIFY_URL = baseUrl + "identify"
        NEARBY_URL = baseUrl + "nearby"
        GEOADDRESS_LOOKUP_URL = context.getString(R.string.geoaddress_lookup_url)
        AppConfig.instance = AppConfig { serviceId -> MAP_SERVICE_URL + "election/" + serviceId + "/FeatureServer/0" }
    }

    /** The map API key the pedestrian navigation screen's OSM tile addresses end with (none for the local stand-ins). */
    @JvmField
    var apiKey: String = ""

    /** The 2027 rural representative polling stations (loadPollingStations): a list under the base URL. */
    @JvmStatic
    val POLLING_DATA_URL: String
        get() = baseUrl + "election/vre-polling"
}
