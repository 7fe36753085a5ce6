package com.sytenix.analysis

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreGeoElementViewshed
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement

/**
 * Determines the visible and occluded segments of a geometry from an observer geoelement's viewpoint.
 */
public class GeoElementViewshed internal constructor(internal val coreGeoElementViewshed: CoreGeoElementViewshed, addToCache: Boolean) :
    Viewshed(coreGeoElementViewshed) {

    /**
     * The public constructor passes true, so this wrapper is registered in Factory's cache under
     * its core viewshed.
     */
    init {
        if(addToCache)
            Factory.cache(coreGeoElementViewshed, this)
    }

    /**
     * Holds the observer. It is the caller's instance when built publicly, and otherwise converted
     * once on first read.
     */
    private lateinit var _geoElement: GeoElement

    /**
     * Returns the GeoElement used as the observer location.
     */
    public val geoElement: GeoElement
        get() {
            if (::_geoElement.isInitialized) {
                return _geoElement
            }
            // Assumes the converted core element is a GeoElement. Any other result throws
            // ClassCastException.
            return (coreGeoElementViewshed.geoElement.convertToPublic<Any>() as GeoElement).also {
                _geoElement = it
            }
        }

    /**
     * The horizontal offset applied to the geoElement.
     */
    public var headingOffset: Double
        get() = coreGeoElementViewshed.headingOffset
        set(value) {
            coreGeoElementViewshed.headingOffset = value
        }

    /**
     * The offset on the x axis applied to the resolved geoElement location.
     */
    public var offsetX: Double
        get() = coreGeoElementViewshed.offsetX
        set(value) {
            coreGeoElementViewshed.offsetX = value
        }

    /**
     * The offset on the y axis applied to the resolved geoElement location.
     */
    public var offsetY: Double
        get() = coreGeoElementViewshed.offsetY
        set(value) {
            coreGeoElementViewshed.offsetY = value
        }

    /**
     * The offset on the z axis applied to the resolved geoElement location.
     */
    public var offsetZ: Double
        get() = coreGeoElementViewshed.offsetZ
        set(value) {
            coreGeoElementViewshed.offsetZ = value
        }

    /**
     * The vertical offset applied to the geoElement.
     */
    public var pitchOffset: Double
        get() = coreGeoElementViewshed.pitchOffset
        set(value) {
            coreGeoElementViewshed.pitchOffset = value
        }

    /**
     * Creates wrappers through the internal constructor reference, which also takes the addToCache
     * flag.
     */
    public object Factory : WrapperCachingFactory<CoreGeoElementViewshed, GeoElementViewshed>(::GeoElementViewshed)

    /**
     * Initializes geoElement viewshed analysis for the provided parameters.
     * A missing, NaN or negative distance is passed on as 0.
     * @param geoElement The geoElement used as the observer location.
     * @param horizontalAngle The view angle in the XY plane.
     * @param verticalAngle The view angle perpendicular to the XY plane.
     * @param headingOffset The horizontal offset applied to the geoElement.
     * @param pitchOffset The vertical offset applied to the geoElement.
     * @param minDistance The minimum distance.
     * @param maxDistance The maximum distance.
     */
    public constructor(
        geoElement: GeoElement,
        horizontalAngle: Double,
        verticalAngle: Double,
        headingOffset: Double,
        pitchOffset: Double,
        minDistance: Double? = null,
        maxDistance: Double? = null,
    ) : this(
        CoreGeoElementViewshed(
            geoElement.coreElement,
            horizontalAngle,
            verticalAngle,
            if (minDistance == null || minDistance.isNaN() || minDistance < 0) 0.0 else minDistance,
            if (maxDistance == null || maxDistance.isNaN() || maxDistance < 0) 0.0 else maxDistance,
            headingOffset,
            pitchOffset
        ),
        true
    ) {
        /**
         * Assigned after init, so geoElement returns the caller's instance without converting from
         * the core object.
         */
        this._geoElement = geoElement
    }
}
