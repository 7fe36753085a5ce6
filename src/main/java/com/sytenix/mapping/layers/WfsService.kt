package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWFSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A WFS (Web Feature Service) represents a layer that is stored in WFS format. WFS is an OGC standard
 * interface for exposing vector data.
 *
 * @property serviceInfo The service metadata.
 */
public class WfsService(internal val coreWfsService: CoreWFSService) : Loadable by LoadableImplWithCore(coreWfsService) {

    /**
     * Creates a WfsService object from its URL.
     */
    public constructor(url: String) : this(CoreWFSService(url))

    /**
     * Wraps an existing core service, while the url constructor creates a new core object.
     */
    public object Factory : WrappingFactory<CoreWFSService, WfsService>(::WfsService)

    // backing property, converted on first access
    private lateinit var _customParameters: MutableDictionaryImpl<String, String>

    /**
     * Custom parameters to provide additional information when service requests are made.
     */
    public val customParameters: Map<String, String>
        get() {
            // The isInitialized check makes the conversion run once. Every later read returns the
            // same MutableDictionaryImpl instance, backed by the core parameters.
            if (!::_customParameters.isInitialized) {
                _customParameters = coreWfsService.customParameters.convertToPublic()
            }
            return _customParameters
        }

    /**
     * The URL of the WFS service.
     */
    public fun getUrl(): String = coreWfsService.url

    // backing properties for lazy values
    private var _serviceInfo: WfsServiceInfo? = null

    /**
     * The service metadata.
     */
    public val serviceInfo: WfsServiceInfo
        get() = _serviceInfo
            ?: WfsServiceInfo.Factory.convertToPublic(coreWfsService.serviceInfo)!!.also {
                // Stored after the first conversion, so every read returns the same WfsServiceInfo
                // wrapper rather than a new one per access.
                _serviceInfo = it
            }
}
