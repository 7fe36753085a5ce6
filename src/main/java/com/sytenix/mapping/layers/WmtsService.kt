package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreWMTSService
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A `WmtsService` is used to load WMTS services and access their information. When constructed with
 * just a URL, the service must be loaded to access the [serviceInfo] metadata.
 */
public class WmtsService internal constructor(
    internal val coreWmtsService: CoreWMTSService
) : Loadable by LoadableImplWithCore(coreWmtsService) {
    /**
     * Constructs a new `WmtsService` from a URL. Once constructed, a service
     * must be loaded to access the service metadata.
     *
     * @param url A WMTS server service URL.
     */
    public constructor(url: String) : this(
        CoreWMTSService(url)
    )

    /**
     * Gets the custom key value pair parameters associated with this service.
     */
    public val customParameters: Map<String, String>
        get() = _customParameters
            ?: coreWmtsService.customParameters.convertToPublic<String, String>().also {
                // Converted on the first read. The same map object is returned afterwards.
                _customParameters = it
            }

    private var _customParameters: MutableDictionaryImpl<String, String>? = null

    /**
     * Gets the service information describing a WMTS service.
     */
    public val serviceInfo: WmtsServiceInfo?
        get() = _serviceInfo ?: WmtsServiceInfo.Factory.convertToPublic(
            coreWmtsService.serviceInfo
        ).also {
            // Only a non-null info is stored. A read made before the service has loaded therefore
            // does not keep null for later reads. Once stored, later changes on the core side are
            // not re-read.
            _serviceInfo = it
        }

    /**
     * Null until serviceInfo first resolves to a non-null value.
     */
    private var _serviceInfo: WmtsServiceInfo? = null

    /**
     * Gets the WMTS server service URL.
     */
    public val url: String
        get() = coreWmtsService.getURL()


    /**
     * This class allows you to convert an instance of a [CoreWMTSService] to [WmtsService].
     */
    internal object Factory : WrappingFactory<CoreWMTSService, WmtsService>(
        ::WmtsService
    )
}
