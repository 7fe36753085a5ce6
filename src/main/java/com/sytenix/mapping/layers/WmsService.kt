package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A WMS service resource provides access to map layers published in a Web Map Service (WMS) server.
 *
 * This class allows you to retrieve information about the WMS service and the set of map layers that the service resource
 * hosts.
 *
 * The [url] is the URL to the endpoint that provides access to the WMS service resource.
 */
public class WmsService(
    internal val coreWmsService: CoreWMSService
) : Loadable by LoadableImplWithCore(coreWmsService) {
    /**
     * Creates a WmsService using the WMS endpoint URL.
     */
    public constructor(url: String) : this(CoreWMSService(url))

    /**
     * Custom parameters passed to the server as Key Value Pairs.
     */
    private var _customParameters: MutableDictionaryImpl<String, String>? = null
    /**
     * Converted on the first read and then reused, so every read returns the same map instance.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters
            ?: coreWmsService.customParameters.convertToPublic<String, String>().also {
                // Stored only after conversion succeeds. A read that throws leaves the field null
                // for a retry.
                _customParameters = it
            }

    /**
     * Information about this service, including its top level [WmsLayerInfo] objects.
     */
    private var _serviceInfo: WmsServiceInfo? = null
    /**
     * Converted on the first read and kept. Later reads return that same WmsServiceInfo and do not
     * convert the core service info again.
     */
    public val serviceInfo: WmsServiceInfo
        get() = _serviceInfo
            ?: WmsServiceInfo.Factory.convertToPublic(coreWmsService.serviceInfo)!!.also {
                _serviceInfo = it
            }

    /**
     * The URL of the WMS service.
     */
    public val url: String
        get() = coreWmsService.url

    /**
     * The WMS spec version of the WMS service.
     */
    public val version: WmsVersion
        get() = WmsVersion.Factory.convertToPublic(coreWmsService.version)!!

    /**
     * Uses a plain WrappingFactory. This class has no addToCache step, unlike WmsLayer.
     */
    internal object Factory : WrappingFactory<CoreWMSService, WmsService>(::WmsService)
}
