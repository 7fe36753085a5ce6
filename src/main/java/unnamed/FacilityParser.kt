package unnamed

import android.content.Context
import android.database.Cursor
import gis.android.map.R
import hk.gov.teldavia.mymaphk.vo.FacilityVo
import java.math.BigDecimal

/**
 * A polling-station row of the election database as a facility for the result drawer
 * (VrePollingActivity.searchFacilities). The cursor's columns come in the order that screen asks
 * for them: 0/1 name EN/TC, 2/3 address EN/TC, 5 station code, 6/7 polling date EN/TC, 8 VCODE,
 * 9 WHEELCHAIR ("Y" when accessible), 20/21 X/Y (HK 1980 grid).
 */
object FacilityParser {

    @JvmStatic
    fun fromCursor(cursor: Cursor, langSuffix: String, context: Context): FacilityVo {
        val english = "en" == LocaleUtils.getLanguage(context)
        val name = cursor.getString(if (english) 0 else 1) ?: ""
        val address = cursor.getString(if (english) 2 else 3) ?: ""
        val facility = FacilityVo()
        facility.ename = name
        facility.cname = name
        facility.eaddress = address
        facility.caddress = address
        facility.x = BigDecimal(cursor.getDouble(20))
        facility.y = BigDecimal(cursor.getDouble(21))
        facility.uniqueId = cursor.getString(8)
        facility.addressType = "PS"
        facility.faciType = "PS"
        val extra = mutableMapOf<String, String?>()
        extra[context.getString(R.string.vre_polling_station_code)] = cursor.getString(5)
        extra[context.getString(R.string.vre_polling_date)] = cursor.getString(if (english) 6 else 7)
        extra[context.getString(R.string.vre_polling_barrier)] =
            context.getString(if ("Y" == cursor.getString(9)) R.string.ps_da_y else R.string.ps_da_n)
        facility.eextrainfo = extra
        facility.cextrainfo = extra
        return facility
    }
}
