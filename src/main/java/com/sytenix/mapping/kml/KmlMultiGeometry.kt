package com.sytenix.mapping.kml

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreKMLMultiGeometry
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A collection of KML geometry objects.
 * The KmlMultiGeometry object represents a <MultiGeometry> element in KML.
 */
public class KmlMultiGeometry : KmlGeometry {
    /**
     * Creates a KmlMultiGeometry object.
     * @param kmlGeometries The KML geometries in this multi geometry.
     */
    public constructor(kmlGeometries: Iterable<KmlGeometry>) : this(
        CoreKMLMultiGeometry(kmlGeometries.createCoreArray(
            CoreElementType.KMLGEOMETRY
        ))
    )

    /**
     * Used by Factory to wrap an existing core multi geometry; the geometry list is built only
     * when first read.
     */
    internal constructor(coreKmlMultiGeometry: CoreKMLMultiGeometry) : super(coreKmlMultiGeometry) {
        this.coreKmlMultiGeometry = coreKmlMultiGeometry
    }

    internal val coreKmlMultiGeometry: CoreKMLMultiGeometry

    /**
     * Filled on first read of kmlGeometries; later reads return the same list object instead of
     * converting again.
     */
    private var _kmlGeometries: MutableListImpl<KmlGeometry>? = null

    /**
     * The KML geometries in this multi geometry.
     */
    public val kmlGeometries: List<KmlGeometry>
        get() = _kmlGeometries ?: coreKmlMultiGeometry.kmlGeometries.convertToPublic<KmlGeometry>().also {
            _kmlGeometries = it
        }

    /**
     * Builds wrappers from core objects through the internal constructor.
     */
    public object Factory : WrappingFactory<CoreKMLMultiGeometry, KmlMultiGeometry>(::KmlMultiGeometry)
}
