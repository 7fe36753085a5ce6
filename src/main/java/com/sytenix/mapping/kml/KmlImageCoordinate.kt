package com.sytenix.mapping.kml

import com.sytenix.internal.jni.CoreKMLImageCoordinate
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Representation of X and Y coordinates in KML.
 */
public class KmlImageCoordinate(internal val coreKmlImageCoordinate: CoreKMLImageCoordinate) {
    /** Factory object to help create the `KmlImageCoordinate`. */
    internal object Factory :
        WrappingFactory<CoreKMLImageCoordinate, KmlImageCoordinate>(::KmlImageCoordinate)

    /**
     * Initializes the [KmlImageCoordinate] with [x], [y], [xUnits] and [yUnits].
     */
    public constructor(x: Double, y: Double, xUnits: KmlUnitsType, yUnits: KmlUnitsType) : this(
        CoreKMLImageCoordinate(
            x,
            y,
            xUnits.coreKmlUnitsType,
            yUnits.coreKmlUnitsType
        )
    )

    /**
     * The X coordinate.
     */
    public val x: Double
        get() = coreKmlImageCoordinate.x

    /**
     * The units of the X coordinate.
     */
    public val xUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.xUnits)

    /**
     * The Y coordinate.
     */
    public val y: Double
        get() = coreKmlImageCoordinate.y

    /**
     * The units of the Y coordinate.
     */
    public val yUnits: KmlUnitsType
        get() = KmlUnitsType.Factory.convertToPublic(coreKmlImageCoordinate.yUnits)
}
