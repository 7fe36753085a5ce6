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

/**
 * A facility point shown on the map, with parallel English (e-prefixed) and Traditional Chinese
 * (c-prefixed) text. The extra-info maps are keyed by a label already localized to that map's
 * language, so two fields whose labels translate to the same text overwrite each other.
 */
@Parcelize
class FacilityVo() : AddressVo() {
    @JvmField
    var einfo: String? = null
    @JvmField
    var cinfo: String? = null
    private var polyGeometry: String? = null
    private var zoomLevel = 0
    @JvmField
    var eextrainfo: Map<String, String?>? = null
    @JvmField
    var cextrainfo: Map<String, String?>? = null
    @JvmField
    var faciType: String? = null
    @JvmField
    var photos: List<String>? = null
    private var distance: BigDecimal? = null
    private var group: String? = null

    /**
     * Null names and addresses become "" and null coordinates become zero, so these fields are
     * never null after this constructor. The facility id is stored as uniqueId.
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
     * Returns "UNKNOWN" when no facility type was set, so callers always get a non-null type.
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
     * True when either language has a non-empty extra-info map or non-empty info text. A language
     * with an empty map falls through to its info text.
     */
    fun hasOtherInfo(): Boolean {
        if (eextrainfo != null && eextrainfo!!.size > 0) {
            return true
        } else if (einfo != null && einfo != "") {
            return true
        }
        if (cextrainfo != null && cextrainfo!!.size > 0) {
            return true
        } else if (cinfo != null && cinfo != "") {
            return true
        }
        return false
    }

    companion object {
        private const val PHOTO_ENCRYPTION_PASSWORD = "<photo-encryption-password>"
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
        const val FACITYPE_GEOD_TRAV_ARC = "GEOD_TRAV_ARC"
        const val FACITYPE_GEOD_TRIG_MAIN_ARC = "GEOD_TRIG_MAIN_ARC"
        const val FACITYPE_GEOD_TRIG_MINOR_ARC = "GEOD_TRIG_MINOR_ARC"
        const val FACITYPE_GEOD_TRIG_POINT = "GEOD_TRIG_POINT"


        //Map History faci types
        const val FACITYPE_MAP_HISTORY = "FACITYPE_MAP_HISTORY"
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
        const val FLD_NSEARCH_PREFIX = "FLD_NSEARCH"
        const val ADL_SEARCH_PREFIX = "ADL_SEARCH"
        const val ADL_NSEARCH_PREFIX = "ADL_NSEARCH"
        const val ORDER_POSTFIX = "_ORDER"
        const val NUM_OF_SEARCHABLE = 5
        const val NUM_OF_NON_SEARCHABLE = 15
    }
}
