package com.sytenix.mapping.view

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreGraphic
import com.sytenix.internal.platformextensions.createCoreDictionary
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.symbology.Symbol

/**
 * A graphic is a combination of an [Symbol] and a [Geometry].
 * It is rendered as part of a [GraphicsOverlay]
 */
public class Graphic : GeoElement {

    /**
     * When addToCache is true, this wrapper is registered against its core graphic in Factory's
     * cache. Both public constructors pass true.
     */
    internal constructor(coreGraphic: CoreGraphic, addToCache: Boolean) {
        this.coreGraphic = coreGraphic
        if (addToCache) {
            Factory.cache(coreGraphic, this)
        }
    }

    internal val coreGraphic: CoreGraphic

    /**
     * Constructs a Graphic using [geometry] and [symbol].
     */
    public constructor(geometry: Geometry?, symbol: Symbol?) :
            this(CoreGraphic(geometry?.coreGeometry, symbol?.coreSymbol), addToCache = true) {
        // Keeps the caller's Symbol instance, so the getter returns it instead of converting the
        // core symbol.
        this._symbol = symbol
    }

    /**
     * Constructs a new Graphic from a [geometry], a set of [attributes], and a [symbol].
     */
    public constructor(
        geometry: Geometry? = null,
        attributes: Map<String, Any?> = emptyMap(),
        symbol: Symbol? = null
    ) :
            this(
                CoreGraphic(
                    geometry?.coreGeometry,
                    attributes.createCoreDictionary(CoreElementType.STRING, CoreElementType.VARIANT),
                    symbol?.coreSymbol
                ),
                addToCache = true
            ) {
                this._symbol = symbol
            }

    /**
     * Built on first read and then reused, so every later read returns the same live view.
     */
    private var _attributes: MutableDictionaryImpl<String, Any?>? = null

    /**
     * The [attributes][Map] of the graphic. They are exposed in the form of a dictionary with
     * mutable values. This is also a live view of attributes of the Graphic.
     */
    override val attributes: MutableMap<String, Any?>
        get() {
            return _attributes ?: run {
                val coreAttributes = coreGraphic.attributes
                val attributes = coreAttributes.convertToPublic<String, Any?>()
                _attributes = attributes
                attributes
            }
        }

    /**
     * Caches the converted wrapper. A null core geometry is stored as null, so each read asks the
     * core again.
     */
    private var _geometry: Geometry? = null

    /**
     * The geometry of the Graphic.
     */
    override var geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreGraphic.geometry).also {
            _geometry = it
        }
        set(value) {
            // Cache and core change together, so the getter returns the instance that was set.
            _geometry = value
            coreGraphic.geometry = value?.coreGeometry
        }

    /**
     * The GraphicsOverlay if the graphic is associated with one.
     */
    public val graphicsOverlay: GraphicsOverlay?
        get() = GraphicsOverlay.Factory.convertToPublic(coreGraphic.graphicsOverlay)

    /**
     * Same caching as geometry. A null core symbol is looked up again on every read.
     */
    private var _symbol: Symbol? = null

    /**
     * The Symbol to use when rendering the graphic.
     */
    public var symbol: Symbol?
        get() {
            return _symbol ?: run {
                val symbol = Symbol.Factory.convertToPublic(coreGraphic.symbol)
                _symbol = symbol
                symbol
            }
        }
        set(value) {
            _symbol = value
            coreGraphic.symbol = value?.coreSymbol
        }

    /**
     * The zIndex of the graphic in the GraphicsOverlay.
     */
    public var zIndex: Int
        get() = coreGraphic.zIndex
        set(value) {
            coreGraphic.zIndex = value
        }

    /**
     * Whether this graphic is currently selected.
     */
    public var isSelected: Boolean
        get() = coreGraphic.isSelected
        set(value) {
            coreGraphic.isSelected = value
        }

    /**
     * Whether this graphic is currently visible.
     */
    public var isVisible: Boolean
        get() = coreGraphic.isVisible
        set(value) {
            coreGraphic.isVisible = value
        }

    /**
     * Change the underlying geometry of the graphic to a Point
     */
    internal fun setPointGeometry(
        x: Double,
        y: Double,
        z: Double,
        m: Double,
        hasZ: Boolean,
        hasM: Boolean,
        spatialReference: SpatialReference?
    ) {
        coreGraphic.setPointGeometry(
            x,
            y,
            z,
            m,
            hasZ,
            hasM,
            spatialReference?.coreSpatialReference
        )
        _geometry = null
    }

    /**
     * Caching factory keyed by core graphic. The internal constructor registers into it when
     * addToCache is true.
     */
    internal object Factory : WrapperCachingFactory<CoreGraphic, Graphic>(::Graphic)
}
