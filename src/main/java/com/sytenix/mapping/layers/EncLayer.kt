package com.sytenix.mapping.layers

import com.sytenix.hydrography.EncCell
import com.sytenix.hydrography.EncFeature
import com.sytenix.internal.jni.CoreENCLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A layer that displays ENC hydrographic data.
 *
 * @see com.sytenix.hydrography.EncCell
 */
public class EncLayer
/**
 * addToCache is true only from the public constructor. Factory-built wrappers have the cache
 * registration done by the factory.
 */
internal constructor(
    internal val coreEncLayer: CoreENCLayer,
    addToCache: Boolean
) : Layer(coreEncLayer) {

    // Wrappers created here have no preset cell, so getCell fetches it from the core layer.
    internal object Factory : WrapperCachingFactory<CoreENCLayer, EncLayer>(::EncLayer)
    private var _cell: EncCell? = null


    init {
        if (addToCache) {
            // Runs before the secondary constructor body, so the wrapper is cached before _cell is
            // set.
            Factory.cache(coreEncLayer, this)
        }
    }
    /**
     * The layer is constructed using the provided ENC cell.
     *
     * @param encCell the provided ENC cell
     */
    public constructor(encCell: EncCell) : this(CoreENCLayer(encCell.coreEncCell), true) {
        // Keeps the caller's cell so getCell returns that same instance.
        this._cell = encCell
    }

    /**
     *  Clears the current feature selection.
     */
    public fun clearSelection(): Unit {
        coreEncLayer.clearSelection()
    }

    /**
     * Creates a copy of the ENC layer.
     *
     * @return A clone of this ENC layer.
     */
    override fun clone(): EncLayer {
        // The clone is a new core layer wrapped by Factory, so its cell is fetched lazily.
        return Factory.convertToPublic(coreEncLayer.clone() as CoreENCLayer) as EncLayer
    }

    /**
     * The [EncCell] used by the layer. To set an ENC cell on the layer, use the constructor method.
     *
     * @see EncCell
     */
    public fun getCell(): EncCell {
        // The !! throws NullPointerException if the core layer has no cell.
        return _cell ?: EncCell.Factory.convertToPublic(coreEncLayer.cell)!!.also {
            _cell = it
        }
    }

    /**
     * Selects the given feature.
     *
     * @param encFeature the object that represents the feature to select
     */
    public fun selectFeature(encFeature: EncFeature): Unit {
        coreEncLayer.selectFeature(encFeature.coreEncFeature)
    }




}
