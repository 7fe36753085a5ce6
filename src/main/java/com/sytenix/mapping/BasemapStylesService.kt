package com.sytenix.mapping

import com.sytenix.ApiKeyResource
import com.sytenix.ApiKeyResourceImpl
import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.jni.CoreBasemapStylesService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A basemap styles service that can be loaded and exposes the metadata of its basemap styles.
 */
public class BasemapStylesService(internal val coreBasemapStylesService: CoreBasemapStylesService) :
    ApiKeyResource by ApiKeyResourceImpl(coreBasemapStylesService),
    Loadable by LoadableImplWithCore(coreBasemapStylesService) {

    /**
     * The metadata of the basemap styles service.
     */
    public val info: BasemapStylesServiceInfo?
        get() = _info ?: BasemapStylesServiceInfo.Factory.convertToPublic(coreBasemapStylesService.info).also {
            // The wrapper is cached so later reads return the same instance; while the core has no
            // info, nothing is cached and each read asks again.
            _info = it
        }
    private var _info: BasemapStylesServiceInfo? = null

    /**
     * Creates a basemap styles service with default settings.
     */
    public constructor() : this(CoreBasemapStylesService())

    /**
     * Wraps a CoreBasemapStylesService through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreBasemapStylesService, BasemapStylesService>(::BasemapStylesService)
}
