package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncLayerOption
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the sync direction for an individual layer for geodatabase synchronization.
 */
public class SyncLayerOption internal constructor(
    internal val coreSyncLayerOption: CoreSyncLayerOption
) {
    /**
     * The layer ID.
     */
    public var layerId: Long
        get() = coreSyncLayerOption.layerId
        set(value) {
            // Writes through to the core option. The default constructor uses layer ID 0.
            coreSyncLayerOption.layerId = value
        }

    /**
     * The sync direction for the layer.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreSyncLayerOption.syncDirection)
        set(value) {
            // Stores the core enum of the chosen object. The getter throws if the core holds a
            // value with no matching SyncDirection.
            coreSyncLayerOption.syncDirection = value.coreSyncDirection
        }

    /**
     * Creates a new [SyncLayerOption] with the specified [layerId].
     */
    public constructor(layerId: Long = 0) : this(CoreSyncLayerOption(layerId))

    /**
     * Creates a [SyncLayerOption] with the specified [layerId] and [syncDirection].
     */
    public constructor(layerId: Long, syncDirection: SyncDirection) :
            this(CoreSyncLayerOption(layerId, syncDirection.coreSyncDirection))

    /**
     * Returns a clone of this [SyncLayerOption].
     */
    public fun clone(): SyncLayerOption = Factory.convertToPublic(coreSyncLayerOption.clone()) as SyncLayerOption

    /**
     * clone passes the core object's clone through this Factory and casts the result to
     * SyncLayerOption.
     */
    internal object Factory :
        WrappingFactory<CoreSyncLayerOption, SyncLayerOption>(::SyncLayerOption)
}
