package unnamed

import android.content.Context
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import hk.gov.teldavia.mymaphk.vo.SearchResult
import java.math.BigDecimal

/** The election service's polling-station answer as a search result for the result drawer. */
object SearchResultMapper {

    /**
     * The station's fields, as the service sends them (all strings): ENAME/CNAME its name,
     * EADDRESS/CADDRESS its address, X/Y its HK 1980 grid position, PSCODE its code (the result's
     * id). It is a facility of type "PS", the type the election result handler (SearchResultHandler
     * kind 1) opens as a facility detail. A missing X or Y throws.
     */
    @JvmStatic
    fun fromMap(feature: Map<String, String>, context: Context): SearchResult = FacilityVo().apply {
        ename = feature["ENAME"] ?: ""
        cname = feature["CNAME"] ?: ""
        eaddress = feature["EADDRESS"] ?: ""
        caddress = feature["CADDRESS"] ?: ""
        x = BigDecimal(feature["X"])
        y = BigDecimal(feature["Y"])
        uniqueId = feature["PSCODE"]
        faciType = "PS"
    }
}
