package com.sytenix.mapping.symbology

import com.sytenix.Color
import com.sytenix.internal.jni.CoreHatchFillSymbolLayer
import com.sytenix.internal.wrapping.WrappingFactory

public class HatchFillSymbolLayer internal constructor(
    internal val coreHatchFillSymbolLayer: CoreHatchFillSymbolLayer): FillSymbolLayer(
        coreFillSymbolLayer = coreHatchFillSymbolLayer) {

    /**
     * Creates a hatch fill symbol layer with the given line symbol and orientation.
     *
     * @param polyline the line symbol used to draw the hatch lines
     * @param angle the angular direction of the hatch fill pattern
     */
    public constructor(
        polyline: MultilayerPolylineSymbol = MultilayerPolylineSymbol(listOf(SolidStrokeSymbolLayer(1.3333333730697632, Color.black))),
        angle: Double = 0.0
    ): this(CoreHatchFillSymbolLayer(polyline.coreMultilayerPolylineSymbol, angle))

    // Cached wrapper of the core polyline symbol, created on first access.
    private lateinit var _polyline: MultilayerPolylineSymbol

    /**
     * The angle of the hatch fill.
     */
    public var angle: Double
        get() = coreHatchFillSymbolLayer.angle
        set(value) {
            coreHatchFillSymbolLayer.angle = value
        }

    /**
     * The multilayer polyline symbol of the hatch fill symbol layer.
     */
    public var polyline: MultilayerPolylineSymbol
        get() {
            // Returns the cached wrapper, so repeated reads give the same instance.
            if (::_polyline.isInitialized) {
                return _polyline
            }
            // The core layer is expected to hold a polyline. If the conversion yields null, the
            // not-null assertion throws here.
            _polyline = MultilayerPolylineSymbol.Factory.convertToPublic(coreHatchFillSymbolLayer.polyline)!!
            return _polyline
        }
        set(value) {
            // Keeps the cache and the core layer on the same symbol, so the getter returns the
            // caller's instance.
            _polyline = value
            coreHatchFillSymbolLayer.polyline = value.coreMultilayerPolylineSymbol
        }

    /**
     * The amount of separation between the lines of the hatch fill.
     */
    public var separation: Double
        get() = coreHatchFillSymbolLayer.separation
        set(value) {
            coreHatchFillSymbolLayer.separation = value
        }

    public override fun clone(): HatchFillSymbolLayer {
        // Clones the core layer and wraps the copy. The new wrapper starts with an empty polyline
        // cache.
        return Factory.convertToPublic(coreHatchFillSymbolLayer.clone() as CoreHatchFillSymbolLayer)!!
    }

    public object Factory : WrappingFactory<CoreHatchFillSymbolLayer, HatchFillSymbolLayer>(::HatchFillSymbolLayer)
}
