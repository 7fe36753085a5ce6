package com.sytenix.realtime

import com.sytenix.internal.jni.CoreArcGISStreamService
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.PortalItem

/**
 * A connection to an ArcGIS stream service, a real-time data source.
 */
public class ArcGISStreamService internal constructor(
    internal val coreArcGISStreamService: CoreArcGISStreamService,
    addToCache: Boolean
) : DynamicEntityDataSource(coreArcGISStreamService) {

    /**
     * Create an ArcGISStreamService from a PortalItem.
     *
     * @param portalItem The portal item of the stream service
     */
    public constructor(portalItem: PortalItem) : this(
        CoreArcGISStreamService(portalItem.corePortalItem), addToCache = true
    )

    /**
     * Create an ArcGISStreamService from a URL.
     *
     * @param url The URL to the stream service
     */
    public constructor(url: String) : this(CoreArcGISStreamService(url), addToCache = true)

    //region Properties
    /**
     * The filter to limit the spatial or attribute scope of information delivered by the stream
     * service.
     */
    public var filter: ArcGISStreamServiceFilter?
        get() = _filter ?: (ArcGISStreamServiceFilter.Factory.convertToPublic(
            coreArcGISStreamService.getFilter()
        ).also { _filter = it })
        set(value) {
            // The cache is set before the core call so later reads return this same wrapper rather
            // than a fresh conversion. Assigning null clears both the cache and the core filter.
            _filter = value
            coreArcGISStreamService.filter = value?.coreArcGISStreamServiceFilter
        }

    /**
     * Null here means "not read yet", so while the core filter stays null every read asks the core
     * again.
     */
    private var _filter: ArcGISStreamServiceFilter? = null

    /**
     * Contains information about the service.
     */
    public val info: ArcGISStreamServiceInfo?
        get() = _info ?: (ArcGISStreamServiceInfo.Factory.convertToPublic(
            coreArcGISStreamService.getServiceInfo()
        ).also { _info = it })

    /**
     * Once a non-null info has been read, the getter keeps returning that first wrapper and no
     * longer asks the core.
     */
    private var _info: ArcGISStreamServiceInfo? = null

    /**
     * The portal item.
     */
    public val portalItem: PortalItem?
        get() = _portalItem ?: (PortalItem.Factory.convertToPublic(
            coreArcGISStreamService.getPortalItem()
        ).also { _portalItem = it })

    /**
     * Same lazy caching as the info: null triggers a core lookup, non-null is reused.
     */
    private var _portalItem: PortalItem? = null

    /**
     * The uri of the stream service.
     */
    public val url: String
        get() = coreArcGISStreamService.getURL()

    /**
     * The URL used to subscribe to the stream service over a web socket.
     */
    internal val webSocketSubscribeUrl: String?
        get() = coreArcGISStreamService.getWebSocketSubscribeURL()

    //endregion

    /**
     * Passes raw data received from the service to the core data source.
     */
    internal fun pushData(data: ByteArray?) {
        // A null array is passed on to the core unchanged.
        coreArcGISStreamService.pushData(data)
    }

    /**
     * Passes text data received from the service to the core data source.
     */
    internal fun pushString(data: String) {
        coreArcGISStreamService.pushString(data)
    }

    /**
     * This runs after the backing fields above are initialized, so the wrapper is complete before
     * it becomes reachable from the cache. The public constructors always pass true; a caller of
     * the internal constructor can pass false to skip registration.
     */
    init {
        if (addToCache) Factory.cache(coreArcGISStreamService, this)
    }

    /**
     * Built from a reference to the two-argument internal constructor.
     */
    internal object Factory :
        WrapperCachingFactory<CoreArcGISStreamService, ArcGISStreamService>(::ArcGISStreamService)
}
