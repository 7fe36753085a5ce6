package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStyleInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.portal.LoadableImage

/**
 * Contains metadata of a basemap style.
 */
public class BasemapStyleInfo internal constructor(internal val coreBasemapStyleInfo: CoreBasemapStyleInfo) {

    /**
     * Caches the thumbnail wrapper after its first read. A null result is not cached, so the core
     * is asked again on each read.
     */
    private var _thumbnail: LoadableImage? = null

    /**
     * The languages supported by this basemap style. Empty when this basemap style does not support language changes or
     * this object represents a language.
     */
    public val languages: List<BasemapStyleLanguageInfo>
        get() = coreBasemapStyleInfo.languages.convertToPublic()

    /**
     * Supported strategies for the layers in the basemap style.
     */
    public val languageStrategies: List<BasemapStyleLanguageStrategy>
        get() = coreBasemapStyleInfo.languageStrategies.convertToPublic()

    /**
     * The enum of the basemap style included in this metadata.
     */
    public val style: BasemapStyle
        get() = BasemapStyle.Factory.convertToPublic(coreBasemapStyleInfo.style)!!

    /**
     * The basemap style included in this metadata.
     */
    public val styleName: String
        get() = coreBasemapStyleInfo.styleName

    /**
     * A thumbnail image representing the basemap style included in this metadata.
     */
    public val thumbnail: LoadableImage?
        get() = _thumbnail ?: LoadableImage.Factory.convertToPublic(coreBasemapStyleInfo.thumbnail).also { _thumbnail = it }

    /**
     * Supported Worldviews for the basemap style.
     */
    public val worldviews: List<Worldview>
        get() = coreBasemapStyleInfo.worldviews.convertToPublic()

    /**
     * Builds a new wrapper around each core style info it is given.
     */
    public object Factory : WrappingFactory<CoreBasemapStyleInfo, BasemapStyleInfo>(::BasemapStyleInfo)
}
