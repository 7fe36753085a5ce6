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

    /** The same distance as its number and its unit apart: 850 m as ("850", "m"), 1234 m with one decimal as ("1.2", "km"). */
    @JvmStatic
    fun formatDistance(metres: Double, context: Context, decimals: Int): Pair<String, String> =
        if (metres < 1000) Pair(Math.round(metres).toString(), "m")
        else Pair(String.format(Locale.ROOT, "%." + decimals + "f", metres / 1000), "km")

    /** A walking time in minutes as whole minutes. */
    @JvmStatic
    fun formatEta(minutes: Double, context: Context): String =
        context.getString(R.string.td_eta_min, Math.round(minutes).toString())
}
