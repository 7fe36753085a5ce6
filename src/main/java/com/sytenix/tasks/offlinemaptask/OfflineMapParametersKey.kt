package com.sytenix.tasks.offlinemaptask

import com.sytenix.data.ServiceFeatureTable
import com.sytenix.internal.jni.CoreOfflineMapParametersKey
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.layers.Layer
import com.sytenix.utilitynetworks.UtilityNetwork

/**
 * This class serves as a key for overrides of offline map parameters that are
 * associated with a `Layer`, `ServiceFeatureTable`, or `UtilityNetwork`.
 */
public class OfflineMapParametersKey internal constructor(internal val coreOfflineMapParametersKey: CoreOfflineMapParametersKey, addToCache: Boolean) {

    init {
        // The public constructors pass true, which registers this wrapper against its core key in
        // the Factory cache.
        if (addToCache) Factory.cache(coreOfflineMapParametersKey, this)
    }

    /**
     * Initializes an `OfflineMapParametersKey` that serves as a key for overrides of an
     * `GenerateOfflineMapParameters` associated with the specified `Layer`.
     */
    public constructor(layer: Layer) : this(CoreOfflineMapParametersKey(layer.coreLayer), true)

    /**
     * Initializes an `OfflineMapParametersKey` that serves as a key for overrides of an
     * `GenerateOfflineMapParameters` associated with the specified `ServiceFeatureTable`.
     */
    public constructor(table: ServiceFeatureTable) : this(CoreOfflineMapParametersKey(table.coreServiceFeatureTable), true)

    /**
     * Initializes an `OfflineMapParametersKey` that serves as a key for overrides of an
     * `GenerateOfflineMapParameters` associated with the specified `UtilityNetwork`.
     */
    public constructor(utilityNetwork: UtilityNetwork) : this(CoreOfflineMapParametersKey(utilityNetwork.coreUtilityNetwork), true)

    /**
     * Creates a clone of this offline map parameters key.
     */
    public fun clone(): OfflineMapParametersKey {
        // The clone's core key is wrapped through the Factory. The cast throws if that returns
        // null or another type.
        return Factory.convertToPublic(coreOfflineMapParametersKey.clone()) as OfflineMapParametersKey
    }

    /**
     * Whether the current instance is equal to another instance.
     *
     * @param other to compare the current instance to
     * @return `true` if equal. `false` otherwise.
     */
    override fun equals(other: Any?): Boolean =
        when {
            (other != null && other is OfflineMapParametersKey) -> {
                // Equality goes by the core keys, not by wrapper identity, so two distinct
                // wrappers are equal whenever their core keys compare equal.
                coreOfflineMapParametersKey == other.coreOfflineMapParametersKey
            }

            else -> {
                // Null and objects of any other type are never equal to a key.
                false
            }
        }

    /**
     * URL of the service representing the layer or table, or `null` if there is none.
     */
    public val serviceUrl: String?
        get() = coreOfflineMapParametersKey.serviceURL

    /**
     * The type of offline map parameters this key refers to.
     */
    public val type: OfflineMapParametersType?
        get() = OfflineMapParametersType.Factory.convertToPublic(coreOfflineMapParametersKey.type)

    /**
     * Taken from the core key, like equals, so equal keys hash alike and can be used in hash-based
     * maps and sets.
     */
    override fun hashCode(): Int =
        coreOfflineMapParametersKey.hash().toInt()


    /**
     * This factory also keeps a cache of wrappers, filled by the init block.
     */
    public object Factory : WrapperCachingFactory<CoreOfflineMapParametersKey, OfflineMapParametersKey>(::OfflineMapParametersKey)
}
