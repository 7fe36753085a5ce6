package com.sytenix.mapping.kml

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreKMLGeometry

/**
 * Base class for KML geometry objects such as KmlMultiGeometry, KmlTrack, KmlMultiTrack and KmlModel.
 */
public open class KmlGeometry internal constructor(
    internal val coreKmlGeometry: CoreKMLGeometry,
) {

    /**
     * Initializes a KmlGeometry from a [geometry] and an associated [altitudeMode],
     * and whether it [isExtruded] and [isTessellated].
     */
    public constructor(
        geometry: Geometry,
        altitudeMode: KmlAltitudeMode,
        isExtruded: Boolean = false,
        isTessellated: Boolean = false
    ) : this(
        CoreKMLGeometry(geometry.coreGeometry, altitudeMode.coreKmlAltitudeMode, isExtruded, isTessellated)
    ) {
        // Seeds the cache with the caller's own Geometry, so the geometry getter returns this same
        // instance instead of converting the core geometry.
        _geometry = geometry
    }

    /**
     * The altitude mode of the geometry.
     */
    public val altitudeMode: KmlAltitudeMode
        get() = KmlAltitudeMode.Factory.convertToPublic(coreKmlGeometry.altitudeMode)

    // a cache for the geometry
    private var _geometry: Geometry? = null

    /**
     * The geometry of the KmlGeometry.
     */
    public val geometry: Geometry
        get() {
            // The core geometry is converted once, on first read; the cached value is never reset
            // afterwards.
            if (_geometry == null) {
                _geometry = Geometry.Factory.convertToPublic(coreKmlGeometry.geometry)
            }
            return _geometry!!
        }

    /**
     * Gets the KmlGeometryObjectType of this KmlGeometry.
     */
    internal val objectType: KmlGeometryObjectType
        get() = KmlGeometryObjectType.Factory.convertToPublic(coreKmlGeometry.objectType)

    /**
     * Get the KmlGeometryType of this KmlGeometry.
     */
    public val type: KmlGeometryType
        get() = KmlGeometryType.Factory.convertToPublic(coreKmlGeometry.type)

    /**
     * Whether the geometry is extruded.
     */
    public val isExtruded: Boolean
        get() = coreKmlGeometry.isExtruded

    /**
     * Whether the geometry is tessellated.
     */
    public val isTessellated: Boolean
        get() = coreKmlGeometry.isTessellated

    /**
     * @suppress
     */
    override fun equals(other: Any?): Boolean {
        // The !is check also rejects null. Equality follows the wrapped core objects, so two
        // wrappers over equal core geometries are equal.
        if (other == null || other !is KmlGeometry) {
            return false
        }
        return coreKmlGeometry == other.coreKmlGeometry
    }

    /**
     * @suppress
     */
    override fun hashCode(): Int {
        // Derived from the core hash so it stays consistent with equals; toInt narrows it to Int.
        return coreKmlGeometry.hash().toInt()
    }

    /**
     * KmlGeometryFactory picks the subclass wrapper from the core object type.
     */
    internal object Factory : KmlGeometryFactory()
}
