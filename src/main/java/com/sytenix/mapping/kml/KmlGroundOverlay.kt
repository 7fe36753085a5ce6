package com.sytenix.mapping.kml

import com.sytenix.Color
import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGroundOverlay
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A ground overlay defines attributes to allow images to be tied to the surface of the Earth.
 */
public class KmlGroundOverlay : KmlNode {
    /**
     * Typed handle to the same core object passed to the base class, so members specific to ground
     * overlays can be reached without a cast.
     */
    internal val coreKmlGroundOverlay: CoreKMLGroundOverlay

    /** Altitude in meters on the scale defined by the altitude mode. */
    public var altitude: Double
        get() = coreKmlGroundOverlay.altitude
        set(value) { coreKmlGroundOverlay.altitude = value }

    /** Specifies how altitude is interpreted. */
    public var altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlGroundOverlay.altitudeMode)
        set(value) { coreKmlGroundOverlay.altitudeMode = value.coreKmlAltitudeMode }

    /** The color of the overlay image texture. */
    public var color: Color?
        get() = Color.Factory.convertToPublic(coreKmlGroundOverlay.color)
        set(value) { coreKmlGroundOverlay.color = value?.coreColor }

    /**
     * The order in which this ground overlay is painted, relative to other ground overlays. Only
     * applicable to content rendered in two dimensions.
     */
    public var drawOrder: Int
        get() = coreKmlGroundOverlay.drawOrder
        set(value) { coreKmlGroundOverlay.drawOrder = value }

    /** The geometry of the ground overlay. */
    public var geometry: Geometry
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreKmlGroundOverlay.geometry)!!.also {
            _geometry = it
        }
        set(value) {
            // Update the cache before the core, so the getter returns the new value.
            _geometry = value
            coreKmlGroundOverlay.geometry = value.coreGeometry
        }
    /**
     * Caches the public wrapper so repeated reads return the same Geometry instance. A null cache
     * means "not yet read". The getter assumes the core geometry is never null and throws if it
     * is.
     */
    private var _geometry: Geometry? = null

    /** The icon used for this ground overlay. */
    public var icon: KmlIcon?
        get() = _icon ?: KmlIcon.Factory.convertToPublic(coreKmlGroundOverlay.icon).also {
            _icon = it
        }
        set(value) {
            _icon = value
            coreKmlGroundOverlay.icon = value?.coreKmlIcon
        }
    /**
     * Cached icon wrapper. When the overlay has no icon this stays null, so every read of icon
     * asks the core again.
     */
    private var _icon: KmlIcon? = null

    /**
     * The rotation (in degrees) of the image displayed in the overlay. The value of `rotation`
     * can range from -180 to +180 and is positive in a counter-clockwise fashion with the starting
     * position of `0` pointing north.
     */
    public var rotation: Double
        get() = coreKmlGroundOverlay.rotation
        set(value) { coreKmlGroundOverlay.rotation = value }

    /**
     * Initializes the [KmlGroundOverlay] with the given [geometry] and [icon].
     */
    public constructor(geometry: Geometry, icon: KmlIcon?) : this(
        CoreKMLGroundOverlay(
            geometry.coreGeometry,
            icon?.coreKmlIcon
        ),
        true
    ) {
        // Seed the caches so the getters return the very objects passed in instead of new wrappers
        // around the same core objects.
        this._geometry = geometry
        this._icon = icon
    }

    /**
     * addToCache true registers this wrapper against its core object in Factory, so later lookups
     * of that core object yield this instance.
     */
    internal constructor(coreKmlGroundOverlay: CoreKMLGroundOverlay, addToCache: Boolean): super(
        coreKmlGroundOverlay
    ) {
        this.coreKmlGroundOverlay = coreKmlGroundOverlay
        if (addToCache) {
            Factory.cache(coreKmlGroundOverlay, this)
        }
    }

    /** Factory object to help create the [KmlGroundOverlay]. */
    internal object Factory :
        WrapperCachingFactory<CoreKMLGroundOverlay, KmlGroundOverlay>(::KmlGroundOverlay)
}
