package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines parameters for requesting a basemap style.
 */
public class BasemapStyleParameters(internal val coreBasemapStyleParameters: CoreBasemapStyleParameters) {

    /**
     * Creates basemap style parameters with default values.
     */
    public constructor() : this(CoreBasemapStyleParameters())

    /**
     * The language strategy to be used when requesting a basemap style.
     */
    public var languageStrategy: BasemapStyleLanguageStrategy
        get() = _languageStrategy.takeIf { it is BasemapStyleLanguageStrategy.Specific } ?: run {
            // A Specific strategy is returned from the cached instance because the core only keeps
            // its language tag; other strategies are read back from the core.
            BasemapStyleLanguageStrategy.Factory.convertToPublic(coreBasemapStyleParameters.languageStrategy)
        }
        set(value) {
            if (value is BasemapStyleLanguageStrategy.Specific) {
                _languageStrategy = value
                // Only the locale's language tag reaches the core; the core's languageStrategy
                // field is left as it was.
                specificLanguage = value.locale.toLanguageTag()
            } else {
                _languageStrategy = value
                // Clear the tag so a locale from an earlier Specific strategy does not stay in the
                // core.
                specificLanguage = ""
                coreBasemapStyleParameters.languageStrategy = value.coreBasemapStyleLanguageStrategy
            }
        }
    private var _languageStrategy: BasemapStyleLanguageStrategy? = null

    /**
     * The language tag of the [languageStrategy] when it is [BasemapStyleLanguageStrategy.Specific],
     * otherwise empty.
     */
    internal var specificLanguage: String
        get() = coreBasemapStyleParameters.specificLanguage
        set(value) {
            coreBasemapStyleParameters.specificLanguage = value
        }

    /**
     * The worldview to be used when requesting a basemap style. See the [Worldview documentation][Worldview]
     * for more details.
     */
    public var worldview: Worldview?
        get() = _worldview ?: Worldview.Factory.convertToPublic(coreBasemapStyleParameters.worldview).also {
            // Cached after the first read; a null result is not cached, so the core is asked again
            // next time.
            _worldview = it
        }
        set(value) {
            _worldview = value
            // Setting null also clears the worldview in the core.
            coreBasemapStyleParameters.worldview = value?.coreWorldview
        }
    private var _worldview: Worldview? = null

    internal object Factory :
        WrappingFactory<CoreBasemapStyleParameters, BasemapStyleParameters>(::BasemapStyleParameters)
}
