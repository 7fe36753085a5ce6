package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreSolidFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class draws a constant-colored polygon interior.
 */
public class SolidFillSymbolLayer(internal val coreSolidFillSymbolLayer: CoreSolidFillSymbolLayer): FillSymbolLayer(coreSolidFillSymbolLayer) {

    /**
     * The constructor for a [SolidFillSymbolLayer] instance.
     * The optional argument is the color of the polygon interior.
     *
     * @param color The color of the solid fill, the default color is Black.
     */
    public constructor(color: Color = Color.black) : this(CoreSolidFillSymbolLayer(color.coreColor))

    /**
     * Returns a copy of this layer, created from a clone of the underlying CoreSolidFillSymbolLayer.
     */
    override fun clone(): SolidFillSymbolLayer {
        // Cloning gives a new core layer, and the result is a new wrapper. The cast narrows the
        // clone's type, and the non-null assertion throws if conversion yields null. Unlike the
        // caching wrappers, this class takes no cache flag.
        return coreSolidFillSymbolLayer.clone().let { SolidFillSymbolLayer.Factory.convertToPublic(it as CoreSolidFillSymbolLayer)!! }
    }

    /**
     * The color of the solid fill that fills in the polygon interior.
     */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreSolidFillSymbolLayer.color)!!
        set(value) { coreSolidFillSymbolLayer.color = value.coreColor }

    /**
     * Instantiates a [SolidFillSymbolLayer] object as defined by the underlying CoreSolidFillSymbolLayer.
     */
    public object Factory : WrappingFactory<CoreSolidFillSymbolLayer, SolidFillSymbolLayer>(::SolidFillSymbolLayer)
}
