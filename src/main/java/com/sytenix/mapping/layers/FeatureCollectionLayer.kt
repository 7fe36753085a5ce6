package com.sytenix.mapping.layers

import com.sytenix.data.FeatureCollection
import com.sytenix.internal.collections.ObservableListFlow
import com.sytenix.internal.jni.CoreFeatureCollectionLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import java.util.Objects
import kotlinx.coroutines.flow.StateFlow

/**
 * A [Layer] that wraps a [CoreFeatureCollectionLayer] and exposes its [FeatureCollection] and
 * the layers it contains.
 */
public class FeatureCollectionLayer : Layer {
    public object Factory :
        WrapperCachingFactory<CoreFeatureCollectionLayer, FeatureCollectionLayer>(
            ::FeatureCollectionLayer
        )

    /**
     * Creates a [FeatureCollectionLayer] from a feature collection.
     *
     * @param featureCollection the [FeatureCollection] to use to instantiate the feature layer
     */
    public constructor(featureCollection: FeatureCollection) : this(
        CoreFeatureCollectionLayer(featureCollection.coreFeatureCollection), true
    ) {
        /**
         * Keeping the caller's object means the getter returns this same instance instead of
         * wrapping the core collection again.
         */
        _featureCollection = featureCollection
    }

    /** The public [FeatureCollection] for this [FeatureCollectionLayer]. */
    private var _featureCollection: FeatureCollection? = null
    public val featureCollection: FeatureCollection
        get() {
            _featureCollection?.let { return it }
            // Wrapped on first read, then stored so later reads return the same wrapper. The !!
            // throws if the conversion yields null.
            return FeatureCollection.Factory.convertToPublic(coreFeatureCollectionLayer.featureCollection)!!
                .also { _featureCollection = it }
        }

    internal fun getCoreFeatureCollectionLayer(): CoreFeatureCollectionLayer =
        coreFeatureCollectionLayer

    /** The list of all layers in this [FeatureCollectionLayer]. */
    public val layers: StateFlow<List<FeatureLayer>> by lazy {
        // Built once, on first access. Throws NullPointerException if the core layer has no layer
        // list.
        ObservableListFlow<FeatureLayer>(Objects.requireNonNull(coreFeatureCollectionLayer.layers))
    }

    /**
     * The !! throws if the factory returns null for the cloned core.
     */
    override fun clone(): FeatureCollectionLayer =
        Factory.convertToPublic(getCoreFeatureCollectionLayer().clone() as CoreFeatureCollectionLayer)!!

    private val coreFeatureCollectionLayer: CoreFeatureCollectionLayer

    internal constructor(coreFeatureCollectionLayer: CoreFeatureCollectionLayer, addToCache: Boolean) : super(
        coreFeatureCollectionLayer
    ) {
        this.coreFeatureCollectionLayer = coreFeatureCollectionLayer
        if (addToCache) {
            // Only when addToCache is true is this wrapper registered against its core layer.
            Factory.cache(this.coreFeatureCollectionLayer, this)
        }
    }
}
