package com.sytenix.arcgisservices

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDrawingInfo
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.labeling.LabelingInfo
import com.sytenix.mapping.symbology.Renderer

/**
 * DrawingInfo specifies how to draw an ArcGIS dynamic map service layer or
 * ArcGIS dynamic map service sublayer. It includes definition of renderer, scale symbols, transparency,
 * auto-generation of labels, and the way to draw labels.
 */
public class DrawingInfo internal constructor(internal val coreDrawingInfo: CoreDrawingInfo) {

    // Converted once on first access and reused afterwards.
    private var _renderer: Renderer? = null

    /**
     * Gets labeling information.
     */
    public val labelingInfo: List<LabelingInfo> get() = coreDrawingInfo.labelingInfo.convertToPublic()

    /**
     * Gets a renderer.
     */
    public val renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreDrawingInfo.renderer).also { _renderer = it }

    /**
     * Gets whether the symbols scale with the map.
     */
    public val scaleSymbols: Boolean get() = coreDrawingInfo.scaleSymbols

    /**
     * Gets whether the labels are shown.
     */
    public val showLabels: Boolean get() = coreDrawingInfo.showLabels

    /**
     * Gets the transparency of the drawing layer.
     */
    public val transparency: Double get() = coreDrawingInfo.transparency

    /**
     * Wraps a CoreDrawingInfo through the internal constructor. The renderer is kept in _renderer
     * after its first non-null conversion, but a null result is not kept, so it is converted again
     * on each read; labelingInfo is converted again on every access.
     */
    public object Factory : WrappingFactory<CoreDrawingInfo, DrawingInfo>(::DrawingInfo)
}
