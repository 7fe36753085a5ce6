/*
 * Builds an ordered label-to-text table of arrival or departure details from an extras map, with
 * the language chosen once from the context. Numbered extra pairs come first, then two description
 * rows, then an update-time row.
 */
package unnamed

import android.content.Context
import gis.android.map.R
import java.util.Date

open class LocaleAwareMenuHelper {

    @JvmField
    var mode: Byte = 0
    @JvmField
    var target: Any? = null
    @JvmField
    var english: Boolean = false

    companion object {
        @JvmField
        var DEFAULT_INDEX = -1
    }

    constructor(context: Context) {
        this.mode = 3
        this.target = context
        // The language is read only here, so later locale changes do not alter which extras are
        // picked.
        this.english = "en" == LocaleUtils.getLanguage(context)
    }

    /**
     * A LinkedHashMap keeps rows in insertion order, and a later duplicate key overwrites the
     * earlier value.
     */
    fun buildArrivalInfo(extras: Map<String, Any?>): LinkedHashMap<String, String?> {
        val context = target as Context
        val info = LinkedHashMap<String, String?>()
        val locale = if (english) "EN" else "TC"
        val extraKey = "EXTRA_$locale"
        var idx = 0

        while (true) {
            // Indices are read from 0 until the first missing key, so with _0 and _2 present but
            // _1 absent only pair 0 is read. Non-string keys and values become "".
            val keyExtra = extras["${extraKey}_KEY_$idx"] ?: break
            val str = keyExtra as? String
            val key = str ?: ""
            val valExtra = extras["${extraKey}_VALUE_$idx"]
            val value = valExtra as? String ?: ""
            info[key] = value
            idx++
        }

        val reDesc = extras["RE_DESC_$locale"]
        val arrivalDesc = reDesc as? String ?: ""

        val viDesc = extras["VI_DESC_$locale"]
        val departureDesc = viDesc as? String ?: ""

        val isArrival = extras["IS_ARRIVAL"]
        val isArrivalBool = (isArrival as? Boolean)
        // A missing or non-Boolean IS_ARRIVAL falls through to the departure labels.
        if (isArrivalBool == true) {
            info[context.getString(R.string.lbcp_resident_arrival)] = arrivalDesc
            info[context.getString(R.string.lbcp_visitor_arrival)] = departureDesc
        } else {
            info[context.getString(R.string.lbcp_resident_departure)] = arrivalDesc
            info[context.getString(R.string.lbcp_visitor_departure)] = departureDesc
        }

        val lastUpdate = extras["LAST_UPDATE"]
        val timestamp = (lastUpdate as? Number)?.toLong()
        val timeLabel = context.getString(R.string.lbcp_update_time)

        // A missing, zero or negative timestamp, or a formatting failure, leaves the time row as
        // an empty string.
        val timeStr: String = if (timestamp != null && timestamp > 0) {
            val result = runCatching { DateFormats.updateTimeFormat.format(Date(timestamp)) }
            if (result.isSuccess) result.getOrThrow() else ""
        } else {
            ""
        }
        info[timeLabel] = timeStr

        return info
    }
}
