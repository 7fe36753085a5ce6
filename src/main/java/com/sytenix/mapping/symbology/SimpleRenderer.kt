package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSimpleRenderer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A simple renderer with one symbol. This means that all features in a layer are symbolized with the same symbol. For example,
 * a ParkSymbol for a point layer of parks in a city.
 */
public class SimpleRenderer internal constructor(internal val coreSimpleRenderer: CoreSimpleRenderer, addToCache: Boolean): Renderer(coreSimpleRenderer) {

    /**
     * Holds the public wrapper for symbol, so reads return either the object the caller set or the
     * first one converted from the core renderer.
     */
    private var _symbol: Symbol? = null

    init {
        if (addToCache) {
            SimpleRenderer.Factory.cache(coreSimpleRenderer, this)
        }
    }

    /**
     * The constructor for a [SimpleRenderer] instance.
     * The optional [symbol] argument is the resource that is to be rendered.
     *
     * @param symbol that is to be used during the render
     */
    public constructor(symbol: Symbol? = null) : this(CoreSimpleRenderer(symbol?.coreSymbol), true) {
        // This runs after the init block has cached this renderer. Seeding the symbol cache makes
        // the getter return the caller's own Symbol rather than a new wrapper. A null symbol
        // leaves the getter to convert from the core renderer.
        _symbol = symbol
    }

    /**
     * Returns a copy of this renderer, created from a clone of the underlying CoreSimpleRenderer.
     */
    override fun clone(): SimpleRenderer {
        return coreSimpleRenderer.clone().let { SimpleRenderer.Factory.convertToPublic(it as CoreSimpleRenderer)!! }
    }

    /**
     * The description of the renderer.
     */
    public var description: String
        get() = coreSimpleRenderer.description
        set(value) { coreSimpleRenderer.description = value }

    /**
     * The label of the renderer.
     */
    public var label: String
        get() = coreSimpleRenderer.label
        set(value) { coreSimpleRenderer.label = value }

    /**
     * The symbol that is used for the renderer.
     */
    public var symbol: Symbol?
        get() = _symbol ?: Symbol.Factory.convertToPublic(coreSimpleRenderer.symbol).also { _symbol = it }
        set(value) {
            // A null symbol clears both the cached wrapper and the core renderer's symbol.
            _symbol = value
            coreSimpleRenderer.symbol = value?.coreSymbol
        }

    /**
     * Instantiates a [SimpleRenderer] object as defined by the underlying CoreSimpleRenderer.
     */
    public object Factory : WrapperCachingFactory<CoreSimpleRenderer, SimpleRenderer>(::SimpleRenderer)
}
