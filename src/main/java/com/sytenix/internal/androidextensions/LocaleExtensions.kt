package com.sytenix.internal.androidextensions

import java.util.Locale

/**
 * These are legacy language codes that Locale can report, mapped to their current ISO 639-1
 * equivalents.
 */
internal val ISO_CODES_MAP = mapOf(
    "in" to "id",
    "iw" to "he",
    "ji" to "yi"
)

/**
 * Returns the culture name in the format of "iso_code-country_code" in lowercase, using the new
 * ISO 639-1 code names. If the language uses an old ISO 639-1 code, the new mapping will be used,
 * otherwise the language code is used as is.
 */
internal fun Locale.determineCultureWithNewIso(): String {
    val newIsoCode: String = ISO_CODES_MAP.getOrElse(language) { language }
    // Locale("iw", "IL") gives "he-il". An empty country leaves a trailing dash, as in "en-".
    return "${newIsoCode.lowercase()}-${country.lowercase()}"
}
