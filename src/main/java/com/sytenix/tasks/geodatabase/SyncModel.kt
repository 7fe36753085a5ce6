package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncModel
import unnamed.ErrorReporter

/**
 * Defines the types of hierarchical data models used for data synchronization.
 */
public sealed class SyncModel(
    internal val coreSyncModel: CoreSyncModel
) {

    /**
     * Maps each core sync model to its single public object, so a given core value always yields
     * the same instance.
     */
    internal object Factory {
        fun convertToPublic(coreSyncModel: CoreSyncModel): SyncModel =
            when (coreSyncModel) {
                CoreSyncModel.NONE -> None
                CoreSyncModel.GEODATABASE -> Geodatabase
                CoreSyncModel.LAYER -> Layer
                else -> {
                    // Any core value without a public object here goes to the error reporter
                    // rather than to a default such as None.
                    ErrorReporter.reportError("Could not convert internal CoreSyncModel enum value to public type.")
                }
            }

    }

    /**
     * Geodatabase sync model.
     */
    public object Geodatabase : SyncModel(CoreSyncModel.GEODATABASE)

    /**
     * Layer sync model.
     */
    public object Layer : SyncModel(CoreSyncModel.LAYER)

    /**
     * The sync model has not been specified.
     */
    public object None : SyncModel(CoreSyncModel.NONE)
}
