package com.sytenix.mapping.layers

import com.sytenix.arcgisservices.TimeAware
import com.sytenix.arcgisservices.TimeAwareImpl
import com.sytenix.internal.jni.CoreRasterLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item
import com.sytenix.mapping.popup.PopupSource
import com.sytenix.mapping.popup.PopupSourceImpl
import com.sytenix.mapping.symbology.raster.RasterRenderer
import com.sytenix.raster.Raster

/**
 * Displays a raster and can be 2D or 3D.
 */
public class RasterLayer internal constructor(
    internal val coreRasterLayer: CoreRasterLayer,
    addToCache: Boolean
) :
    ImageAdjustmentLayer(coreRasterLayer),
    PopupSource by PopupSourceImpl(coreRasterLayer),
    TimeAware by TimeAwareImpl(coreRasterLayer) {

    /**
     * Create a [RasterLayer] from an [item].
     */
    public constructor(item: Item) : this(CoreRasterLayer(item.coreItem), true) {
        _item = item
    }

    /**
     * Create a [RasterLayer] from a [raster].
     */
    public constructor(raster: Raster) : this(CoreRasterLayer(raster.coreRaster), true) {
        // This body runs after all property initializers, so the null initializer of _raster
        // cannot replace the caller's raster.
        _raster = raster
    }

    /**
     * Create a clone of this RasterLayer.
     */
    public override fun clone(): RasterLayer = Factory.convertToPublic(coreRasterLayer.clone() as CoreRasterLayer)!!

    /**
     * The raster backing the raster layer.
     */
    private var _raster: Raster? = null
    /**
     * The first read wraps the core raster and stores it, so later reads return the same Raster
     * object.
     */
    public val raster: Raster
        get() = _raster ?: Raster.Factory.convertToPublic(coreRasterLayer.raster)!!.also { _raster = it }

    /**
     * Renderer used to render the Raster onto the Raster Layer.
     */
    private var _renderer: RasterRenderer? = null
    public var renderer: RasterRenderer?
        get() = _renderer ?: RasterRenderer.Factory.convertToPublic(coreRasterLayer.renderer).also { _renderer = it }
        set(value) {
            _renderer = value
            // Setting null clears the renderer on the core layer as well as the stored wrapper.
            coreRasterLayer.renderer = value?.coreRasterRenderer
        }

    // finally add this instance of the RasterLayer and its corresponding SDK layer
    // to the factory's cache.
    init {
        // Registration only happens when addToCache is true, which every public constructor
        // passes.
        if (addToCache) Factory.cache(coreRasterLayer, this)
    }

    internal object Factory : WrapperCachingFactory<CoreRasterLayer, RasterLayer>(::RasterLayer)
}
