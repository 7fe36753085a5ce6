package com.sytenix.tasks.geodatabase

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreSyncGeodatabaseParameters
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Parameters used to accomplish the geodatabase synchronization process.
 *
 * There are two modes for geodatabase synchronization: [one-way (download/upload)][SyncDirection.Download]
 * and [bidirectional][SyncDirection.Bidirectional].
 */
public class SyncGeodatabaseParameters internal constructor(
    internal val coreSyncGeodatabaseParameters: CoreSyncGeodatabaseParameters
) {

    /**
     * New parameters start with whatever defaults the core object sets.
     */
    public constructor() : this(CoreSyncGeodatabaseParameters())

    /**
     * Specifies whether the geodatabase deltas should be kept.
     */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreSyncGeodatabaseParameters.keepGeodatabaseDeltas
        set(value) {
            // Writes straight to the core parameters. The getter reads them back, so this wrapper
            // keeps no copy of the value.
            coreSyncGeodatabaseParameters.keepGeodatabaseDeltas = value
        }

    /**
     * Converted on the first read and then kept, so every later read returns the same list
     * instance.
     */
    private var _layerOptions: MutableListImpl<SyncLayerOption>? = null

    /**
     * The list of layers that should be synchronized along with each layer's desired sync
     * direction.
     */
    public val layerOptions: MutableList<SyncLayerOption>
        get() = _layerOptions ?: coreSyncGeodatabaseParameters.layerOptions.convertToPublic<SyncLayerOption>()
            .also { _layerOptions = it }

    /**
     * Specifies whether the branch version should be reconciled.
     */
    public var reconcileBranchVersion: Boolean
        get() = coreSyncGeodatabaseParameters.reconcileBranchVersion
        set(value) {
            // Writes straight to the core parameters, like the other setters.
            coreSyncGeodatabaseParameters.reconcileBranchVersion = value
        }

    /**
     * Specifies if the changes made locally should be rolled back on failure.
     */
    public var shouldRollbackOnFailure: Boolean
        get() =  coreSyncGeodatabaseParameters.rollbackOnFailure
        set(value) {
            // The public name shouldRollbackOnFailure maps to the core property rollbackOnFailure.
            coreSyncGeodatabaseParameters.rollbackOnFailure = value
        }

    /**
     * The direction of geodatabase synchronization.
     *
     * Setting this property indicates whether to send local geodatabase changes to the
     * server, retrieve server changes into the local geodatabase, or perform a bi-directional sync.
     */
    public var geodatabaseSyncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreSyncGeodatabaseParameters.geodatabaseSyncDirection)
        set(value) {
            // Stores the core enum held by the sealed object. The getter converts it back and
            // throws for a core value that has no matching SyncDirection.
            coreSyncGeodatabaseParameters.geodatabaseSyncDirection = value.coreSyncDirection
        }

    /**
     * Wraps existing core parameters through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreSyncGeodatabaseParameters,
            SyncGeodatabaseParameters>(::SyncGeodatabaseParameters)
}
