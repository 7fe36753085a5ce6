package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLScale
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The scale of a KML object in each axis.
 */
public class KmlScale(
    internal val coreKmlScale: CoreKMLScale
) {

    public constructor(scaleX: Double, scaleY: Double, scaleZ: Double) : this(
        CoreKMLScale(scaleX, scaleY, scaleZ)
    )

    /**
     * Equality compares the wrapped core scales, not wrapper identity, so two wrappers can be
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null && other is KmlScale) {
            coreKmlScale.equals(other.coreKmlScale)
        } else false
    }

    /**
     * The scaling factor in the X-axis.
     */
    public val scaleX: Double
        get() = coreKmlScale.scaleX

    /**
     * The scaling factor in the Y-axis.
     */
    public val scaleY: Double
        get() = coreKmlScale.scaleY

    /**
     * The scaling factor in the Z-axis.
     */
    public val scaleZ: Double
        get() = coreKmlScale.scaleZ

    /**
     * Derived from the core hash so that scales equal under [equals] also hash alike.
     */
    override fun hashCode(): Int {
        return coreKmlScale.hash().toInt()
    }

    public object Factory : WrappingFactory<CoreKMLScale, KmlScale>(::KmlScale)
}
