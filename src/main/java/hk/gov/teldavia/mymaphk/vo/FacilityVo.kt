/*
 * Turns raw facility records, given as maps from column name to value, into FacilityVo objects.
 * Each object holds bilingual names and addresses, grid coordinates, a type code, and two
 * label-to-value detail maps, one English and one Traditional Chinese. Each companion converter
 * reads the columns for one facility type, fills the inherited name, address and coordinate
 * properties, builds both detail maps with labels from string resources in each language, and
 * assigns them at the end. The route converters first sort the rows in place, then either merge
 * consecutive rows of one stop or emit one object per row. The trail converter suspends for an
 * image check on the IO dispatcher and fills only the current language's map, while setField,
 * getField and setMapField write labelled values into ordered maps.
 */
package hk.gov.teldavia.mymaphk.vo

import android.content.Context
import android.content.res.Configuration
import android.location.Location
import android.util.Log

import androidx.annotation.StringRes

import com.sytenix.geometry.GeometryEngine
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference

import gis.android.map.R

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

import unnamed.ApiConstants
import unnamed.DateFormats
import unnamed.RouteSortComparator
import unnamed.UrlCheckBlock
import unnamed.getCurrentLanguage
import unnamed.getCurrentLocale
import unnamed.getLocalizedName
import unnamed.getLocalizedString
import unnamed.LocaleUtils.getLocalizedString as getStringInLocale

/**
 * Mutable value object: it starts empty from the no-argument primary constructor and is filled by
 * property assignment, or it is made through the secondary constructor, and the converters use
 * both ways. ename, cname, eaddress, caddress, x, y, addressType and uniqueId are assigned here
 * but declared in AddressVo.
 */
@Parcelize
class FacilityVo() : AddressVo() {
    /**
     * hasOtherInfo treats any non-null value other than the empty string as content, so a value
     * made only of spaces still counts.
     */
    @JvmField
    var einfo: String? = null
    /**
     * Chinese counterpart of einfo, checked the same way by hasOtherInfo after the English side.
     */
    @JvmField
    var cinfo: String? = null
    /**
     * Kept as an unparsed string; this class only stores it and returns it through its getter and
     * setter.
     */
    private var polyGeometry: String? = null
    /**
     * Stays 0 until setZoomLevel is called; none of the converters here set it.
     */
    private var zoomLevel = 0
    /**
     * English detail map from localized label to display value. Each converter that fills it
     * builds the whole map locally and assigns it once. Values may be null, and some hold several
     * lines joined by <br>, as in OSP capacities, tree characteristics and geodetic coordinates.
     */
    @JvmField
    var eextrainfo: Map<String, String?>? = null
    /**
     * Built in step with eextrainfo. Its keys are resolved in Traditional Chinese, or in the
     * current locale for geodetic records, while many values are the same strings as on the
     * English side. convertTrailInfo fills only one of the two maps.
     */
    @JvmField
    var cextrainfo: Map<String, String?>? = null
    /**
     * Normally one of the FACITYPE_ constants below; convertGeodeticInfo and the route converters
     * store whatever type string they are given. When it is null, type reports UNKNOWN.
     */
    @JvmField
    var faciType: String? = null
    /**
     * convertGpsInfo stores one folder/picture path here, and convertOvtInfo stores one entry per
     * comma-separated file number; the other converters leave it null.
     */
    @JvmField
    var photos: List<String>? = null
    /**
     * Holds kilometres as produced by formatDistance in the OSP and OFFSP converters; for example,
     * 1234 metres is stored as 1.2. It is null when the record has no DISTANCE.
     */
    private var distance: BigDecimal? = null
    /**
     * Only the plain accessors below read or write this value.
     */
    private var group: String? = null

    /**
     * Null strings become empty strings and null coordinates become zero, so the route converters
     * can pass optional fields straight through. faciType is kept as given, and faciId becomes
     * uniqueId.
     */
    constructor(ename: String?, cname: String?, eaddress: String?, caddress: String?, x: BigDecimal?, y: BigDecimal?, faciType: String?, faciId: String?) : this() {
        this.ename = ename ?: ""
        this.cname = cname ?: ""
        this.eaddress = eaddress ?: ""
        this.caddress = caddress ?: ""
        this.x = x ?: BigDecimal.ZERO
        this.y = y ?: BigDecimal.ZERO
        this.faciType = faciType
        uniqueId = faciId
    }

    fun getDistance(): BigDecimal? {
        return distance
    }

    fun setDistance(distance: BigDecimal?) {
        this.distance = distance
    }

    fun getGroup(): String? {
        return group
    }

    fun setGroup(group: String?) {
        this.group = group
    }

    fun getPolyGeometry(): String? {
        return polyGeometry
    }

    fun setPolyGeometry(polyGeometry: String?) {
        this.polyGeometry = polyGeometry
    }

    /**
     * Replaces the AddressVo type with the facility code; a null faciType yields the literal
     * UNKNOWN rather than null.
     */
    override val type: String
        get() = faciType ?: "UNKNOWN"

    fun getZoomLevel(): Int {
        return zoomLevel
    }

    fun setZoomLevel(zoomLevel: Int) {
        this.zoomLevel = zoomLevel
    }

    /**
     * Returns true as soon as one language has details: first a non-empty English map or non-empty
     * einfo, then the same two checks on the Chinese side. For example, an empty eextrainfo, einfo
     * "" and cinfo "x" give true, and all four null or empty give false.
     */
    fun hasOtherInfo(): Boolean {
        if (eextrainfo != null && eextrainfo!!.size > 0) {
            return true
        } else if (einfo != null && einfo != "") {
            return true
        }
        // Reached only when the English side had nothing, so a record with content in just one
        // language still reports true.
        if (cextrainfo != null && cextrainfo!!.size > 0) {
            return true
        } else if (cinfo != null && cinfo != "") {
            return true
        }
        return false
    }

    /**
     * Holds the type codes, the search field name parts and the converters. Each converter keeps
     * no state between calls and returns a new FacilityVo or list every time.
     */
    companion object {
        private const val PHOTO_ENCRYPTION_PASSWORD = "<photo-encryption-password>"
        /**
         * These codes are stored in faciType and returned by type. The converters below set
         * FACITYPE_3DP, FACITYPE_CROSS_HARBOUR_TAXI, FACITYPE_OSP_NEW, FACITYPE_OSP,
         * FACITYPE_OFFSP, FACITYPE_TRAIL, FACITYPE_GPS, FACITYPE_OLD_TREE,
         * FACITYPE_NON_SMOKING_AREA, FACITYPE_DECLARED_MONUMENT and FACITYPE_PBG directly.
         */
        const val FACITYPE_3DP = "3DP"
        const val FACITYPE_ACC = "ACC"
        const val FACITYPE_AED = "AED"
        const val FACITYPE_FERRY = "FERRY"
        const val FACITYPE_TRAM = "TRAM"
        const val FACITYPE_GMB = "GMB"
        const val FACITYPE_BUS = "BUS"
        const val FACITYPE_EV_CHARGER = "CPEV"
        const val FACITYPE_SPORTS = "SPORTS"
        const val FACITYPE_TDCYCT = "TDCYCT"
        const val FACITYPE_TOILET = "TOI"
        const val FACITYPE_BBQ = "BBQ"
        const val FACITYPE_PBG = "PBG"
        const val FACITYPE_MUSEUM = "MUSEUM"
        const val FACITYPE_MARKET = "MKT"
        const val FACITYPE_MALL = "MAL"
        const val FACITYPE_TRAIL = "TRAIL"
        const val FACITYPE_RCP = "RCP"
        const val FACITYPE_WIFI = "WIFIFACI"
        const val FACITYPE_BOUNDARY_STONE = "BdryStone"
        const val FACITYPE_DECLARED_MONUMENT = "DM"
        const val FACITYPE_WATER_DISPENSER = "WaterDispensers"
        const val FACITYPE_NON_SMOKING_AREA = "NSA"
        const val FACITYPE_VISITOR_CENTRE = "VC"
        const val FACITYPE_LIBRARYSSR = "LIBRARYSSR"
        const val FACITYPE_LOT = "LOT"
        /**
         * convertGeodeticInfo checks for this type and leaves out the height entry for it.
         */
        const val FACITYPE_GEOD_TRAV_POINT = "GEOD_TRAV_POINT"
        const val FACITYPE_GPS = "GPS"
        const val FACITYPE_TNC = "TNC"
        const val FACITYPE_POST = "POST"
        const val FACITYPE_SUPER_MARKET = "SMK"
        const val FACITYPE_AE_WAITING_TIME = "AE_WAITING_TIME"
        const val FACITYPE_AE_WAITING_TIME_CAT4_5 = "AE_WAITING_TIME_4_5"
        const val FACITYPE_AE_WAITING_TIME_CAT1 = "AE_WAITING_TIME_1"
        const val FACITYPE_AE_WAITING_TIME_CAT2 = "AE_WAITING_TIME_2"
        const val FACITYPE_AE_WAITING_TIME_CAT3 = "AE_WAITING_TIME_3"
        const val FACITYPE_CYC_T = "CYC_T"
        const val FACITYPE_PTRAM = "PTRAM"
        const val FACITYPE_PFSLPG = "PFSLPG"
        const val FACITYPE_UAV = "UAV"
        const val FACITYPE_HHB = "HHB_HolidayMedService"
        const val FACITYPE_HHB_0 = "HHB_HolidayMedService0_all"
        const val FACITYPE_HHB_1 = "HHB_HolidayMedService1_easter1"
        const val FACITYPE_HHB_2 = "HHB_HolidayMedService2_easter2"
        const val FACITYPE_HHB_3 = "HHB_HolidayMedService3_easter3"
        const val FACITYPE_HHB_4 = "HHB_HolidayMedService4_easter4"
        const val FACITYPE_HHB_5 = "HHB_HolidayMedService5_labour"
        const val FACITYPE_HHB_6 = "HHB_HolidayMedService6_buddha"
        const val FACITYPE_EDUCATION = "EDUCATION"
        const val FACITYPE_DO_NGO = "DO_NGO"
        const val FACITYPE_GOVFACI = "GOVFACI"
        const val FACITYPE_CONVENIENCE_STORE = "CVS"
        const val FACITYPE_REG_PHARAMCY = "RP"
        const val FACITYPE_CROSS_HARBOUR_TAXI = "TDTS"
        const val FACITYPE_OSP = "OSP"
        const val FACITYPE_OSP_NEW = "OSP_NEW"
        const val FACITYPE_OFFSP = "OFFSP"
        const val FACITYPE_OLD_TREE = "OVT"
        const val FACITYPE_TRAIL_GPS = "TRAILCOMBINED_GPS"
        const val FACITYPE_EMERG_HOTLINE = "EH"
        const val FACITYPE_BBQ_CAMP = "BBQ_CAMPSITE"
        const val FACITYPE_CAMPSITE = "CAMPSITE"
        const val FACITYPE_OLD_AERIAL_PHOTO = "OLD_AERIALPHOTOS"
        const val FACITYPE_OLD_PHOTO = "OLD_PHOTOS"
        const val FACITYPE_GEODETIC = "GEODETIC"
        const val FACITYPE_MERIDIAN = "MERIDIAN"
        const val FACITYPE_LAMP_POST = "LP"
        const val FACITYPE_MOBILE = "MOBILE"
        const val FACITYPE_CARPARK_NEW = "CARPARK_NEW"
        const val FACITYPE_BOUNDARY_CONTROL_POINT = "BOUNDARY_CTRL_POINTS"
        const val FACITYPE_BOUNDARY_CONTROL_POINT_ARRIVAL = "BOUNDARY_CTRL_POINTS_ARRIVAL"
        const val FACITYPE_BOUNDARY_CONTROL_POINT_DEPARTURE = "BOUNDARY_CTRL_POINTS_DEPARTURE"
        const val FACITYPE_CLINIC_FACI = "CLINIC_FACI"
        const val FACITYPE_FIRE_HYDRANT = "FH"

        //Geodetic faci types
        const val FACITYPE_GEOD_BENCHMARK_POINT = "GEOD_BENCHMARK_POINT"
        /**
         * convertGeodeticInfo lowercases the given type to find its name resource; for example,
         * GEOD_TRIG_POINT looks up geod_trig_point. It labels FACITYPE_GEOD_BENCHMARK_POINT with
         * benchmark wording and every other type with station wording.
         */
        const val FACITYPE_GEOD_TRAV_ARC = "GEOD_TRAV_ARC"
        const val FACITYPE_GEOD_TRIG_MAIN_ARC = "GEOD_TRIG_MAIN_ARC"
        const val FACITYPE_GEOD_TRIG_MINOR_ARC = "GEOD_TRIG_MINOR_ARC"
        const val FACITYPE_GEOD_TRIG_POINT = "GEOD_TRIG_POINT"


        //Map History faci types
        const val FACITYPE_MAP_HISTORY = "FACITYPE_MAP_HISTORY"
        /**
         * In this block each value repeats its constant name in full.
         */
        const val FACITYPE_MAP_DOP = "FACITYPE_MAP_DOP"
        const val FACITYPE_MAP_DOP1963 = "FACITYPE_MAP_DOP1963"
        const val FACITYPE_MAP_DOP1976 = "FACITYPE_MAP_DOP1976"
        const val FACITYPE_MAP_DOP1982 = "FACITYPE_MAP_DOP1982"
        const val FACITYPE_MAP_DOP2010 = "FACITYPE_MAP_DOP2010"
        const val FACITYPE_MAP_DOP2011 = "FACITYPE_MAP_DOP2011"
        const val FACITYPE_HIST_MAP_SHATIN_1904 = "FACITYPE_HIST_MAP_SHATIN_1904"
        const val FACITYPE_HIST_MAP_KLN_1967 = "FACITYPE_HIST_MAP_KLN_1967"
        const val FACITYPE_HIST_MAP_KLN_1970 = "FACITYPE_HIST_MAP_KLN_1970"
        const val FACITYPE_HIST_MAP_KLN_1920 = "FACITYPE_HIST_MAP_KLN_1920"
        const val FACITYPE_HIST_MAP_KLN_1940 = "FACITYPE_HIST_MAP_KLN_1940"
        const val FACITYPE_HIST_MAP_KLN_1947 = "FACITYPE_HIST_MAP_KLN_1947"
        const val FACITYPE_HIST_MAP_KLN_1963 = "FACITYPE_HIST_MAP_KLN_1963"
        const val FACITYPE_HIST_MAP_HKI_1897 = "FACITYPE_HIST_MAP_HKI_1897"
        const val FACITYPE_HIST_MAP_HKI_1927 = "FACITYPE_HIST_MAP_HKI_1927"
        const val FACITYPE_HIST_MAP_HKI_1967 = "FACITYPE_HIST_MAP_HKI_1967"
        const val FACITYPE_HIST_MAP_HKI_1957 = "FACITYPE_HIST_MAP_HKI_1957"
        const val FACITYPE_HIST_MAP_HKI_1963 = "FACITYPE_HIST_MAP_HKI_1963"
        const val FACITYPE_HIST_MAP_HKI_1958 = "FACITYPE_HIST_MAP_HKI_1958"
        const val FACITYPE_COUNTRY_MAP       = "FACITYPE_COUNTRY_MAP"
        const val FACITYPE_COUNTRY_MAP_1976  = "FACITYPE_COUNTRY_MAP_1976"
        const val FACITYPE_COUNTRY_MAP_1971  = "FACITYPE_COUNTRY_MAP_1971"
        const val FACITYPE_COUNTRY_MAP_1974  = "FACITYPE_COUNTRY_MAP_1974"
        const val FACITYPE_COUNTRY_MAP_1983  = "FACITYPE_COUNTRY_MAP_1983"
        const val FACITYPE_COUNTRY_MAP_1980  = "FACITYPE_COUNTRY_MAP_1980"
        const val FACITYPE_HIST_MAP_CENTRAL_1938 = "FACITYPE_HIST_MAP_CENTRAL_1938"
        const val FACITYPE_HIST_MAP_KLN_1892 = "FACITYPE_HIST_MAP_KLN_1892"
        const val FACITYPE_HIST_MAP_KLN_1887 = "FACITYPE_HIST_MAP_KLN_1887"
        const val FACITYPE_HIST_MAP_KLN_1894 = "FACITYPE_HIST_MAP_KLN_1894"
        const val FACITYPE_HIST_MAP_TSUENWAN_1958 = "FACITYPE_HIST_MAP_TSUENWAN_1958"
        const val FACITYPE_HIST_MAP_HKI_1889 = "FACITYPE_HIST_MAP_HKI_1889"
        const val FACITYPE_HIST_MAP_HKI_1960 = "FACITYPE_HIST_MAP_HKI_1960"
        const val FACITYPE_HIST_MAP_HKI_1962 = "FACITYPE_HIST_MAP_HKI_1962"

        //search & nsearch field prefix
        const val FLD_SEARCH_PREFIX = "FLD_SEARCH"
        /**
         * Prefixes, a suffix and two counts for search field names; nothing inside this class
         * reads them.
         */
        const val FLD_NSEARCH_PREFIX = "FLD_NSEARCH"
        const val ADL_SEARCH_PREFIX = "ADL_SEARCH"
        const val ADL_NSEARCH_PREFIX = "ADL_NSEARCH"
        const val ORDER_POSTFIX = "_ORDER"
        const val NUM_OF_SEARCHABLE = 5
        const val NUM_OF_NON_SEARCHABLE = 15

        /**
         * Formats one coordinate as degrees, minutes and seconds. Location.convert with
         * FORMAT_SECONDS returns colon-separated text such as 22:30:0 for 22.5, which is split and
         * rejoined as 22°30'0". The absolute value is taken first, so the sign is not in the
         * result.
         */
        private fun convertLatLongToDegree(latlong: Double): String {
            val sb = StringBuilder()
            val latLongString = Location.convert(Math.abs(latlong), Location.FORMAT_SECONDS)
            // dropLastWhile removes trailing empty parts. The three indexed reads below rely on
            // the converted text always having degree, minute and second parts.
            val latlongSplit = latLongString.split(":".toRegex())
                .dropLastWhile { it.isEmpty() }.toTypedArray()
            return sb.append(latlongSplit[0]).append("°")
                .append(latlongSplit[1]).append("'")
                .append(latlongSplit[2]).append("\"").toString()
        }

        /**
         * Builds a FACITYPE_3DP point from POST_ID, EASTING, NORTHING, ZONE_100, ZONE_10 and trail
         * name columns. sr is the spatial reference in which EASTING and NORTHING are read when
         * the point is projected. Both maps receive the zones, the projected latitude and
         * longitude, the rounded grid values and the trail name in that language.
         */
        fun convert3dpInfo(m: Map<String, Any?>, sr: SpatialReference?, context: Context): FacilityVo {
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                // Both names are derived from POST_ID through getLocalizedName, once per locale,
                // rather than read from name columns.
                it.ename = context.getLocalizedName(Locale.ENGLISH, m["POST_ID"])
                it.cname = context.getLocalizedName(Locale.TRADITIONAL_CHINESE, m["POST_ID"])
                // Coordinates go through toString, so any numeric type or numeric text works. A
                // missing column becomes the text null, and then the BigDecimal constructor throws
                // NumberFormatException.
                it.x = BigDecimal(m["EASTING"].toString())
                it.y = BigDecimal(m["NORTHING"].toString())
                it.faciType = FACITYPE_3DP
                // POST_ID must be a String or null here, or the cast throws.
                it.uniqueId = m["POST_ID"] as String?
            }

            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            // Zone values are not translated: the same column value goes into both maps, and only
            // the labels differ.
            eExtraInfo[getStringInLocale(R.string._3dp_ZONE_100, Locale.ENGLISH, context)] = m["ZONE_100"] as String?
            cExtraInfo[getStringInLocale(R.string._3dp_ZONE_100, Locale.TRADITIONAL_CHINESE, context)] = m["ZONE_100"] as String?
            eExtraInfo[getStringInLocale(R.string._3dp_ZONE_10, Locale.ENGLISH, context)] = m["ZONE_10"] as String?
            cExtraInfo[getStringInLocale(R.string._3dp_ZONE_10, Locale.TRADITIONAL_CHINESE, context)] = m["ZONE_10"] as String?

            // project the HK80 grid position to WGS84 to show latitude and longitude
            val point = GeometryEngine.projectOrNull(
                Point(facilityVo.x.toDouble(), facilityVo.y.toDouble(), sr),
                SpatialReference(4326)
            )!! as Point
            // In reference 4326 the projected y is latitude and x is longitude. The !! above turns
            // a failed projection into a NullPointerException, so sr must be one the engine can
            // project from.
            val latitude = convertLatLongToDegree(point.y)
            val longitude = convertLatLongToDegree(point.x)
            // The same formatted text goes into both maps under their own labels.
            eExtraInfo[getStringInLocale(R.string._3dp_LAT, Locale.ENGLISH, context)] = latitude
            cExtraInfo[getStringInLocale(R.string._3dp_LAT, Locale.TRADITIONAL_CHINESE, context)] = latitude
            eExtraInfo[getStringInLocale(R.string._3dp_LONG, Locale.ENGLISH, context)] = longitude
            cExtraInfo[getStringInLocale(R.string._3dp_LONG, Locale.TRADITIONAL_CHINESE, context)] = longitude
            // Grid values are shown to the whole metre with HALF_UP; for example, 818234.5 becomes
            // 818235 and 818234.49 becomes 818234. The unrounded values stay in x and y.
            eExtraInfo[getStringInLocale(R.string._3dp_NORTHING, Locale.ENGLISH, context)] =
                facilityVo.y.setScale(0, RoundingMode.HALF_UP).toString()
            cExtraInfo[getStringInLocale(R.string._3dp_NORTHING, Locale.TRADITIONAL_CHINESE, context)] =
                facilityVo.y.setScale(0, RoundingMode.HALF_UP).toString()
            eExtraInfo[getStringInLocale(R.string._3dp_EASTING, Locale.ENGLISH, context)] =
                facilityVo.x.setScale(0, RoundingMode.HALF_UP).toString()
            cExtraInfo[getStringInLocale(R.string._3dp_EASTING, Locale.TRADITIONAL_CHINESE, context)] =
                facilityVo.x.setScale(0, RoundingMode.HALF_UP).toString()
            // Unlike the rows above, the trail name is read from a language-specific column for
            // each map.
            eExtraInfo[getStringInLocale(R.string._3dp_TRAIL_NAME, Locale.ENGLISH, context)] = m["TRAIL_ENAME"] as String?
            cExtraInfo[getStringInLocale(R.string._3dp_TRAIL_NAME, Locale.TRADITIONAL_CHINESE, context)] = m["TRAIL_CNAME"] as String?

            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }


        /**
         * Merges route rows into one FacilityVo per stop. Each sorted row is loaded into a fresh
         * route object, and its description for the current stop counter is appended to running
         * English and Chinese buffers. When the stop id changes, the finished stop is emitted with
         * one detail entry, labelled by the route.info resource for faciType, holding the joined
         * text. For example, rows for stops A, A, B give two objects: A with both descriptions and
         * B with one.
         */
        fun convertTdRouteInfo(
            sortedList: List<Map<String, Any?>>,
            faciType: String,
            context: Context
        ): List<FacilityVo> {
            val faciVoList = mutableListOf<FacilityVo>()
            val resources = context.resources
            // The label resource is found by name built from faciType; for example, BUS gives
            // route.info.BUS. The same id is looked up again and read in Traditional Chinese for
            // the Chinese label.
            var strResId = resources.getIdentifier("route.info.$faciType", "string", context.packageName)
            var headerTitleEn = Configuration(context.resources.configuration)
                .getLocalizedString(Locale.ENGLISH, context, strResId)
            strResId = resources.getIdentifier("route.info.$faciType", "string", context.packageName)
            var headerTitleTc = Configuration(context.resources.configuration)
                .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, strResId)
            // This factory object is used only for its sort order. The !! requires TdRouteFactory
            // to return an object for faciType, or the call throws.
            val td = TdRouteFactory.getInstance(faciType)!!
            val sortOrder = td.sortOrder

            // Collections.sort reorders the passed list in place, so the list must be mutable and
            // the caller sees the sorted order. The grouping below merges only consecutive rows
            // with the same stop id, so the order this comparator produces decides which rows
            // share an object.
            Collections.sort(sortedList, RouteSortComparator(sortOrder, 3))
            // Holds the stop id of the last row that added text. It stays null until something is
            // added, which keeps the initial empty sortedFaciVo from ever being emitted.
            var preId: String? = null
            var descEn = StringBuffer()
            var descTc = StringBuffer()
            // Passed to getRouteInformation. It rises with each non-empty description added within
            // a stop and restarts at 1 for the next stop.
            var stopNo = 1
            var sortedFaciVo = FacilityVo()
            for (item in sortedList) {
                val routeVo = TdRouteFactory.getInstance(faciType)!!
                routeVo.hashMapToObject(item)

                // At a stop boundary, the previous stop's object receives its accumulated texts in
                // fresh maps and is added to the result. The buffers and counter are then reset
                // before this row is handled.
                if (preId != null && routeVo.stopId != preId) {
                    var extraInfo: MutableMap<String, String?> = mutableMapOf()
                    extraInfo.put(headerTitleEn, descEn.toString())
                    sortedFaciVo.eextrainfo = extraInfo
                    extraInfo = mutableMapOf()
                    extraInfo.put(headerTitleTc, descTc.toString())
                    sortedFaciVo.cextrainfo = extraInfo
                    faciVoList.add(sortedFaciVo)
                    descEn = StringBuffer()
                    descTc = StringBuffer()
                    stopNo = 1
                }

                // Both texts are asked for with the same counter, so the English and Chinese
                // buffers grow in step.
                val routeInfoDescEn: String? = routeVo.getRouteInformation(stopNo, Locale.ENGLISH, context)
                val routeInfoDescTc: String? = routeVo.getRouteInformation(stopNo, Locale.TRADITIONAL_CHINESE, context)
                // A row whose English text already occurs anywhere in the stop's English buffer is
                // dropped in both languages. This is a substring match, so an empty text always
                // matches. A null English text throws through the !!.
                if (descEn.toString().contains(routeInfoDescEn!!)) {
                } else {
                    if (routeInfoDescEn != "")
                        stopNo++
                    descEn.append(routeInfoDescEn)
                    descTc.append(routeInfoDescTc)
                    // Only rows that add text move preId and replace sortedFaciVo. The emitted
                    // object therefore carries the name, address and position of the last
                    // contributing row of its stop.
                    preId = routeVo.stopId

                    // Only TdBus rows supply stop addresses; for other route types the constructor
                    // turns the nulls into empty strings. The stop id also becomes uniqueId.
                    sortedFaciVo = FacilityVo(
                        routeVo.stopNameEn,
                        routeVo.stopNameTc,
                        if (routeVo is TdBus) routeVo.stopAddressEn else null,
                        if (routeVo is TdBus) routeVo.stopAddressTc else null,
                        BigDecimal(item["X"].toString()),
                        BigDecimal(item["Y"].toString()),
                        faciType,
                        routeVo.stopId
                    )
                }
            }

            // Flushes the last stop, which no boundary follows. An empty input list, or one whose
            // rows all matched, leaves the buffer empty and returns an empty list.
            if (descEn.isNotEmpty()) {
                var extraInfo: MutableMap<String, String?> = mutableMapOf()
                extraInfo.put(headerTitleEn, descEn.toString())
                sortedFaciVo.eextrainfo = extraInfo
                extraInfo = mutableMapOf()
                extraInfo.put(headerTitleTc, descTc.toString())
                sortedFaciVo.cextrainfo = extraInfo
                faciVoList.add(sortedFaciVo)
            }

            return faciVoList
        }

        /**
         * Makes one FacilityVo per row with no merging. Names come from the route object's general
         * route names, uniqueId from BUS_ID, and both detail maps directly from getExtraInfo in
         * each locale. The passed list is sorted in place first, so the output follows the
         * comparator's order.
         */
        fun convertTdBusRouteInfo(
            sortedList: List<Map<String, Any?>>,
            faciType: String?,
            context: Context
        ): List<FacilityVo> {
            val faciVoList = mutableListOf<FacilityVo>()
            val td = TdRouteFactory.getInstance(faciType)!!
            val sortOrder = td.sortOrder
            Collections.sort(sortedList, RouteSortComparator(sortOrder, 3))


            for (item in sortedList) {

                // A new route object is filled from every row, and the !! again requires the
                // factory to return one for faciType.
                val routeVo = TdRouteFactory.getInstance(faciType)!!
                routeVo.hashMapToObject(item)

                // BUS_ID goes through toString, so a missing id is stored as the text null instead
                // of failing.
                val sortedFaciVo = FacilityVo(
                    routeVo.getGeneralRouteNameEn(context),
                    routeVo.getGeneralRouteNameTc(context),
                    null,
                    null,
                    BigDecimal(item["X"].toString()),
                    BigDecimal(item["Y"].toString()),
                    faciType,
                    item["BUS_ID"].toString()
                )
                // The maps are used exactly as getExtraInfo returns them, one call per locale.
                sortedFaciVo.eextrainfo = routeVo.getExtraInfo(context, Locale.ENGLISH)
                sortedFaciVo.cextrainfo = routeVo.getExtraInfo(context, Locale.TRADITIONAL_CHINESE)
                faciVoList.add(sortedFaciVo)
            }
            return faciVoList
        }

        /**
         * Converts metres to kilometres for display. Above 50 m one decimal is kept: 1234 gives
         * 1.2 and 1250 gives 1.3. Up to 50 m two decimals are kept, and anything below 10 m is
         * raised to 10 first: 7 gives 0.01, 35 gives 0.04 and 50 gives 0.05. Division by 1000
         * always ends in a finite decimal, so divide without a MathContext does not throw; null in
         * gives null out.
         */
        private fun formatDistance(distanceInMeter: BigDecimal?): BigDecimal? {
            if (distanceInMeter != null) {
                return if (distanceInMeter > BigDecimal(50))
                    distanceInMeter.divide(BigDecimal(1000)).setScale(1, BigDecimal.ROUND_HALF_UP)
                else
                    (if (distanceInMeter < BigDecimal(10)) BigDecimal(10) else distanceInMeter)
                        .divide(BigDecimal(1000)).setScale(2, BigDecimal.ROUND_HALF_UP)
            }
            return null

        }

        /**
         * Returns the trimmed value in the requested language, or the other language's value when
         * the requested one is null or blank. trim removes every character up to and including
         * space. For example, en with eValue "  " and cValue " 9:00-18:00 " gives 9:00-18:00. Only
         * en and tc are recognised, and any other code gives null. Non-null values must be
         * Strings, or the cast throws.
         */
        private fun getFacilityAttribute(eValue :Any?, cValue:Any? ,targetLang: String): String? {
            if (targetLang == "en") {
                if (eValue != null && (eValue as String).trim { it <= ' ' }.isNotEmpty()) return eValue.trim { it <= ' ' }
                if (cValue != null && (cValue as String).trim { it <= ' ' }.isNotEmpty()) return cValue.trim { it <= ' ' }
                return null
            }else if(targetLang=="tc") {
                if (cValue != null && (cValue as String).trim { it <= ' ' }.isNotEmpty()) return cValue.trim { it <= ' ' }
                if (eValue != null && (eValue as String).trim { it <= ' ' }.isNotEmpty()) return eValue.trim { it <= ' ' }
                return null
            }else{
                return null
            }
        }

        /**
         * Builds a FACITYPE_CROSS_HARBOUR_TAXI object from STOP_ columns with one district entry
         * per language. Missing names become empty strings, while X, Y and STOP_ID go through
         * toString.
         */
        fun convertTdXhtInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                it.ename = m["STOP_NAMEE"] as String? ?: ""
                it.cname = m["STOP_NAMEC"] as String? ?: ""
                it.x = BigDecimal(m["X"].toString())
                it.y = BigDecimal(m["Y"].toString())
                it.faciType = FACITYPE_CROSS_HARBOUR_TAXI
                it.uniqueId = m["STOP_ID"].toString()
            }
            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            // The district label is resolved per locale, and each value comes from its own
            // language column, EDISTRICT or CDISTRICT.
            eExtraInfo[Configuration(context.resources.configuration)
                .getLocalizedString(Locale.ENGLISH, context, R.string.faci_district)] =
                m["EDISTRICT"] as String?
            cExtraInfo[Configuration(context.resources.configuration)
                .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.faci_district)] =
                m["CDISTRICT"] as String?
            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Builds a FACITYPE_OSP_NEW object from street name, coordinate, district, meter, vehicle
         * type, meter period, operating hour and remark columns. The metered entry is always
         * written. The other details are added only when their source has a value, so the maps
         * differ in size between records.
         */
        fun convertTdOspNewInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                var STREET_NAME_ENG = Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.osp_display_title)
                var STREET_NAME_CHI = Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.osp_display_title)
                // The display title gets the street name appended after a colon and two spaces;
                // for example, title T and street S give "T:  S". The English check rejects only
                // an empty string, while the Chinese check also rejects whitespace.
                if(m["STREET_NAME_ENG"] != null && m["STREET_NAME_ENG"].toString().isNotEmpty()) STREET_NAME_ENG += ":  " + m["STREET_NAME_ENG"] as String?
                if(m["STREET_NAME_CHI"] != null && m["STREET_NAME_CHI"].toString().trim { it <= ' ' }.isNotEmpty()) STREET_NAME_CHI += ":  " + m["STREET_NAME_CHI"] as String?
                it.ename = STREET_NAME_ENG
                it.cname = STREET_NAME_CHI
                // The raw street names also serve as the addresses, empty when absent.
                it.eaddress = m["STREET_NAME_ENG"] as String? ?: ""
                it.caddress = m["STREET_NAME_CHI"] as String? ?: ""
                // X_COOR and Y_COOR must be Int values; any other numeric type fails the cast,
                // unlike the converters that go through toString.
                it.x = BigDecimal(m["X_COOR"] as Int)
                it.y = BigDecimal(m["Y_COOR"] as Int)
                it.faciType = FACITYPE_OSP_NEW
                // A missing FEATUREID becomes the text null as uniqueId.
                it.uniqueId = (m["FEATUREID"] as Int?).toString()
            }

            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            // The district entry depends on the English column. When that column is blank, neither
            // map gets a district; when it has text, the Chinese value is copied even if null.
            if (m["DISTRICT_EN"] != null && m["DISTRICT_EN"].toString().trim { it <= ' ' }.isNotEmpty()) {
                eExtraInfo[Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.faci_district)] =
                    m["DISTRICT_EN"] as String?
                cExtraInfo[Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.faci_district)] =
                    m["DISTRICT_CH"] as String?
            }

            // Matches m in any case. Any other value, including a missing column that toString
            // renders as null, selects osp_metered_parking_n.
            val resId = when {
                "m" == m["METER_NONMETER"].toString().lowercase(Locale.getDefault()) -> R.string.osp_metered_parking_m
                else -> R.string.osp_metered_parking_n
            }

            eExtraInfo[getStringInLocale(R.string.osp_metered_parking, Locale.ENGLISH, context)] =
                getStringInLocale(resId, Locale.ENGLISH, context)
            cExtraInfo[getStringInLocale(R.string.osp_metered_parking, Locale.TRADITIONAL_CHINESE, context)] =
                getStringInLocale(resId, Locale.TRADITIONAL_CHINESE, context)

            // The vehicle type is trimmed and lowercased, and each slash or whitespace character
            // becomes an underscore to form a resource name. For example, "Private Car/Van" gives
            // osp.vehicle_type.private_car_van.
            val vehicleType = m["VEHICLE_TYPE_DESCRIPTION_1"]?.toString()?.trim { it <= ' ' } ?: ""
            val vehicleTypeDescription = vehicleType.lowercase(Locale.getDefault())
                .replace(Regex("/|\\s"), "_")
            val resIdVehicle = context.resources.getIdentifier("osp.vehicle_type.${vehicleTypeDescription}", "string", context.packageName)
            // getIdentifier returns 0 when no such resource exists, and then no vehicle entry is
            // written. The found text is read in the context's own locale, so both maps hold the
            // same value under their own labels.
            val vehicleTypeDescriptionStr = if (resIdVehicle != 0) context.resources.getString(resIdVehicle) else null

            if (vehicleTypeDescriptionStr != null) {
                eExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.osp_vehicle_type), vehicleTypeDescriptionStr)
                cExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.osp_vehicle_type), vehicleTypeDescriptionStr)
            }

            // Runs only when PARK_METER_PERIOD_DESC is present. The text is lowercased, every "hr"
            // is removed, the rest is trimmed, and a space and the unit resource are appended, so
            // 2HR becomes 2 followed by that unit. Label and value both come from the context's
            // current locale and go unchanged into both maps.
            m["PARK_METER_PERIOD_DESC"]?.let {
                val parkMeterPeriodDescription = String.format("%s %s", m["PARK_METER_PERIOD_DESC"].toString().lowercase(Locale.getDefault()).replace("hr", "").trim { it <= ' ' }, context.getString(R.string.osp_park_meter_period_hr))
                eExtraInfo[context.getString(R.string.osp_park_meter_period)] = parkMeterPeriodDescription
                cExtraInfo[context.getString(R.string.osp_park_meter_period)] = parkMeterPeriodDescription
            }

            // Each map prefers its own language and falls back to the other, so a record with only
            // English hours shows the English text in both maps. When both are blank, neither map
            // gets the entry.
            var operativeHourEnglish = getFacilityAttribute(m["OPERATIVE_HOUR_ENG"], m["OPERATIVE_HOUR_CHI"],"en")
            var operativeHourChinese = getFacilityAttribute(m["OPERATIVE_HOUR_ENG"], m["OPERATIVE_HOUR_CHI"],"tc")

            operativeHourEnglish?.let {
                eExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.osp_operating_hours), operativeHourEnglish)
            }
            operativeHourChinese?.let {
                cExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.osp_operating_hours), operativeHourChinese)
            }

            // Remarks follow the same preference and fallback as the operating hours.
            var iRNPRemarksEnglish = getFacilityAttribute(m["IRNP_REMARKS_ENG"], m["IRNP_REMARKS_CHI"],"en")
            var iRNPRemarksChinese = getFacilityAttribute(m["IRNP_REMARKS_ENG"], m["IRNP_REMARKS_CHI"],"tc")

            iRNPRemarksEnglish?.let {
                eExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.osp_remarks), iRNPRemarksEnglish)
            }
            iRNPRemarksChinese?.let {
                cExtraInfo.put(Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.osp_remarks), iRNPRemarksChinese)
            }

            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Builds a FACITYPE_OSP object from street name, address, EASTING, NORTHING, OSP_ID and
         * DISTANCE columns. It then lists the district and, for each of M and N, the non-zero
         * capacities per code in cmetershield.
         */
        fun convertTdOspInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                val STREET_NAME_ENG = getStringInLocale(R.string.osp_display_title, Locale.ENGLISH, context)
                val STREET_NAME_CHI = getStringInLocale(R.string.osp_display_title, Locale.TRADITIONAL_CHINESE, context)
                it.ename = STREET_NAME_ENG + ":  " + m["STREET_NAME_EN"] as String?
                it.cname = STREET_NAME_CHI + ":  " + m["STREET_NAME_CH"] as String?
                it.eaddress = m["ADDRESS_EN"] as String? ?: ""
                it.caddress = m["ADDRESS_CH"] as String? ?: ""
                // Grid values go through toString, so a missing one makes the BigDecimal
                // constructor throw NumberFormatException.
                it.x = BigDecimal(m["EASTING"].toString())
                it.y = BigDecimal(m["NORTHING"].toString())
                it.faciType = FACITYPE_OSP
                it.uniqueId = m["OSP_ID"].toString()
                // DISTANCE must be a BigDecimal or null, or the cast throws; it is stored in
                // kilometres by formatDistance.
                it.setDistance(formatDistance(m["DISTANCE"] as BigDecimal?))
            }


            //extra info building
            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            // The two groups M and N are each combined with the eight codes of cmetershield to
            // form column names such as CAP_BC_M or CAP_OGVC_N.
            val capabilities = arrayOf("M", "N")
            val cmetershield = arrayOf(
                "BC", "CV", "D", "GV", "MC", "OC", "OGV",
                "OGVC"
            )
            // The district is always written, each value from its own language column, with null
            // allowed.
            eExtraInfo[getStringInLocale(
                R.string.faci_district,
                Locale.ENGLISH,
                context
            )] = m["DISTRICT_EN"] as String?
            cExtraInfo[getStringInLocale(
                R.string.faci_district,
                Locale.TRADITIONAL_CHINESE,
                context
            )] = m["DISTRICT_CH"] as String?

            for (capability in capabilities) {
                // Each group builds one text per language, with a line for each code whose
                // capacity is non-zero.
                var enCapacity = ""
                var zhtCapacity = ""
                for (cs in cmetershield) {
                    val attrFieldId = "CAP_" + cs + "_" + capability
                    // The capacity column must hold a Double; a missing column or another numeric
                    // type fails the cast. toInt truncates toward zero, so 2.9 shows as 2.
                    val capacity = (m[attrFieldId] as Double).toInt()
                    if (capacity == 0) continue
                    // The code's display name comes from the resource osp.cartype.<code>, for
                    // example osp.cartype.OGV.
                    val resId = context.resources.getIdentifier(
                        "osp.cartype.$cs", "string", context.packageName
                    )
                    // Every line ends with <br>. With CAP_BC_M 3.0, CAP_D_M 2.0 and the rest zero,
                    // the English text is "<BC name>: 3<br><D name>: 2<br>", trailing <br>
                    // included.
                    enCapacity += "${Configuration(context.resources.configuration).getLocalizedString(Locale.ENGLISH, context, resId)}: $capacity<br>"
                    zhtCapacity += "${Configuration(context.resources.configuration).getLocalizedString(Locale.TRADITIONAL_CHINESE, context, resId)}: $capacity<br>"
                }
                // A group whose capacities are all zero gets no entry. Otherwise its label comes
                // from osp.capacity.M or osp.capacity.N.
                if (enCapacity != "") {
                    eExtraInfo[Configuration(context.resources.configuration).getLocalizedString(
                        Locale.ENGLISH,
                        context,
                        context.resources.getIdentifier(
                            "osp.capacity.$capability", "string",
                            context.packageName
                        )
                    )] = enCapacity
                    cExtraInfo[Configuration(context.resources.configuration).getLocalizedString(
                        Locale.TRADITIONAL_CHINESE,
                        context,
                        context.resources.getIdentifier(
                            "osp.capacity.$capability", "string",
                            context.packageName
                        )
                    )] = zhtCapacity
                }
            }
            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Builds a FACITYPE_OFFSP object from building name, address, X, Y, OFFSP_ID and DISTANCE
         * columns. It lists the district and, when present, the PS_TOTAL and LU_TOTAL counts.
         */
        fun convertTdOffspInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                it.ename = m["BUILD_NAME_EN"] as String? ?: ""
                it.cname = m["BUILD_NAME_CH"] as String? ?: ""
                it.eaddress = m["ADDRESS_EN"] as String? ?: ""
                it.caddress = m["ADDRESS_CH"] as String? ?: ""
                // Coordinates are assigned only when present, so a record without X or Y keeps the
                // x and y a new object starts with instead of failing.
                if (m["X"] != null) it.x = BigDecimal(
                    m["X"].toString()
                ) else Unit
                if (m["Y"] != null) it.y = BigDecimal(
                    m["Y"].toString()
                ) else Unit
                it.faciType = FACITYPE_OFFSP
                it.uniqueId = m["OFFSP_ID"].toString()
                it.setDistance(formatDistance(m["DISTANCE"] as BigDecimal?))
            }

            //extra info building
            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()
            // The district is always written. The two totals below are added only when their
            // columns are non-null; each is shown as toString of whatever type the record holds,
            // the same in both maps.
            eExtraInfo[getStringInLocale(
                R.string.faci_district,
                Locale.ENGLISH,
                context
            )] = m["DISTRICT_EN"] as String?
            cExtraInfo[getStringInLocale(
                R.string.faci_district,
                Locale.TRADITIONAL_CHINESE,
                context
            )] = m["DISTRICT_CH"] as String?
            if (m["PS_TOTAL"] != null) {
                eExtraInfo[getStringInLocale(R.string.offsp_space_ps, Locale.ENGLISH, context)] =
                    m["PS_TOTAL"].toString()
                cExtraInfo[getStringInLocale(
                    R.string.offsp_space_ps,
                    Locale.TRADITIONAL_CHINESE,
                    context
                )] = m["PS_TOTAL"].toString()
            }
            if (m["LU_TOTAL"] != null) {
                eExtraInfo[getStringInLocale(R.string.offsp_space_lu, Locale.ENGLISH, context)] =
                    m["LU_TOTAL"].toString()
                cExtraInfo[getStringInLocale(
                    R.string.offsp_space_lu,
                    Locale.TRADITIONAL_CHINESE,
                    context
                )] = m["LU_TOTAL"].toString()
            }
            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Builds a FACITYPE_TRAIL object whose details exist only in the app's current language.
         * Labels come from resources for the current locale, and language-suffixed columns are
         * read with EN or CH. The finished map becomes eextrainfo when the language is en and
         * cextrainfo otherwise, so the other map stays null. The function suspends while the
         * profile image check runs.
         */
        suspend fun convertTrailInfo(
            m: Map<String, Any?>,
            context: Context
        ): FacilityVo {
            val curLocale = context.getCurrentLocale()
            val curConfig = Configuration(context.resources.configuration).also {
                it.setLocale(curLocale)
            }
            // These resources are bound to a configuration carrying the current locale, so every
            // getString below returns that language, whatever the context's own configuration is.
            val locResources = context.createConfigurationContext(curConfig).resources
            // Coordinates default to 0 when X or Y is missing. Names go through the secondary
            // constructor, so null names become empty strings.
            val facilityVo = FacilityVo(
                m["ENAME"] as String?,
                m["CNAME"] as String?,
                null, null,
                BigDecimal(if (m["X"] == null) "0" else m["X"].toString()),
                BigDecimal(if (m["Y"] != null) m["Y"].toString() else "0"),
                FACITYPE_TRAIL,
                m["TRAIL_ID"].toString()
            )

            // Any language other than en reads the CH columns.
            val isEn = "en" == context.getCurrentLanguage()
            val suffix = when {
                isEn -> "EN"
                else -> "CH"
            }

            val extraInfo: MutableMap<String, String?> = mutableMapOf()

            // Closure details are written only when EFFECTIVE_DATE is present: a fixed notice, the
            // effective date and the expected expiry date.
            if (m["EFFECTIVE_DATE"] != null) {
                extraInfo[locResources.getString(R.string.trail_close_notice_head)] =
                    locResources.getString(R.string.trail_close_notice_content)
                // The effective date must be a GregorianCalendar. Any other type makes the cast
                // fail inside runCatching, and the text ??? is shown instead.
                extraInfo[locResources.getString(R.string.trail_close_eff_date)] = m["EFFECTIVE_DATE"]
                    ?.let {
                        runCatching { DateFormats.dateFormat.format((it as GregorianCalendar).time) }.getOrNull()
                    } ?: "???"
                // Shows the further-notice text when EXPECTED_EXPIRY_DATE is missing or not a
                // GregorianCalendar, because the failing cast is caught by runCatching.
                extraInfo[locResources.getString(R.string.trail_close_exp_date)] = m["EFFECTIVE_DATE"]?.let {
                    runCatching {
                        DateFormats.dateFormat.format((m["EXPECTED_EXPIRY_DATE"] as GregorianCalendar).time)
                    }.getOrNull()
                } ?: locResources.getString(R.string.trail_close_exp_date_further)
            }
            // Type and region are written even when null. The start, end, difficulty and webpage
            // entries below are skipped when the value is null, the text null in any case, or a
            // single dash.
            extraInfo[locResources.getString(R.string.trail_type)] = m["TYPE_$suffix"] as String?
            extraInfo[locResources.getString(R.string.trail_region)] = m["REGION_$suffix"] as String?
            if (m["STARTPT_$suffix"] != null && !(m["STARTPT_$suffix"] as String).equals("null", ignoreCase = true) && !(m["STARTPT_$suffix"] as String).equals(
                    "-",
                    ignoreCase = true
                )
            ) extraInfo[locResources.getString(R.string.trail_startpoint)] =
                m["STARTPT_$suffix"] as String?
            if (m["ENDPT_$suffix"] != null && !(m["ENDPT_$suffix"] as String).equals("null", ignoreCase = true) && !(m["ENDPT_$suffix"] as String).equals(
                    "-",
                    ignoreCase = true
                )
            ) extraInfo[locResources.getString(R.string.trail_endpoint)] =
                m["ENDPT_$suffix"] as String?
            if (m["DIFFICULTY_$suffix"] != null && !(m["DIFFICULTY_$suffix"] as String).equals(
                    "null",
                    ignoreCase = true
                ) && !(m["DIFFICULTY_$suffix"] as String).equals("-", ignoreCase = true)
            ) extraInfo[locResources.getString(R.string.trail_difficulty)] =
                m["DIFFICULTY_$suffix"] as String?
            if (m["TRAIL_LENGTH"] != null) {
                // The length is parsed from its text and shown with at most three decimals,
                // followed by the km unit text; 12.34567 gives 12.346 and 5.0 gives 5. Unparsable
                // text is logged and the entry left out.
                try {
                    val numFormat = DecimalFormat("#0.###")
                    extraInfo[locResources.getString(R.string.trail_length)] = numFormat.format(
                        m["TRAIL_LENGTH"].toString().toDouble()
                    ) + locResources.getString(R.string.trail_km)
                } catch (e: Exception) {
                    Log.e("FacilityVo", "failed to set the trail length", e)
                }
            }
            // The telephone value is rounded to a whole number, so 23456789.0 gives 23456789.
            // Unlike the length, a parse failure here is not caught and propagates to the caller.
            if (m["TELEPHONE"] != null) extraInfo[locResources.getString(R.string.faci_telephone)] =
                BigDecimal(m["TELEPHONE"].toString()).setScale(0, RoundingMode.HALF_UP)
                    .toString()
            if (m["WEBPAGE_$suffix"] != null && !(m["WEBPAGE_$suffix"] as String).equals(
                    "null",
                    ignoreCase = true
                ) && !(m["WEBPAGE_$suffix"] as String).equals("-", ignoreCase = true)
            ) extraInfo[locResources.getString(R.string.faci_website)] =
                m["WEBPAGE_$suffix"] as String?
            if (m["PROVIDER"] == "afcd") {
                // The note is chosen by an exact PROVIDER value of afcd or lcsd; any other value
                // adds no note.
                extraInfo[locResources.getString(R.string.trail_notes)] =
                    locResources.getString(R.string.trail_notes_afcd)
            } else if (m["PROVIDER"] == "lcsd") {
                extraInfo[locResources.getString(R.string.trail_notes)] =
                    locResources.getString(R.string.trail_notes_lcsd)
            }
            // The image path is the profile root, then EN or TC by current language, then TRAIL_ID
            // and .jpg.
            val urlString = "${ApiConstants.IMAGE_PROFILE_ROOT_URL}${if ("en" != context.getCurrentLanguage()) "TC" else "EN"}/${m["TRAIL_ID"] as String?}.jpg"
            // checks on the IO dispatcher whether a profile image exists for the trail
            val result = withContext(Dispatchers.IO, UrlCheckBlock(urlString))
            if (result) {
                // PROFILE is a fixed, untranslated key, and its value is the trail id rather than
                // display text.
                extraInfo["PROFILE"] = m["TRAIL_ID"] as String?
            }
            // Only one map is filled, so code that reads the other language's map for a trail gets
            // null.
            if ("en" == context.getCurrentLanguage()) {
                facilityVo.eextrainfo = extraInfo
            } else {
                facilityVo.cextrainfo = extraInfo
            }
            val curConfig2 = Configuration(context.resources.configuration).also {
                it.setLocale(curLocale)
            }
            context.createConfigurationContext(curConfig2).resources
            return facilityVo
        }

        /**
         * Builds a geodetic object of the given type from STN_NO, HK80_EAST, HK80_NORTH and
         * HKPD_LEVEL columns. The Chinese-side name and labels are resolved in the context's
         * current locale, not in Traditional Chinese. The entries are the station or benchmark
         * number, the grid coordinates, the height for every type except traverse points, and a
         * summary sheet link.
         */
        fun convertGeodeticInfo(
            theMap: Map<String, Any?>,
            geodetictype: String,
            context: Context
        ): FacilityVo {
            val resources = context.resources

            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                // The name resource is the type lowercased with the root locale; for example,
                // GEOD_BENCHMARK_POINT gives geod_benchmark_point. Locale.ROOT keeps the lookup
                // independent of the device language.
                var strResId = resources.getIdentifier(
                    geodetictype.lowercase(Locale.ROOT),
                    "string",
                    context.packageName
                )
                it.ename = getStringInLocale(strResId, Locale.ENGLISH, context)
                strResId = resources.getIdentifier(
                    geodetictype.lowercase(Locale.ROOT),
                    "string",
                    context.packageName
                )
                it.cname = getStringInLocale(strResId, context.getCurrentLocale(), context)
                // The station number in brackets serves as the address in both languages; a
                // missing number shows as (null).
                it.eaddress = "(" + (theMap["STN_NO"] as String?) + ")"
                it.caddress = "(" + (theMap["STN_NO"] as String?) + ")"
                it.x = BigDecimal(theMap["HK80_EAST"].toString())
                it.y = BigDecimal(theMap["HK80_NORTH"].toString())
                it.faciType = geodetictype
                // Geodetic records get no unique id.
                it.uniqueId = null
            }

            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            // Benchmark points are labelled with the benchmark number, and every other type with
            // the station number.
            eExtraInfo.put(
                if (FACITYPE_GEOD_BENCHMARK_POINT == geodetictype) getStringInLocale(
                    R.string.geod_benchmark_no,
                    Locale.ENGLISH,
                    context
                ) else
                    getStringInLocale(R.string.geod_station_no, Locale.ENGLISH, context)
                , theMap["STN_NO"] as String?
            )
            cExtraInfo.put(
                if (FACITYPE_GEOD_BENCHMARK_POINT == geodetictype) getStringInLocale(
                    R.string.geod_benchmark_no,
                    context.getCurrentLocale(),
                    context
                ) else
                    getStringInLocale(R.string.geod_station_no, context.getCurrentLocale(), context)
                , theMap["STN_NO"] as String?
            )

            // A single coordinate entry. Line breaks in the label become spaces, and the value is
            // northing then easting, each rounded to the metre and separated by <br>. For example,
            // 820123.6 and 836456.2 give "<northing label>: 820124<br><easting label>: 836456".
            eExtraInfo.put(
                getStringInLocale(R.string.search_option_hk80, Locale.ENGLISH, context).replace("\n", " "),
                getStringInLocale(R.string.search_option_hk80_y, Locale.ENGLISH, context).plus(": ").plus(BigDecimal(theMap["HK80_NORTH"].toString()).setScale(0, RoundingMode.HALF_UP)).plus("<br>")
                    .plus(getStringInLocale(R.string.search_option_hk80_x, Locale.ENGLISH, context)).plus(": ").plus(BigDecimal(theMap["HK80_EAST"].toString()).setScale(0, RoundingMode.HALF_UP))
            )
            cExtraInfo.put(
                getStringInLocale(R.string.search_option_hk80, context.getCurrentLocale(), context).replace("\n", " "),
                getStringInLocale(R.string.search_option_hk80_y, context.getCurrentLocale(), context).plus(": ").plus(BigDecimal(theMap["HK80_NORTH"].toString()).setScale(0, RoundingMode.HALF_UP)).plus("<br>")
                    .plus(getStringInLocale(R.string.search_option_hk80_x, context.getCurrentLocale(), context)).plus(": ").plus(BigDecimal(theMap["HK80_EAST"].toString()).setScale(0, RoundingMode.HALF_UP))
            )

            // The height is rounded to three decimals and trailing zeros are dropped; zero is
            // rebuilt as a scale-0 value so it prints as 0. So 5.1204 gives 5.12 and 0.0004 gives
            // 0. 120 gives 120, because toPlainString avoids the 1.2E+2 form that
            // stripTrailingZeros produces.
            if (FACITYPE_GEOD_TRAV_POINT != geodetictype) {
                eExtraInfo.put(
                    getStringInLocale(R.string.geod_height_above_hkpd, Locale.ENGLISH, context)
                    , BigDecimal(theMap["HKPD_LEVEL"].toString()).setScale(3, RoundingMode.HALF_UP).run {
                        if (this.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else this.stripTrailingZeros()
                    }.toPlainString() + getStringInLocale(R.string.geod_meter, Locale.ENGLISH, context)
                )
                cExtraInfo.put(
                    getStringInLocale(
                        R.string.geod_height_above_hkpd,
                        context.getCurrentLocale(),
                        context
                    )
                    , BigDecimal(theMap["HKPD_LEVEL"].toString()).setScale(3, RoundingMode.HALF_UP).run {
                        if (this.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else this.stripTrailingZeros()
                    }.toPlainString() + getStringInLocale(R.string.geod_meter, context.getCurrentLocale(), context)
                )
            }

            // The link value is the same in both maps: a fixed summary sheet address with STN_NO
            // and .pdf appended, labelled as a benchmark or station summary.
            eExtraInfo.put(
                if (FACITYPE_GEOD_BENCHMARK_POINT == geodetictype) getStringInLocale(
                    R.string.geod_benchmark_summary,
                    Locale.ENGLISH,
                    context
                )
                else
                    getStringInLocale(R.string.geod_station_summary, Locale.ENGLISH, context)
                , "http://www.geodetic.gov.hk/summarysheet/" + (theMap["STN_NO"] as String?) + ".pdf"
            )
            cExtraInfo.put(
                if (FACITYPE_GEOD_BENCHMARK_POINT == geodetictype) getStringInLocale(
                    R.string.geod_benchmark_summary,
                    context.getCurrentLocale(),
                    context
                )
                else
                    getStringInLocale(R.string.geod_station_summary, context.getCurrentLocale(), context)
                , "http://www.geodetic.gov.hk/summarysheet/" + (theMap["STN_NO"] as String?) + ".pdf"
            )

            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Builds a FACITYPE_GPS point from latitude, longitude, grid, district, time, comment and
         * photo columns. The address is a one-line latitude and longitude summary in each
         * language. The details repeat those values and add the rounded grid values, the district
         * and the LOCALTIME_STRING text.
         */
        fun convertGpsInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            // Latitude and longitude keep up to six decimals with trailing zeros removed, each
            // joined after a colon with no space. For example, 22.3123456 gives 22.312346 and
            // 22.3000004 gives 22.3.
            val geopCoorEng = getStringInLocale(R.string.gps_latitude, Locale.ENGLISH, context) + ":" + BigDecimal(m["LATITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                                  if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
                              } + ", " + getStringInLocale(R.string.gps_longitude, Locale.ENGLISH, context) + ":" + BigDecimal(m["LONGITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                                  if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
                              }
            val geopCoorTcn = getStringInLocale(R.string.gps_latitude, Locale.TRADITIONAL_CHINESE, context) + ":" + BigDecimal(m["LATITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                                  if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
                              } + ", " + getStringInLocale(R.string.gps_longitude, Locale.TRADITIONAL_CHINESE, context) + ":" + BigDecimal(m["LONGITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                                  if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
                              }


            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                it.ename = getStringInLocale(R.string.gps_name, Locale.ENGLISH, context)
                it.cname = getStringInLocale(R.string.gps_name, Locale.TRADITIONAL_CHINESE, context)
                it.eaddress = geopCoorEng
                it.caddress = geopCoorTcn
                it.x = BigDecimal(m["EASTING"].toString())
                it.y = BigDecimal(m["NORTHING"].toString())
                it.faciType = FACITYPE_GPS
                // OBJECTID must be a Long or null; null becomes the text null.
                it.uniqueId = (m["OBJECTID"] as Long?).toString()
            }

            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()
            eExtraInfo.put(getStringInLocale(R.string.faci_district, Locale.ENGLISH, context) , m["DC_E_NAME"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.faci_district, Locale.TRADITIONAL_CHINESE, context) , m["DC_C_NAME"] as String?)
            eExtraInfo.put(getStringInLocale(R.string.gps_latitude, Locale.ENGLISH, context) , BigDecimal(m["LATITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
            }.toString())
            cExtraInfo.put(getStringInLocale(R.string.gps_latitude, Locale.TRADITIONAL_CHINESE, context) , BigDecimal(m["LATITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
            }.toString())
            eExtraInfo.put(getStringInLocale(R.string.gps_longitude, Locale.ENGLISH, context) , BigDecimal(m["LONGITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
            }.toString())
            cExtraInfo.put(getStringInLocale(R.string.gps_longitude, Locale.TRADITIONAL_CHINESE, context) , BigDecimal(m["LONGITUDE"].toString()).setScale(6, RoundingMode.HALF_UP).run {
                if (this.signum() == 0) BigDecimal(java.math.BigInteger.ZERO, 0) else this.stripTrailingZeros()
            }.toString())
            // Grid values are shown to the whole metre with HALF_UP.
            eExtraInfo.put(getStringInLocale(R.string.gps_northing, Locale.ENGLISH, context) , BigDecimal(m["NORTHING"].toString()).setScale(0, RoundingMode.HALF_UP).toString())
            cExtraInfo.put(getStringInLocale(R.string.gps_northing, Locale.TRADITIONAL_CHINESE, context) , BigDecimal(m["NORTHING"].toString()).setScale(0, RoundingMode.HALF_UP).toString())
            eExtraInfo.put(getStringInLocale(R.string.gps_easting, Locale.ENGLISH, context) , BigDecimal(m["EASTING"].toString()).setScale(0, RoundingMode.HALF_UP).toString())
            cExtraInfo.put(getStringInLocale(R.string.gps_easting, Locale.TRADITIONAL_CHINESE, context) , BigDecimal(m["EASTING"].toString()).setScale(0, RoundingMode.HALF_UP).toString())
            // The time text is copied unchanged into both maps.
            eExtraInfo.put(getStringInLocale(R.string.gps_photodate, Locale.ENGLISH, context) , m["LOCALTIME_STRING"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.gps_photodate, Locale.TRADITIONAL_CHINESE, context) , m["LOCALTIME_STRING"] as String?)
            // Remarks keep only the text after the first "=", so "note=Fallen tree" gives "Fallen
            // tree". Text without "=" has indexOf -1, so the +1 keeps it whole. Null or the text
            // null adds no entry.
            if(m["COMMENTS"] != null && !(m["COMMENTS"] as String).equals("null", ignoreCase = true)) {
                eExtraInfo.put(getStringInLocale(R.string.gps_remarks, Locale.ENGLISH, context) , (m["COMMENTS"] as String).substring((m["COMMENTS"] as String).indexOf("=") + 1))
                cExtraInfo.put(getStringInLocale(R.string.gps_remarks, Locale.TRADITIONAL_CHINESE, context) , (m["COMMENTS"] as String).substring((m["COMMENTS"] as String).indexOf("=") + 1))
            }

            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo

            // Stores a single photo path: folder, slash, picture name. A missing part appears as
            // the text null.
            facilityVo.photos = listOf<String>((m["AP_FOLDER"] as String?) + "/" + (m["PICTURE"] as String?))
            return facilityVo
        }
        /**
         * Builds a FACITYPE_OLD_TREE object whose name in both languages is the register number
         * and whose address is the location text. Department and district codes become text
         * through resources named after the code. Five flag columns become a bulleted
         * characteristics list, measurements get unit suffixes, and FILENO becomes the photo list.
         */
        fun convertOvtInfo(m: Map<String, Any?>, context: Context): FacilityVo {
            val resources = context.resources
            val facilityVo = FacilityVo().also {
                it.addressType = "F"
                it.ename = m["REGISTER_NO"] as String? ?: ""
                it.cname = m["REGISTER_NO"] as String? ?: ""
                it.eaddress = m["ENG_LOCATION"] as String? ?: ""
                it.caddress = m["CHI_LOCATION"] as String? ?: ""
                it.x = BigDecimal(m["X"].toString())
                it.y = BigDecimal(m["Y"].toString())
                it.faciType = FACITYPE_OLD_TREE
                it.uniqueId = m["TR_ID"].toString()

            }
            //extra info building
            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            eExtraInfo.put(getStringInLocale(R.string.ovt_REGISTER_NO, Locale.ENGLISH, context),
                m["REGISTER_NO"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.ovt_REGISTER_NO, Locale.TRADITIONAL_CHINESE, context),
                m["REGISTER_NO"] as String?)

            eExtraInfo.put(getStringInLocale(R.string.ovt_OLD_REGISTER_NO, Locale.ENGLISH, context),
                m["OLD_REGISTER_NO"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.ovt_OLD_REGISTER_NO, Locale.TRADITIONAL_CHINESE, context),
                m["OLD_REGISTER_NO"] as String?)

            // The resource name is ovt_MAINTAIN_DEPT_ followed by the code; for example, code ABC
            // gives ovt_MAINTAIN_DEPT_ABC. The same id is read in both locales.
            val resIdMD = resources.getIdentifier(
                "ovt_MAINTAIN_DEPT_" + m["MAINTAIN_DEPT"] as String?,
                "string",
                context.packageName
            )
            eExtraInfo.put(getStringInLocale(R.string.ovt_MAINTAIN_DEPT, Locale.ENGLISH, context),
                getStringInLocale(resIdMD, Locale.ENGLISH, context)
            )

            cExtraInfo.put(getStringInLocale(R.string.ovt_MAINTAIN_DEPT, Locale.TRADITIONAL_CHINESE, context),
                getStringInLocale(resIdMD, Locale.TRADITIONAL_CHINESE, context)
            )
            // District text is found the same way, through ovt_DIST_CODE_ followed by the code.
            val resIdCode = resources.getIdentifier(
                "ovt_DIST_CODE_" + m["DIST_CODE"] as String?,
                "string",
                context.packageName
            )
            eExtraInfo.put(getStringInLocale(R.string.ovt_DIST_CODE, Locale.ENGLISH, context),
                getStringInLocale(resIdCode, Locale.ENGLISH, context)
            )
            cExtraInfo.put(getStringInLocale(R.string.ovt_DIST_CODE, Locale.TRADITIONAL_CHINESE, context),
                getStringInLocale(resIdCode, Locale.TRADITIONAL_CHINESE, context)
            )
            // Each flag column equal to -1 adds a line "- label<br>", and other values add
            // nothing. Values go through BigDecimal and toInt, so -1, -1.0 and the text -1 all
            // count.
            var charValue = ""
            charValue = if (BigDecimal(m["HISTORICAL_VALUE"].toString()).toInt() == -1) charValue + "- " + getStringInLocale(R.string.ovt_CHAR_HISTORICAL_VALUE, Locale.ENGLISH, context) + "<br>" else charValue + ""
            charValue = if (BigDecimal(m["RARE_SPECIES"].toString()).toInt() == -1) charValue + "- " + getStringInLocale(R.string.ovt_CHAR_RARE_SPECIES, Locale.ENGLISH, context) + "<br>" else charValue + ""
            charValue = if (BigDecimal(m["OVER_100_AGE"].toString()).toInt() == -1) charValue + "- " + getStringInLocale(R.string.ovt_CHAR_OVER_100_AGE, Locale.ENGLISH, context) + "<br>" else charValue + ""
            charValue = if (BigDecimal(m["CULTURAL_VALUE"].toString()).toInt() == -1) charValue + "- " + getStringInLocale(R.string.ovt_CHAR_CULTURAL_VALUE, Locale.ENGLISH, context) + "<br>" else charValue + ""
            charValue = if (BigDecimal(m["OUTSTANDING_FORM"].toString()).toInt() == -1) charValue + "- " + getStringInLocale(R.string.ovt_CHAR_OUTSTANDING_FORM, Locale.ENGLISH, context) + "<br>" else charValue + ""
            // Drops the last <br>: with HISTORICAL_VALUE and OVER_100_AGE at -1 the text becomes
            // "- <historical label><br>- <over 100 label>". With no flag at -1 the text is empty,
            // lastIndexOf returns -1 and substring(0, -1) throws, so a record needs at least one
            // flag set.
            charValue = charValue.substring(0, charValue.lastIndexOf("<br>"))

            // The same list is built with the Traditional Chinese labels, under the same flag
            // rules.
            var charCValue = ""
            charCValue = if (BigDecimal(m["HISTORICAL_VALUE"].toString()).toInt() == -1) charCValue + "- " + getStringInLocale(R.string.ovt_CHAR_HISTORICAL_VALUE, Locale.TRADITIONAL_CHINESE, context) + "<br>" else charCValue + ""
            charCValue = if (BigDecimal(m["RARE_SPECIES"].toString()).toInt() == -1) charCValue + "- " + getStringInLocale(R.string.ovt_CHAR_RARE_SPECIES, Locale.TRADITIONAL_CHINESE, context) + "<br>" else charCValue + ""
            charCValue = if (BigDecimal(m["OVER_100_AGE"].toString()).toInt() == -1) charCValue + "- " + getStringInLocale(R.string.ovt_CHAR_OVER_100_AGE, Locale.TRADITIONAL_CHINESE, context) + "<br>" else charCValue + ""
            charCValue = if (BigDecimal(m["CULTURAL_VALUE"].toString()).toInt() == -1) charCValue + "- " + getStringInLocale(R.string.ovt_CHAR_CULTURAL_VALUE, Locale.TRADITIONAL_CHINESE, context) + "<br>" else charCValue + ""
            charCValue = if (BigDecimal(m["OUTSTANDING_FORM"].toString()).toInt() == -1) charCValue + "- " + getStringInLocale(R.string.ovt_CHAR_OUTSTANDING_FORM, Locale.TRADITIONAL_CHINESE, context) + "<br>" else charCValue + ""
            charCValue = charCValue.substring(0, charCValue.lastIndexOf("<br>"))


            eExtraInfo.put(getStringInLocale(R.string.ovt_CHAR, Locale.ENGLISH, context),
                charValue)
            cExtraInfo.put(getStringInLocale(R.string.ovt_CHAR, Locale.TRADITIONAL_CHINESE, context),
                charCValue)

            eExtraInfo.put(getStringInLocale(R.string.ovt_BOTANICAL_NM, Locale.ENGLISH, context),
                m["BOTANICAL_NM"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.ovt_BOTANICAL_NM, Locale.TRADITIONAL_CHINESE, context),
                m["BOTANICAL_NM"] as String?)
            eExtraInfo.put(getStringInLocale(R.string.ovt_COMMON_NM, Locale.ENGLISH, context),
                m["COMMON_NM"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.ovt_COMMON_NM, Locale.TRADITIONAL_CHINESE, context),
                m["COMMON_NM"] as String?)
            eExtraInfo.put(getStringInLocale(R.string.ovt_CHI_NM, Locale.ENGLISH, context),
                m["CHI_NM"] as String?)
            cExtraInfo.put(getStringInLocale(R.string.ovt_CHI_NM, Locale.TRADITIONAL_CHINESE, context),
                m["CHI_NM"] as String?)
            // Diameter gets the mm unit, and height and spread get the m unit, each in its map's
            // language.
            eExtraInfo.put(getStringInLocale(R.string.ovt_DBH, Locale.ENGLISH, context),
                m["DBH"].toString() + getStringInLocale(R.string.ovt_unit_mm, Locale.ENGLISH, context))
            cExtraInfo.put(getStringInLocale(R.string.ovt_DBH, Locale.TRADITIONAL_CHINESE, context),
                m["DBH"].toString() + getStringInLocale(R.string.ovt_unit_mm, Locale.TRADITIONAL_CHINESE, context))
            eExtraInfo.put(
                getStringInLocale(R.string.ovt_HEIGHT, Locale.ENGLISH, context),
                m["HEIGHT"].toString() + getStringInLocale(R.string.ovt_unit_m, Locale.ENGLISH, context)
            )
            cExtraInfo.put(getStringInLocale(R.string.ovt_HEIGHT, Locale.TRADITIONAL_CHINESE, context),
                m["HEIGHT"].toString() + getStringInLocale(R.string.ovt_unit_m, Locale.TRADITIONAL_CHINESE, context))

            eExtraInfo.put(
                getStringInLocale(R.string.ovt_SPREAD, Locale.ENGLISH, context),
                m["SPREAD"].toString() + getStringInLocale(R.string.ovt_unit_m, Locale.ENGLISH, context)
            )
            cExtraInfo.put(getStringInLocale(R.string.ovt_SPREAD, Locale.TRADITIONAL_CHINESE, context),
                m["SPREAD"].toString() + getStringInLocale(R.string.ovt_unit_m, Locale.TRADITIONAL_CHINESE, context))

            // An age of N.A. is shown as a dash. Any other value, including null, goes through
            // toString before the years unit.
            eExtraInfo.put(
                getStringInLocale(R.string.ovt_AGE, Locale.ENGLISH, context),
                (if (m["AGE"] == "N.A.") "-" else m["AGE"] as String?).toString() + getStringInLocale(R.string.ovt_unit_years, Locale.ENGLISH, context)
            )
            cExtraInfo.put(
                getStringInLocale(R.string.ovt_AGE, Locale.TRADITIONAL_CHINESE, context),
                (if (m["AGE"] == "N.A.") "-" else m["AGE"] as String?).toString() + getStringInLocale(R.string.ovt_unit_years, Locale.TRADITIONAL_CHINESE, context)
            )

            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            // FILENO must be present, or the cast throws. It is split on commas with trailing
            // empty parts dropped, so "a,b," gives [a, b] while "a,,b" keeps an empty middle
            // entry.
            val fileNos =
                (m["FILENO"] as String).split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            facilityVo.photos = listOf(*fileNos)
            return facilityVo
        }

        /**
         * Builds a FACITYPE_NON_SMOKING_AREA object. Name, address and id go through toString, so
         * missing columns become the text null, and X and Y must be Double when present. Details
         * are written through setField from three parallel lists, in the order listed.
         */
        fun convertNsaInfo(m: Map<String, Any?>, context: Context): FacilityVo {

            val nsaVo = FacilityVo().also {
                it.ename = m["ENAME"].toString()
                it.cname = m["CNAME"].toString()
                it.uniqueId = m["NSA_ID"].toString()
                it.eaddress = m["REMARKS"].toString()
                it.caddress = m["REMARKS_C"].toString()
                // BigDecimal(Double) keeps the double's exact binary value, so 1.1 becomes
                // 1.100000000000000088817841970012523233890533447265625.
                it.x = if (m["X"] != null) BigDecimal((m["X"] as Double)) else BigDecimal.ZERO
                it.y = if (m["Y"] != null) BigDecimal((m["Y"] as Double)) else BigDecimal.ZERO
                it.faciType = FACITYPE_NON_SMOKING_AREA
            }

            // LinkedHashMap keeps insertion order, which here is the order of the resource list
            // given to setField; the shared helpers require this type.
            val eExtraInfo = LinkedHashMap<String, String?>()
            val cExtraInfo = LinkedHashMap<String, String?>()


            // Position i of each list belongs together: resource id, English column, Chinese
            // column. PLANNO, URL and REV_DATE are the same column in both languages, and any
            // Calendar value is printed by getField as year-month-day.
            setField(
                context, eExtraInfo, cExtraInfo,
                listOf<Int>(
                    R.string.nsa_district,
                    R.string.nsa_plan_no,
                    R.string.nsa_url,
                    R.string.nsa_remark,
                    R.string.nsa_rev_date,
                    R.string.nsa_structure_type,
                ),
                listOf("DISTRICT", "PLANNO", "URL", "REMARKS", "REV_DATE", "STRUCTURETYPE"),
                listOf("DISTRICT_C", "PLANNO", "URL", "REMARKS_C", "REV_DATE", "STRUCTURETYPE_C"),
                m,
            )
            nsaVo.eextrainfo = eExtraInfo
            nsaVo.cextrainfo = cExtraInfo
            return nsaVo
        }

        /**
         * Builds a FACITYPE_DECLARED_MONUMENT object the same way as convertNsaInfo, with FILE_REF
         * as the id and five detail entries, the image link first.
         */
        fun convertDmInfo(m: Map<String, Any?>, context: Context): FacilityVo {

            val facilityVo = FacilityVo().also {
                it.ename = m["NAME"].toString()
                it.cname = m["NAME_TC"].toString()
                it.uniqueId = m["FILE_REF"].toString()
                it.eaddress = m["ADDRESS"].toString()
                it.caddress = m["ADDRESS_TC"].toString()
                it.x = if (m["X"] != null) BigDecimal((m["X"] as Double)) else BigDecimal.ZERO
                it.y = if (m["Y"] != null) BigDecimal((m["Y"] as Double)) else BigDecimal.ZERO
                it.faciType = FACITYPE_DECLARED_MONUMENT
            }

            val eExtraInfo = LinkedHashMap<String, String?>()
            val cExtraInfo = LinkedHashMap<String, String?>()


            // URL_IMAGE is the only column shared by both languages; each other Chinese entry
            // reads its own column.
            setField(
                context, eExtraInfo, cExtraInfo,
                listOf<Int>(
                    R.string.dm_image,
                    R.string.dm_district,
                    R.string.dm_file_ref,
                    R.string.dm_detail,
                    R.string.dm_dec_year,
                ),
                listOf("URL_IMAGE", "DISTRICT", "FILE_REF", "DETAIL", "DEC_YEAR"),
                listOf("URL_IMAGE", "DISTRIC_TC", "FILEREF_TC", "DETAIL_TC", "DEC_YE_TC"),
                m,
            )
            facilityVo.eextrainfo = eExtraInfo
            facilityVo.cextrainfo = cExtraInfo
            return facilityVo
        }

        /**
         * Description: Convert from HashMap to FacilityVo
         */
        fun convertPbgInfo(theMap: Map<String, Any?>, context: Context):FacilityVo {

            // Builds a FACITYPE_PBG object. The DSODISTRIC code is lowercased and looked up as
            // pbg_district_code_<code>, so AB gives pbg_district_code_ab. The district texts
            // become both the address and a detail entry. Without a code, the address is left
            // unset and no district entry is written.
            val resources = context.resources
            val englishDistrict: String?
            val chineseDistrict: String?

            val pbgVo = FacilityVo()
            if(theMap["DSODISTRIC"] != null) {
                val strResId = resources.getIdentifier(
                    ("pbg_district_code_" + (theMap["DSODISTRIC"] as String).lowercase(
                        Locale.getDefault()
                    )),
                    "string",
                    context.packageName
                )
                englishDistrict = Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, strResId)

                val chineseStrResId = resources.getIdentifier(
                    ("pbg_district_code_" + (theMap["DSODISTRIC"] as String).lowercase(
                        Locale.getDefault()
                    )),
                    "string",
                    context.packageName
                )
                chineseDistrict = Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, chineseStrResId)

                pbgVo.eaddress = englishDistrict
                pbgVo.caddress = chineseDistrict
            } else {
                englishDistrict = null
                chineseDistrict = null
            }
            // ename and cname are both read from ENGLISHNAM.
            pbgVo.faciType = FACITYPE_PBG
            pbgVo.ename = theMap["ENGLISHNAM"].toString()
            pbgVo.cname = theMap["ENGLISHNAM"].toString()
            pbgVo.uniqueId = theMap["PBG_CODE"].toString()
            // X and Y must be non-null Double values here, or the cast throws; a null makes this
            // converter fail.
            pbgVo.x = BigDecimal(theMap["X"] as Double)
            pbgVo.y = BigDecimal(theMap["Y"] as Double)

            val eExtraInfo = mutableMapOf<String, String?>()
            val cExtraInfo = mutableMapOf<String, String?>()

            if(theMap["DSODISTRIC"] != null) {
                eExtraInfo[Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.pbg_district)] = englishDistrict
                cExtraInfo[Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.pbg_district)] = chineseDistrict
            }

            // The site code is written only when the column is non-null, shown as its toString and
            // the same in both maps.
            if(theMap["PBG_CODE"] != null) {

                eExtraInfo[ Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.ENGLISH, context, R.string.pbg_site_code) ] =
                    theMap["PBG_CODE"].toString()

                cExtraInfo[ Configuration(context.resources.configuration)
                    .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, R.string.pbg_site_code) ] =
                    theMap["PBG_CODE"].toString()
            }


            pbgVo.eextrainfo = eExtraInfo
            pbgVo.cextrainfo = cExtraInfo

            return pbgVo
        }

        /**
         * util functions
         */
        fun setField(
            context: Context,
            eExtraInfo: LinkedHashMap<String, String?>,
            cExtraInfo: LinkedHashMap<String, String?>,
            ids: List<Int>,
            eFieldLabel: List<String>,
            cFieldLabel: List<String>,
            m: Map<String, Any?>
        ) {

            // Pairs entries by index: ids[i] with eFieldLabel[i] and cFieldLabel[i]. Both label
            // lists must be at least as long as ids, or an IndexOutOfBoundsException is thrown,
            // and extra entries are ignored. Values are formatted by getField.
            ids.forEachIndexed { i, id ->
                setMapField(
                    context, eExtraInfo, cExtraInfo, id,
                    m[eFieldLabel[i]].getField(), m[cFieldLabel[i]].getField()
                )
            }
        }

        /**
         * Calendar values are printed as year-month-day with a SimpleDateFormat using the default
         * time zone and locale. Null and all other values use toString, so null becomes the text
         * null. Being declared in the companion, this extension is visible where the companion's
         * members are in scope.
         */
        fun Any?.getField(): String {
            return when (this) {
                is Calendar -> {
                    SimpleDateFormat("yyyy-MM-dd").format(
                        this.time
                    )
                }
                else -> this.toString()
            }
        }

        /**
         * Writes one resource label, read in English into the English map and in Traditional
         * Chinese into the Chinese map, with the given values. Putting a label that is already
         * present replaces its value but keeps its original position in the LinkedHashMap.
         */
        fun setMapField(
            context: Context,
            eExtraInfo: LinkedHashMap<String, String?>,
            cExtraInfo: LinkedHashMap<String, String?>,
            @StringRes strResId: Int,
            eField: String,
            cField: String
        ) {

            eExtraInfo[Configuration(context.resources.configuration)
                .getLocalizedString(Locale.ENGLISH, context, strResId)] = eField

            cExtraInfo[Configuration(context.resources.configuration)
                .getLocalizedString(Locale.TRADITIONAL_CHINESE, context, strResId)] = cField
        }

        fun setMapField(
            context: Context,
            eExtraInfo: LinkedHashMap<String, String?>,
            cExtraInfo: LinkedHashMap<String, String?>,
            @StringRes strResId: Int,
            value: String
        ) {
            // Uses the same value for both languages, for fields that have no separate Chinese
            // text.
            setMapField(context, eExtraInfo, cExtraInfo, strResId, value, value)
        }
    }
}
