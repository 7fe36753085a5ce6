/*
 * Mirrors the native utility network sync mode as a sealed class with three singleton objects,
 * each holding the core value it wraps. Factory.convertToPublic maps a core value to its
 * singleton, and internal code reads coreUtilityNetworkSyncMode to go back the other way.
 */
package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreUtilityNetworkSyncMode
import unnamed.ErrorReporter

/**
 * Defines the sync mode for a utility network.
 */
public sealed class UtilityNetworkSyncMode(
    internal val coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode
) {
    internal object Factory {
        /**
         * Each mode is a singleton, so a core value always maps to the same object:
         * SYNCSYSTEMTABLES gives the one SyncSystemTables instance, which can be compared by
         * identity.
         */
        fun convertToPublic(coreUtilityNetworkSyncMode: CoreUtilityNetworkSyncMode): UtilityNetworkSyncMode =
            when (coreUtilityNetworkSyncMode) {
                CoreUtilityNetworkSyncMode.NONE -> None
                CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES -> SyncSystemTables
                CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES -> SyncSystemAndTopologyTables
                else -> {
                    // A core value with no public object ends here, and reportError's result is
                    // returned in place of a sync mode.
                    ErrorReporter.reportError("Could not convert internal CoreUtilityNetworkSyncMode enum value to public type.")
                }
            }
    }

    /**
     * No utility network sync mode.
     */
    public object None : UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.NONE)

    /**
     * Sync the system tables.
     */
    public object SyncSystemTables : UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMTABLES)

    /**
     * Sync the system tables and the topology tables.
     */
    public object SyncSystemAndTopologyTables :
        UtilityNetworkSyncMode(CoreUtilityNetworkSyncMode.SYNCSYSTEMANDTOPOLOGYTABLES)
}
