package com.sytenix.mapping.kml

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreKMLNetworkLink
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Loads and displays data from a linked KML file.
 *
 * Represents a KML `<NetworkLink>` element.
 */
public class KmlNetworkLink : KmlNode {

    /**
     * Create an instance of KmlNetworkLink.
     *
     * @param source the uri to the KML file
     */
    public constructor(source: String) : this(
        coreKmlNetworkLink = CoreKMLNetworkLink(source),
        addToCache = true
    )

    /**
     * The public constructor passes true, registering this wrapper in Factory's cache against its
     * core object; callers passing false leave registration to themselves.
     */
    internal constructor(coreKmlNetworkLink: CoreKMLNetworkLink, addToCache: Boolean) : super(coreKmlNetworkLink) {
        this.coreKmlNetworkLink = coreKmlNetworkLink
        if (addToCache) {
            // Registering before the constructor returns means the wrapper is already in the cache
            // when anything first converts this core link.
            Factory.cache(coreKmlNetworkLink, this)
        }
    }

    /**
     * Indicates whether the geographic center and span of the KmlNetworkLink's child region
     * should be used for moving the view to that location.
     */
    public var canFlyToNode: Boolean
        get() = coreKmlNetworkLink.canFlyToNode
        set(value) {
            coreKmlNetworkLink.canFlyToNode = value
        }

    /**
     * List of child KmlNodes.
     */
    public val childNodes: List<KmlNode>
        get() = coreKmlNetworkLink.childNodes.convertToPublic()

    /**
     * Indicates if refresh timer should reset when the view changes.
     */
    public var hasRefreshVisibility: Boolean
        get() = coreKmlNetworkLink.hasRefreshVisibility
        set(value) {
            coreKmlNetworkLink.hasRefreshVisibility = value
        }

    /**
     * Indicates how text and check boxes should be displayed in Boolean-type features.
     */
    public var listItemType: KmlListItemType?
        get() = KmlListItemType.Factory.convertToPublic(coreKmlNetworkLink.listItemType)
        set(value) {
            coreKmlNetworkLink.listItemType = value!!.coreKmlListItemType
        }

    /**
     * The number of seconds between file refreshes.
     */
    public var refreshInterval: Long
        get() = coreKmlNetworkLink.refreshInterval
        set(value) {
            // Seconds, as documented above; passed to the core unchanged with no range check here.
            coreKmlNetworkLink.refreshInterval = value
        }

    /**
     * Indicates whether to refresh the file when the view changes, when a particular interval
     * has passed, or only when manually refreshed.
     */
    public var refreshMode: KmlRefreshMode?
        get() = KmlRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.refreshMode)
        set(value) {
            coreKmlNetworkLink.refreshMode = value!!.coreKmlRefreshMode
        }

    /**
     * The location of the KML node.
     */
    public var uri: String
        get() = coreKmlNetworkLink.uri
        set(value) {
            coreKmlNetworkLink.uri = value
        }

    /**
     * Specifies how much larger the visible map extent (in each dimension) should
     * be than the one requested.
     */
    public var viewBoundScale: Double
        get() = coreKmlNetworkLink.viewBoundScale
        set(value) {
            // Passed unchanged; for example 1.5 asks for an extent 1.5 times the requested size in
            // each dimension.
            coreKmlNetworkLink.viewBoundScale = value
        }

    /**
     * Indicates whether to refresh the file when the view changes, when a particular interval
     * has passed after the view changes, or only when manually refreshed.
     */
    public var viewRefreshMode: KmlViewRefreshMode?
        get() = KmlViewRefreshMode.Factory.convertToPublic(coreKmlNetworkLink.viewRefreshMode)
        set(value) {
            coreKmlNetworkLink.viewRefreshMode = value!!.coreKmlViewRefreshMode
        }

    /**
     * The number of seconds to wait after the view has stopped changing before
     * refreshing the file.
     */
    public var viewRefreshTime: Long
        get() = coreKmlNetworkLink.viewRefreshTime
        set(value) {
            // Seconds after the view stops changing; passed to the core unchanged with no range
            // check here.
            coreKmlNetworkLink.viewRefreshTime = value
        }

    /**
     * Indicates whether the layer is shown and the nested features are expanded or not.
     */
    public var isOpen: Boolean
        get() = coreKmlNetworkLink.isOpen
        set(value) {
            coreKmlNetworkLink.isOpen = value
        }

    /**
     * True if the KmlNode is partially visible,
     * and false otherwise.
     */
    public val isPartiallyVisible: Boolean
        get() = coreKmlNetworkLink.isPartiallyVisible

    /**
     * Refreshes the network link's KML file.
     */
    public fun refresh() {
        // childNodes is converted from the core object on every read, so no earlier copy is kept
        // here after a refresh.
        coreKmlNetworkLink.refresh()
    }

    /**
     * Holds all state: every property reads and writes this object directly, with nothing stored
     * in the wrapper.
     */
    internal val coreKmlNetworkLink: CoreKMLNetworkLink

    /**
     * Caching factory keyed by core object, unlike the geometry wrappers in this package.
     */
    internal object Factory : WrapperCachingFactory<CoreKMLNetworkLink, KmlNetworkLink>(::KmlNetworkLink)
}
