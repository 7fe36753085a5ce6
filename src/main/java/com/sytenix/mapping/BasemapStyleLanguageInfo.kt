package com.sytenix.mapping

import com.sytenix.internal.jni.CoreBasemapStyleLanguageInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains metadata about a supported language by a basemap style, including language code and display name.
 */
public class BasemapStyleLanguageInfo(internal val coreBasemapStyleLanguageInfo: CoreBasemapStyleLanguageInfo) {

    /**
     * The user facing display name of this language, for example, French (France).
     */
    public val displayName: String
        get() = coreBasemapStyleLanguageInfo.displayName

    /**
     * The BCP47 language code.
     */
    public val languageCode: String
        get() = coreBasemapStyleLanguageInfo.languageCode

    /**
     * Wraps a core language info through the public constructor, the same one callers can use
     * directly.
     */
    public object Factory : WrappingFactory<CoreBasemapStyleLanguageInfo, BasemapStyleLanguageInfo>(
        ::BasemapStyleLanguageInfo
    )

}
