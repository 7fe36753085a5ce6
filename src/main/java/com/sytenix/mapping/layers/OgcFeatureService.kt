package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreOGCFeatureService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An OgcFeatureService provides access to a service implementing the
 * OGC API - Features specification.
 */
public class OgcFeatureService public constructor(
    internal val coreOgcFeatureService: CoreOGCFeatureService
) : Loadable by LoadableImplWithCore(coreOgcFeatureService) {

    /**
     * Set on first read of customParameters. After that, the same map instance is returned without
     * converting again.
     */
    private var _customParameters: MutableMap<String, String>? = null

    /** The custom parameters for the URL query string. */
    public val customParameters: MutableMap<String, String>
        get() = _customParameters ?: coreOgcFeatureService.customParameters.convertToPublic<String, String>()
            .also { value -> _customParameters = value }

    /**
     * Stored only once a conversion returns non-null. While the core service info converts to
     * null, every read repeats the conversion.
     */
    private var _serviceInfo: OgcFeatureServiceInfo? = null

    /** The service info. */
    public val serviceInfo: OgcFeatureServiceInfo?
        get() = _serviceInfo ?: OgcFeatureServiceInfo.Factory.convertToPublic(coreOgcFeatureService.serviceInfo)
            .also { value -> _serviceInfo = value }

    /** The URL for the service. */
    public val url: String
        get() = coreOgcFeatureService.url

    /**
     * @param url as String to the service api
     */
    public constructor(url: String) : this(CoreOGCFeatureService(url))

    /**
     * Uses the non-caching wrapping factory. The primary constructor that takes a core service is
     * public.
     */
    internal object Factory : WrappingFactory<CoreOGCFeatureService,
            OgcFeatureService>(::OgcFeatureService)
}
