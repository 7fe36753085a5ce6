package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageStrategy
import java.util.Locale

/**
 * Strategy for the language and label definition. Allows modifying the basemap to use a specific
 * language or follow the application locale.
 */
public sealed class BasemapStyleLanguageStrategy private constructor(internal val coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy) {

    /**
     * Uses parent strategy.
     */
    public object Default: BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    /**
     * Uses label text that follows the global name convention. This strategy is used to label the content with non-
     * English labels for labels using the script of the language.
     */
    public object Global: BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.GLOBAL)

    /**
     * Uses label text using the name by a country/region.
     */
    public object Local: BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.LOCAL)

    /**
     * Uses the application's current locale.
     */
    public data object ApplicationLocale : BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE)

    /**
     * Uses the given [locale]; backed by the default core strategy.
     */
    public data class Specific(val locale: Locale):
        BasemapStyleLanguageStrategy(CoreBasemapStyleLanguageStrategy.DEFAULT)

    /**
     * The factory object for creating a [BasemapStyleLanguageStrategy] from a [CoreBasemapStyleLanguageStrategy].
     */
    public object Factory {
        /**
         * Converts a [CoreBasemapStyleLanguageStrategy] to a [BasemapStyleLanguageStrategy].
         *
         * @param coreBasemapStyleLanguageStrategy the [CoreBasemapStyleLanguageStrategy] to convert from
         *
         * @return the converted [BasemapStyleLanguageStrategy]
         */
        public fun convertToPublic(coreBasemapStyleLanguageStrategy: CoreBasemapStyleLanguageStrategy): BasemapStyleLanguageStrategy {
            // The `when` covers each core value. None maps to `Specific`, whose core value is
            // DEFAULT, so converting it back from core yields `Default` and its locale is lost.
            return when (coreBasemapStyleLanguageStrategy) {
                // A `Specific` strategy also arrives here, since it carries the DEFAULT core
                // value.
                CoreBasemapStyleLanguageStrategy.DEFAULT -> Default
                CoreBasemapStyleLanguageStrategy.LOCAL -> Local
                CoreBasemapStyleLanguageStrategy.GLOBAL -> Global
                CoreBasemapStyleLanguageStrategy.APPLICATIONLOCALE -> ApplicationLocale
            }
        }
    }
}
