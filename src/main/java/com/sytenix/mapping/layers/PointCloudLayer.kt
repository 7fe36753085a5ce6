package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CorePointCloudLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * Displays a point cloud in 3D only. Point Cloud Layers must be [loaded][Loadable.load] before they can be added to the [Scene].
 *
 * A point cloud is a 3D collection of points that are used to represent the surface of the earth and the features on
 * the surface. These are typically acquired through LiDAR, image interaction or photogrammetry. The point cloud format
 * is described by an LAS dataset which can be published as a Scene Layer (with the service type "Point") to your own
 * portal or **ArcGIS Online** or by loading a Scene Layer's packaged file which has the file extension ".slpk".
 *
 * While the service and package are the same, the content is specific to the point cloud. Every entity in the point
 * cloud service is named by a [Feature]. These entries are consistent between the service and packaged data.
 *
 */
public class PointCloudLayer internal constructor(
    internal val corePointCloudLayer: CorePointCloudLayer,
    addToCache: Boolean
) : Layer(corePointCloudLayer) {

    /**
     * Init blocks run inside the primary constructor, so the layer is cached before any secondary
     * constructor body runs, including the one that sets _item.
     */
    init {
        // add this instance of the PointCloudLayer and its corresponding SDK layer
        // to the factory's cache
        if (addToCache) {
            Factory.cache(corePointCloudLayer, this)
        }
    }

    /**
     * Creates a point cloud layer from an item.
     */
    public constructor(item: Item) : this(CorePointCloudLayer(item.coreItem), true) {
        // This runs after every initializer, so the caller's Item is kept on the layer and is not
        // overwritten by a default.
        _item = item
    }

    /**
     * Creates a Point Cloud scene layer with the given URI.
     */
    public constructor(uri: String) : this(CorePointCloudLayer(uri), true)

    /**
     * Creates a clone of this PointCloudLayer.
     */
    public override fun clone(): PointCloudLayer = Factory.convertToPublic(corePointCloudLayer.clone() as CorePointCloudLayer)!!

    /**
     * Offset height to shift the layer vertically, in meters.
     */
    public var altitudeOffset: Double
        get() = corePointCloudLayer.altitudeOffset
        set(value) { corePointCloudLayer.altitudeOffset = value }

    /**
     * The unit of the altitude offset. This represents the unit as [LinearUnit]. The default is meters.
     */
    private var _altitudeUnit: LinearUnit? = null
    /**
     * The first read wraps the core unit and stores it, and later reads return that stored
     * instance. The setter updates both the stored instance and the core, so a read after a write
     * returns the value just assigned.
     */
    internal var altitudeUnit: LinearUnit
        get() = _altitudeUnit ?: LinearUnit.Factory.convertToPublic(corePointCloudLayer.altitudeUnit)!!
              .also { _altitudeUnit = it }
        set(value) {
            _altitudeUnit = value
            corePointCloudLayer.altitudeUnit = value.coreLinearUnit
        }

    /**
     * The URI specifying the resource location of a service on the web, in a portal item, or in a local
     * mobile scene package (.slpk).
     */
    public var uri: String?
        get() = corePointCloudLayer.uri
        set(value) { corePointCloudLayer.uri = value }

    /**
     * Wrappers registered through cache() in the init block are the ones this factory knows about
     * for their core layer.
     */
    internal object Factory : WrapperCachingFactory<CorePointCloudLayer, PointCloudLayer>(
        ::PointCloudLayer
    )
}
