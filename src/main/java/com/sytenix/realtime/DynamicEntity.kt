package com.sytenix.realtime

import com.sytenix.geometry.Geometry
import com.sytenix.internal.collections.MutableDictionaryImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreDynamicEntity
import com.sytenix.internal.jni.CoreDynamicEntityChangedCallbackListener
import com.sytenix.internal.wrapping.WrapperCachingFactory
import com.sytenix.mapping.GeoElement
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Represents a unique real-world object being tracked in a data source. Each Dynamic Entity has a unique entity ID.
 *
 * Observation data from a provider is used to maintain a DynamicEntity.
 */
public class DynamicEntity
/**
 * With addToCache false the wrapper is not registered in the factory cache, but the change
 * callback is still attached to the core object.
 */
internal constructor(
    internal val coreDynamicEntity: CoreDynamicEntity, addToCache: Boolean = true,
) : GeoElement {

    /**
     * Attributes key-value pairs, contained in a Map.
     */
    private var _attributes: MutableDictionaryImpl<String, Any>? = null

    override val attributes: Map<String, Any>
        get() {
            _attributes?.let { return it }
            // Converted once and cached until the change callback clears it, so repeated reads
            // between observations share one map.
            return coreDynamicEntity.getAttributes().convertToPublic<String, Any>().also {
                _attributes = it
            }
        }

    /** The geometry of the DynamicEntity. */
    override val geometry: Geometry?
        get() = _geometry ?: Geometry.Factory.convertToPublic(coreDynamicEntity.getGeometry()).also {
            // Only a non-null result is cached; while the core geometry is null, every read
            // converts again.
            _geometry = it
        }

    /** The geometry of the DynamicEntity. */
    private var _geometry: Geometry? = null

    /** The unique identifier of the dynamic entity. */
    public val id: Long
        get() = coreDynamicEntity.getEntityId()

    /** The most recent observation of the dynamic entity. */
    public val latestObservation: DynamicEntityObservation?
        get() = DynamicEntityObservation.Factory.convertToPublic(coreDynamicEntity.getLatestObservation())

    /** Flow that emits events when dynamic entity changed.
     *  Contains the received observation and the purged observation (if any). */
    private val _dynamicEntityChangedEvent = MutableSharedFlow<DynamicEntityChangedInfo>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // With Int.MAX_VALUE extra capacity and DROP_OLDEST, tryEmit never suspends or fails. There is
    // no replay, so changes emitted before a collector subscribes are not delivered to it.
    public val dynamicEntityChangedEvent: SharedFlow<DynamicEntityChangedInfo> = _dynamicEntityChangedEvent.asSharedFlow()

    /** Retrieves a list of observations for this dynamic entity, at most [maximumObservations] of them. */
    public fun getObservations(maximumObservations: Int): List<DynamicEntityObservation> =
        coreDynamicEntity.getObservations(maximumObservations).convertToPublic()

    /**
     * Listens for changes to the Core DynamicEntity.
     */
    private val dynamicEntityChangedEventCallbackListener = CoreDynamicEntityChangedCallbackListener { dynamicEntityChangedInfo ->
        _attributes = null
        // Caches are cleared before emitting, so a collector reading attributes or geometry from
        // inside the event sees the new values.
        _geometry = null
        // Throws if the core change info cannot be converted.
        _dynamicEntityChangedEvent.tryEmit(DynamicEntityChangedInfo.Factory.convertToPublic(dynamicEntityChangedInfo)!!)
    }

    init {
        if (addToCache) {
            // Registered so the factory hands back this same instance for this core object.
            Factory.cache(coreDynamicEntity, this)
        }
        // The listener property is declared above this init block, so it is already initialised
        // here. Moving this block above it would pass null.
        coreDynamicEntity.setDynamicEntityChangedEventCallback(dynamicEntityChangedEventCallbackListener)
    }

    /**
     * Factory to create [DynamicEntity] objects from [CoreDynamicEntity] objects.
     */
    internal object Factory :
        WrapperCachingFactory<CoreDynamicEntity, DynamicEntity>(::DynamicEntity)
}
