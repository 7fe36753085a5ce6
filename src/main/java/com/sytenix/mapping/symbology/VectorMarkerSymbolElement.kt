package com.sytenix.mapping.symbology

import com.sytenix.geometry.Geometry
import com.sytenix.internal.jni.CoreVectorMarkerSymbolElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A Vector Marker Symbol Element, contained within a vector marker symbol layer, contains a Geometry and a Multilayer Symbol.
 *
 */
public class VectorMarkerSymbolElement {
    /**
     * Constructs a vector marker symbol element.
     *
     * @param geometry The symbol element geometry.
     * @param multilayerSymbol The symbol element multilayer symbol.
     */
    public constructor(
        geometry: Geometry,
        multilayerSymbol: MultilayerSymbol
    ): this(CoreVectorMarkerSymbolElement(geometry.coreGeometry, multilayerSymbol.coreMultilayerSymbol)) {
        // Keep the caller's own wrappers so the getters return these instances instead of building
        // new ones from the core element.
        this._geometry = geometry
        this._multilayerSymbol = multilayerSymbol
    }

    /**
     * Gets the geometry.
     */
    private var _geometry: Geometry? = null
    /**
     * On the first read, the core geometry is wrapped and cached. If the conversion gives null,
     * nothing is cached, so the next read converts again.
     */
    public var geometry: Geometry?
        get() = _geometry
            ?: Geometry.Factory.convertToPublic(coreVectorMarkerSymbolElement.geometry).also {
                _geometry = it
            }
        set(value) {
            // The cache and the core element are updated together so they stay in step. Setting
            // null clears both.
            _geometry = value
            coreVectorMarkerSymbolElement.geometry = value?.coreGeometry
        }

    /**
     * Gets the multilayer symbol.
     */
    private var _multilayerSymbol: MultilayerSymbol? = null
    /**
     * This getter caches the same way as the geometry getter. A null conversion is not cached.
     */
    public var multilayerSymbol: MultilayerSymbol?
        get() = _multilayerSymbol
            ?: MultilayerSymbol.Factory.convertToPublic(coreVectorMarkerSymbolElement.symbol).also {
                _multilayerSymbol = it
            }
        set(value) {
            _multilayerSymbol = value
            coreVectorMarkerSymbolElement.symbol = value?.coreMultilayerSymbol
        }

    internal val coreVectorMarkerSymbolElement: CoreVectorMarkerSymbolElement

    internal object Factory : WrappingFactory<CoreVectorMarkerSymbolElement, VectorMarkerSymbolElement>(
        ::VectorMarkerSymbolElement
    )

    /**
     * Wrapping an existing core element leaves both caches empty, so the getters fill them from
     * the core element on first read.
     */
    internal constructor(coreVectorMarkerSymbolElement: CoreVectorMarkerSymbolElement) {
        this.coreVectorMarkerSymbolElement = coreVectorMarkerSymbolElement
    }
}
