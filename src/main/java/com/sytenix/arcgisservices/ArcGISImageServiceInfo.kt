package com.sytenix.arcgisservices

import com.sytenix.data.Field
import com.sytenix.geometry.Envelope
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISImageServiceInfo
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains the information fetched from the service catalog to open a service. See [ArcGISImageServiceCatalogInfo.serviceInfos].
 */
class ArcGISImageServiceInfo(internal val coreArcGISImageServiceInfo: CoreArcGISImageServiceInfo) {
    /**
     * The attribution associated with service.
     *
     */
    val attribution: String
        get() = coreArcGISImageServiceInfo.attribution

    /**
     * Returns the version of the service.
     *
     */
    val currentVersion: String
        get() = coreArcGISImageServiceInfo.currentVersion

    /**
     * A collection of the fields defined for the service.
     *
     */
    val fields: List<Field>
        get() = coreArcGISImageServiceInfo.fields.convertToPublic()

    /**
     * The full extent of the service.
     *
     */
    val fullExtent: Envelope?
        get() = _fullExtent
            ?: Envelope.Factory.convertToPublic(coreArcGISImageServiceInfo.fullExtent).also { _fullExtent = it }
    /**
     * Cache for fullExtent. A null conversion is not stored, so it is redone on each read.
     */
    private var _fullExtent: Envelope? = null

    /**
     * The maximum scale at which the service can be viewed.
     *
     */
    val maxScale: Double?
        get() {
            // A scale for which lte(0.0) holds, or NaN, is reported as null, so callers see "not
            // set" instead of a sentinel. For example, -1.0 gives null and 25000.0 is returned
            // unchanged. NaN is tested on its own because it fails every ordered comparison.
            return if (coreArcGISImageServiceInfo.maxScale.lte(0.0) ||
                coreArcGISImageServiceInfo.maxScale.isNaN()
            ) {
                null
            } else {
                coreArcGISImageServiceInfo.maxScale
            }
        }

    /**
     * The minimum scale at which the service can be viewed. If the service's MinScale or
     * MaxScale properties are negative or NaN, their value should be set to null. This is
     * to account for services that return a -1 value for this property when the scale is not
     * set.
     *
     */
    val minScale: Double?
        get() {
            // Same rule as maxScale. A service returning -1 or NaN for minScale yields null, and
            // any positive value passes through.
            return if (coreArcGISImageServiceInfo.minScale.lte(0.0) ||
                coreArcGISImageServiceInfo.minScale.isNaN()
            ) {
                null
            } else {
                coreArcGISImageServiceInfo.minScale
            }
        }

    /**
     * The name of the service.
     *
     */
    val name: String
        get() = coreArcGISImageServiceInfo.name

    /**
     * The pixel type of the service.
     *
     */
    val pixelType: PixelType
        get() = PixelType.Factory.convertToPublic(coreArcGISImageServiceInfo.pixelType)!!

    /**
     * A collection of the rendering rules and raster functions metadata for the service.
     *
     */
    val renderingRuleInfos: List<RenderingRuleInfo>
        get() = coreArcGISImageServiceInfo.renderingRuleInfos.convertToPublic()

    /**
     * The spatial reference of the service.
     *
     */
    val spatialReference: SpatialReference?
        get() = _spatialReference
            ?: SpatialReference.Factory.convertToPublic(coreArcGISImageServiceInfo.spatialReference).also { _spatialReference = it }
    /**
     * Cache for spatialReference. Null results are not kept, so they are reconverted on each read.
     */
    private var _spatialReference: SpatialReference? = null

    /**
     * The temporal information for the service.
     *
     */
    val timeInfo: LayerTimeInfo?
        get() = _timeInfo
            ?: LayerTimeInfo.Factory.convertToPublic(coreArcGISImageServiceInfo.timeInfo).also { _timeInfo = it }
    /**
     * Cache for timeInfo. A service without time info gives null, and that is converted again on
     * every read.
     */
    private var _timeInfo: LayerTimeInfo? = null

    /**
     * The REST URL of the service.
     *
     */
    val url: String
        get() = coreArcGISImageServiceInfo.url

    /**
     * The companion is the factory that wraps a CoreArcGISImageServiceInfo by calling this
     * constructor.
     */
    companion object Factory : WrappingFactory<CoreArcGISImageServiceInfo, ArcGISImageServiceInfo>(::ArcGISImageServiceInfo)
}
