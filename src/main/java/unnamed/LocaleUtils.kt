package unnamed

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager

import gis.android.map.R

import java.util.Locale

/**
 * The app's language: "en", "tc" (traditional Chinese) or "sc" (simplified Chinese), from the
 * language preference, else from the device locale.
 */
object LocaleUtils {

    @JvmStatic
    fun getLanguage(context: Context): String {
        val chosen = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(context.getString(R.string.pref_key_language), null)
        if (chosen == "en" || chosen == "tc" || chosen == "sc") return chosen
        return getLanguage(context.resources.configuration.locales[0])
    }

    /** zh with Hans or CN/SG is "sc", any other zh "tc", the rest "en". */
    @JvmStatic
    fun getLanguage(locale: Locale): String {
        if (locale.language != "zh") return "en"
        return if (locale.script == "Hans" || locale.country == "CN" || locale.country == "SG") "sc" else "tc"
    }

    @JvmStatic
    fun getLocale(context: Context): Locale = when (getLanguage(context)) {
        "tc" -> Locale.TRADITIONAL_CHINESE
        "sc" -> Locale.SIMPLIFIED_CHINESE
        else -> Locale.ENGLISH
    }

    @JvmStatic
    fun getLocaleTag(context: Context): String = getLocale(context).toLanguageTag()

    /**
     * Makes the app's language the default locale and the locale of base's resources (screens call
     * it before their layout is inflated), and returns base configured with it.
     */
    @JvmStatic
    fun applyLocale(base: Context): Context {
        val locale = getLocale(base)
        Locale.setDefault(locale)
        val config = Configuration(base.resources.configuration)
        config.setLocale(locale)
        @Suppress("DEPRECATION")
        base.resources.updateConfiguration(config, base.resources.displayMetrics)
        return base.createConfigurationContext(config)
    }

    /** The text of [resId] in [locale], whatever the app's language. */
    @JvmStatic
    fun getLocalizedString(resId: Int, locale: Locale, context: Context): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config).resources.getString(resId)
    }

    /** The Chinese locale of the app's language: simplified for "sc", else traditional. */
    @JvmStatic
    fun getChineseLocale(context: Context): Locale =
        if (getLanguage(context) == "sc") Locale.SIMPLIFIED_CHINESE else Locale.TRADITIONAL_CHINESE
}

/** The app's language ("en", "tc", "sc"), as FacilityVo's converters ask it of their context. */
fun Context.getCurrentLanguage(): String = LocaleUtils.getLanguage(this)

/** The app's locale, as FacilityVo's converters ask it of their context. */
fun Context.getCurrentLocale(): Locale = LocaleUtils.getLocale(this)

/** The text of [resId] in [locale] (the callers' configuration is the context's own). */
fun Configuration.getLocalizedString(locale: Locale, context: Context, resId: Int): String =
    LocaleUtils.getLocalizedString(resId, locale, context)

/** A facility's name from its id field (a distance post's POST_ID): the id itself, in every language. */
fun Context.getLocalizedName(locale: Locale, id: Any?): String = id?.toString() ?: ""
