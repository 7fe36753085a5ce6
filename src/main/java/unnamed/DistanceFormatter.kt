package unnamed

import android.content.Context

import gis.android.map.R

import java.util.Locale

/** Walking distances as the pedestrian panels show them. */
object DistanceFormatter {

    /** Metres under a kilometre as whole metres, longer distances in kilometres with the given decimals. */
    @JvmStatic
    fun format(metres: Double, context: Context, decimals: Int): String =
        if (metres < 1000) context.getString(R.string.td_distance_m, Math.round(metres).toString())
        else context.getString(R.string.td_distance_km, String.format(Locale.ROOT, "%." + decimals + "f", metres / 1000))
}
