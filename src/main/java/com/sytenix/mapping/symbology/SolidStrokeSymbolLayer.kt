package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreSolidStrokeSymbolLayer
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A stroke symbol layer that draws a line in a single color.
 */
public class SolidStrokeSymbolLayer(internal val coreSolidStrokeSymbolLayer: CoreSolidStrokeSymbolLayer): StrokeSymbolLayer(coreSolidStrokeSymbolLayer) {

    /**
     * Built from the core vector on the first read of geometricEffects and reused afterwards. It
     * is exposed only as a read-only List, and no setter replaces it. When the constructor
     * argument is omitted, the list starts empty.
     */
    private var _geometricEffects: MutableListImpl<GeometricEffect>? = null

    /**
     * The constructor for a [SolidStrokeSymbolLayer] instance.
     * All arguments are optional; these include the width, color, geometric effects and line style.
     *
     * @param width The width of the line
     * @param color The color of the line
     * @param geometricEffects The effect to be applied to the stroke's paths. By default, this list will be empty
     * @param lineStyle The line style to use
     */
    public constructor(
        width: Double = 5.333333492279053,
        color: Color = Color.black,
        geometricEffects: Iterable<GeometricEffect> = ArrayList(),
        lineStyle: StrokeSymbolLayerLineStyle3D = StrokeSymbolLayerLineStyle3D.Strip
    ) : this(CoreSolidStrokeSymbolLayer(width, color.coreColor, geometricEffects.createCoreVector(CoreElementType.GEOMETRICEFFECT), lineStyle.coreStrokeSymbolLayerLineStyle3D))

    /**
     * Returns a copy of this layer, created from a clone of the underlying coreSolidStrokeSymbolLayer.
     */
    override fun clone(): SolidStrokeSymbolLayer {
        // Cloning gives a new core layer, and the cast narrows the clone's type. The non-null
        // assertion throws if conversion yields null. The copy builds its own geometric effects
        // cache on its first read.
        return coreSolidStrokeSymbolLayer.clone().let { SolidStrokeSymbolLayer.Factory.convertToPublic(it as CoreSolidStrokeSymbolLayer)!! }
    }

    /**
     * The colour of the line.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSolidStrokeSymbolLayer.color)!!
        set(value) { coreSolidStrokeSymbolLayer.color = value.coreColor }

    /**
     * The list of geometric effects (GeometricEffect).
     */
    public val geometricEffects: List<GeometricEffect>
        get() = _geometricEffects ?: coreSolidStrokeSymbolLayer.geometricEffects.convertToPublic<GeometricEffect>().also { _geometricEffects = it }

    /**
     * Instantiates a [SolidStrokeSymbolLayer] object as defined by the underlying CoreSolidStrokeSymbolLayer.
     */
    public object Factory : WrappingFactory<CoreSolidStrokeSymbolLayer, SolidStrokeSymbolLayer>(::SolidStrokeSymbolLayer)
}
