package com.sytenix.mapping.layers

import com.sytenix.Loadable
import com.sytenix.LoadableImplWithCore
import com.sytenix.arcgisservices.ArcGISMapServiceSublayerInfo
import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreArcGISSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.Renderer

/**
 * Represents a basic sublayer.
 * See descendant class descriptions for further information.
 *
 * @see ArcGISMapImageSublayer
 * @see ArcGISTiledSublayer
 */
public sealed class ArcGISSublayer(internal val coreArcGISSublayer: CoreArcGISSublayer) :
    LayerContent by LayerContentImpl(coreArcGISSublayer),
    Loadable by LoadableImplWithCore(coreArcGISSublayer),
    PopupSource by PopupSourceImpl(coreArcGISSublayer) {

    /** The definition expression for the sublayer. It can be used to filter the sublayer displayed in the map. */
    public open val definitionExpression: String get() = coreArcGISSublayer.definitionExpression

    /** The id of the ArcGIS sublayer. */
    public val id: Long get() = coreArcGISSublayer.id

    /** Returns true if labels should be shown for the sublayer or false otherwise. */
    public open val labelsEnabled: Boolean get() = coreArcGISSublayer.labelsEnabled

    /** Returns the [ArcGISMapServiceSublayerInfo] of the connection. */
    public val mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo?
        get() = _mapServiceSublayerInfo ?: ArcGISMapServiceSublayerInfo.Factory.convertToPublic(coreArcGISSublayer.mapServiceSublayerInfo)
            .also { _mapServiceSublayerInfo = it }

    /** The large scale (most zoomed in) limit at which the layer becomes invisible. Null when there is no limit. */
    public open val maxScale: Double?
        get() = if ((coreArcGISSublayer.maxScale lte 0.0) || coreArcGISSublayer.maxScale.isNaN()) null else coreArcGISSublayer.maxScale

    /** The small scale (most zoomed out) limit at which the layer becomes invisible. Null when there is no limit. */
    public open val minScale: Double?
        get() = if ((coreArcGISSublayer.minScale lte 0.0) || coreArcGISSublayer.minScale.isNaN()) null else coreArcGISSublayer.minScale

    /** The type of the ArcGIS sublayer. */
    internal val objectType: ArcGISSublayerType?
        get() = ArcGISSublayerType.Factory.convertToPublic(coreArcGISSublayer.objectType)

    /** The opacity of the sublayer (0.0 to 1.0). */
    public open val opacity: Float get() = coreArcGISSublayer.opacity

    /** The [Renderer] of the sublayer. */
    public open val renderer: Renderer?
        get() = _renderer ?: Renderer.Factory.convertToPublic(coreArcGISSublayer.renderer)
            .also { _renderer = it }

    /** Returns true if symbols should scale as the map scales. */
    public open val scaleSymbols: Boolean get() = coreArcGISSublayer.scaleSymbols

    /** A read-only collection of sublayers. */
    public val sublayers: List<ArcGISSublayer>
        get() {
            // The list is converted once and the same instance is returned on every later read, so
            // callers share one wrapper list.
            if (!::_sublayers.isInitialized) {
                _sublayers = coreArcGISSublayer.sublayers.convertToPublic()
            }
            return _sublayers
        }

    /** Returns a copy of this ArcGISSublayer. */
    public abstract fun clone(): ArcGISSublayer?

    // initialize private property backing fields
    private var _mapServiceSublayerInfo: ArcGISMapServiceSublayerInfo? = null
    /**
     * Null here also means "not fetched yet", so a sublayer without a renderer repeats the core
     * lookup on every read.
     */
    private var _renderer: Renderer? = null
    /**
     * Uses lateinit rather than null because the converted list is never null once built;
     * isInitialized marks the first read.
     */
    private lateinit var _sublayers: MutableListImpl<ArcGISSublayer>

    /**
     * The shared factory picks the concrete subclass from the core object's type, so callers get
     * ArcGISMapImageSublayer, ArcGISTiledSublayer or SubtypeSublayer rather than this base type.
     */
    public object Factory : ArcGISSublayerFactory()
}
