package unnamed

import android.database.DatabaseUtils
import androidx.annotation.StringRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats one figure of the tracking display with its unit (unitDescriptionResId): kind 0 a
 * duration in milliseconds as h:mm:ss, 1 a time (epoch milliseconds) as yyyy-MM-dd HH:mm, 2 metres,
 * 3 a speed in m/s as km/h, 4 metres as km.
 */
class NumberFormatter(@StringRes val unitDescriptionResId: Int, private val kind: Int) {

    fun format(value: Number): String = when (kind) {
        0 -> {
            val seconds = value.toLong() / 1000
            String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
        // Epoch milliseconds, in the default time zone.
        1 -> SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(value.toLong()))
        2 -> String.format(Locale.US, "%.0f", value.toDouble())
        3 -> String.format(Locale.US, "%.1f", value.toDouble() * 3.6)
        4 -> String.format(Locale.US, "%.2f", value.toDouble() / 1000)
        else -> value.toString()
    }

    companion object {
        /** The value as an SQL string literal (quoted, inner quotes doubled), for the election where clauses. */
        @JvmStatic
        fun quote(value: String?): String = DatabaseUtils.sqlEscapeString(value)

        /** The value for the locale's language (LocaleUtils.getLanguage): en, sc, or tc for any other. */
        @JvmStatic
        fun pickByLocale(locale: Locale, en: String?, tc: String?, sc: String?): String? = when (LocaleUtils.getLanguage(locale)) {
            "en" -> en
            "sc" -> sc
            else -> tc
        }
    }
}
