package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreMaterialFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A material fill symbol layer that fills a symbol with a material of a given color.
 */
public class MaterialFillSymbolLayer internal constructor(
    internal val coreMaterialFillSymbolLayer: CoreMaterialFillSymbolLayer
) : FillSymbolLayer(coreMaterialFillSymbolLayer) {

    /**
     * @param color The color of the symbol layer in [Color]
     */
    public constructor(color: Color = Color.white) : this(CoreMaterialFillSymbolLayer(color.coreColor))

    /**
     * Creates a clone of this [MaterialFillSymbolLayer]
     *
     * @return the cloned [MaterialFillSymbolLayer]
     */
    override fun clone(): MaterialFillSymbolLayer {
        // The core clone is cast back to its concrete type so the factory can wrap it. The result
        // is asserted non-null, so a null conversion throws here instead of returning null.
        return Factory.convertToPublic(coreMaterialFillSymbolLayer.clone() as CoreMaterialFillSymbolLayer)!!
    }

    /** The color of the symbol layer in [Color] */
    public var color: Color
        get() = Color.Factory.convertToPublic(coreMaterialFillSymbolLayer.color)!!
        set(value) {
            coreMaterialFillSymbolLayer.color = value.coreColor
        }

    /**
     * The color mixing mode used by the symbol.
     */
    public var colorMixMode: ColorMixMode
        get() = ColorMixMode.Factory.convertToPublic(coreMaterialFillSymbolLayer.colorMixMode)!!
        set(value) {
            coreMaterialFillSymbolLayer.colorMixMode = value.coreColorMixMode
        }

    /**
     * This caches the edges wrapper so repeated reads of edges return the same instance instead of
     * re-wrapping the core object each time.
     */
    private var _edges: SymbolLayerEdges3D? = null

    /**
     * Contains parameters to draw symbol layer outline.
     */
    public var edges: SymbolLayerEdges3D?
        get() = _edges ?: SymbolLayerEdges3D.Factory.convertToPublic(coreMaterialFillSymbolLayer.edges)
            .also { _edges = it }
        set(value) {
            // The cache and the core are updated together so a later read returns this exact
            // object. Assigning null clears both.
            _edges = value
            coreMaterialFillSymbolLayer.edges = value?.coreSymbolLayerEdges3D
        }

    /**
     * A factory object to create a [MaterialFillSymbolLayer].
     */
    public object Factory :
        WrappingFactory<CoreMaterialFillSymbolLayer, MaterialFillSymbolLayer>(::MaterialFillSymbolLayer)
}
