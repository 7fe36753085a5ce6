package com.sytenix.tasks.offlinemaptask

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreOfflineMapSyncParameters
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.tasks.geodatabase.SyncDirection

/**
 * Offline map parameters for [OfflineMapSyncJob].
 *
 * @see SyncDirection
 * @see PreplannedScheduledUpdatesOption
 * @see OfflineMapSyncJob
 */
public class OfflineMapSyncParameters(
    internal val coreOfflineMapSyncParameters: CoreOfflineMapSyncParameters
) {
    /**
     * Starts from a new core parameters object, so every property begins at the core's default.
     */
    public constructor() : this(CoreOfflineMapSyncParameters())

    /**
     * Direction of the sync.
     */
    public var syncDirection: SyncDirection
        get() = SyncDirection.Factory.convertToPublic(coreOfflineMapSyncParameters.syncDirection)
        set(value) {
            // Each setter writes straight to the core object and each getter reads from it. The
            // wrapper holds no copy, so changes show in anything sharing that core object.
            coreOfflineMapSyncParameters.syncDirection = value.coreSyncDirection
        }

    /**
     * Whether to roll back the local edits if errors arise when syncing.
     */
    public var rollbackOnFailure: Boolean
        get() = coreOfflineMapSyncParameters.rollbackOnFailure
        set(value) {
            coreOfflineMapSyncParameters.rollbackOnFailure = value
        }

    /**
     * Whether to reconcile branch version before syncing edits.
     */
    public var reconcileBranchVersion: Boolean
        get() = coreOfflineMapSyncParameters.reconcileBranchVersion
        set(value) {
            coreOfflineMapSyncParameters.reconcileBranchVersion = value
        }

    /**
     * Controls whether the existing geodatabase deltas are preserved or deleted.
     */
    public var keepGeodatabaseDeltas: Boolean
        get() = coreOfflineMapSyncParameters.keepGeodatabaseDeltas
        set(value) {
            coreOfflineMapSyncParameters.keepGeodatabaseDeltas = value
        }

    /**
     * The scheduled updates option for preplanned map areas.
     */
    public var preplannedScheduledUpdatesOption: PreplannedScheduledUpdatesOption
        get() = PreplannedScheduledUpdatesOption.Factory.convertToPublic(
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption
        )!!
        set(value) {
            // The public option is mapped to its core value before storing. Reading the property
            // converts it back.
            coreOfflineMapSyncParameters.preplannedScheduledUpdatesOption =
                value.corePreplannedScheduledUpdatesOption
        }

    /**
     * Wraps [CoreOfflineMapSyncParameters] objects.
     */
    internal object Factory :
        WrappingFactory<CoreOfflineMapSyncParameters, OfflineMapSyncParameters>(::OfflineMapSyncParameters)
}

/**
 * Wraps these parameters as a CoreElement for core APIs that take generic elements.
 */
internal val OfflineMapSyncParameters.coreElementForOfflineMapSyncParameters: CoreElement
    get() = CoreElement.fromOfflineMapSyncParameters(coreOfflineMapSyncParameters)
