package com.sytenix.mapping.layers

import com.sytenix.geometry.LinearUnit
import com.sytenix.internal.jni.CoreIntegratedMeshLayer
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.Item

/**
 * A layer constructed from the URI of an integrated mesh service or from a portal item.
 */
public class IntegratedMeshLayer(
    internal val coreIntegratedMeshLayer: CoreIntegratedMeshLayer,
    addToCache: Boolean
) : Layer(coreIntegratedMeshLayer) {

    /**
     * Caching maps this core object to this wrapper, so a later convertToPublic on the same core
     * returns this instance rather than a new one. The public constructors always pass true.
     */
    init {
        if (addToCache) {
            Factory.cache(coreIntegratedMeshLayer, this)
        }
    }

    /**
     * Creates an IntegratedMeshLayer.
     */
    public constructor(item: Item) : this(CoreIntegratedMeshLayer(item.coreItem), true) {
        // Set after the primary constructor so the item passed in is kept, not a wrapper rebuilt
        // from the core item.
        _item = item
    }

    /**
     * Creates an IntegratedMeshLayer with the REST endpoint URI.
     *
     * [uri] string URI to the REST endpoint.
     */
    public constructor(uri: String) : this(CoreIntegratedMeshLayer(uri), true)

    /** The URI of the IntegratedMeshLayer service. */
    public val uri: String get() = coreIntegratedMeshLayer.getURI()

    /** The altitude offset of the IntegratedMeshLayer. */
    public var altitudeOffset: Double
        get() = coreIntegratedMeshLayer.getAltitudeOffset()
        set(value) = coreIntegratedMeshLayer.setAltitudeOffset(value)

    /**
     * Cache for altitudeUnit. It is filled on the first read and replaced by every write.
     */
    private var _altitudeUnit: LinearUnit? = null

    /** The altitude unit of the IntegratedMeshLayer. */
    internal var altitudeUnit: LinearUnit
        get() {
            // On the first read, the core unit is converted and cached. The !! requires the core
            // layer to always report a unit.
            return _altitudeUnit ?: return LinearUnit.Factory.convertToPublic(
                coreIntegratedMeshLayer.getAltitudeUnit()
            )!!.also { _altitudeUnit = it }
        }
        set(value) {
            // The cache is updated together with the core value, so the getter returns the set
            // value without converting again.
            _altitudeUnit = value
            coreIntegratedMeshLayer.setAltitudeUnit(value.coreLinearUnit)
        }

    /**
     * Converting through Factory caches the new wrapper against the cloned core object.
     */
    public override fun clone(): IntegratedMeshLayer {
        val clonedIntegratedMeshLayer = coreIntegratedMeshLayer.clone() as CoreIntegratedMeshLayer
        return Factory.convertToPublic(clonedIntegratedMeshLayer)!!
    }

    /**
     * A factory class for creating instances of [IntegratedMeshLayer].
     *
     */
    public object Factory : WrapperCachingFactory<CoreIntegratedMeshLayer, IntegratedMeshLayer>({ core, addToCache ->
        IntegratedMeshLayer(core, addToCache)
    })
}
