package unnamed

import java.util.Locale

/** A text in the locale's language (English, else the Chinese text) as HTML: line breaks kept. */
object HtmlFormatter {

    @JvmStatic
    fun format(locale: Locale, en: String?, tc: String?): String {
        val text = if (LocaleUtils.getLanguage(locale) == "en") en else tc
        return text.orEmpty().replace("\n", "<br>")
    }
}
