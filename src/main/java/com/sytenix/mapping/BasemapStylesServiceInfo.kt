package com.sytenix.mapping

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreBasemapStylesServiceInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The metadata information of the basemap styles service.
 */
public class BasemapStylesServiceInfo(internal val coreBasemapStylesServiceInfo: CoreBasemapStylesServiceInfo) {
    /**
     * The basemap styles service's version.
     */
    public val version: String
        get() = coreBasemapStylesServiceInfo.version

    /**
     * The basemap styles information.
     */
    public val stylesInfo: List<BasemapStyleInfo>
        get() = coreBasemapStylesServiceInfo.stylesInfo.convertToPublic()

    /**
     * The URL of the basemap styles service.
     */
    public val url: String
        get() = coreBasemapStylesServiceInfo.getURL()

    /**
     * Wraps a CoreBasemapStylesServiceInfo; every property reads through to the core on each
     * access, so nothing is cached here.
     */
    internal object Factory :
        WrappingFactory<CoreBasemapStylesServiceInfo, BasemapStylesServiceInfo>(::BasemapStylesServiceInfo)
}
