package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreSyncDirection

/**
 * Options for synchronization of edits between the server and a local geodatabase.
 */
public sealed class SyncDirection private constructor(
    internal val coreSyncDirection: CoreSyncDirection
) {
    /**
     * Performs a bidirectional synchronization of edits between the server and the local geodatabase.
     */
    public object Bidirectional : SyncDirection(CoreSyncDirection.BIDIRECTIONAL)

    /**
     * Performs a download of only edits from the server to the local geodatabase.
     */
    public object Download : SyncDirection(CoreSyncDirection.DOWNLOAD)

    /**
     * No synchronization of edits will be performed.
     */
    public object None : SyncDirection(CoreSyncDirection.NONE)

    /**
     * Performs an upload of only edits from the local geodatabase to the server.
     */
    public object Upload : SyncDirection(CoreSyncDirection.UPLOAD)

    /**
     * Each public object holds its matching core value, so this conversion followed by
     * coreSyncDirection returns the value it started from.
     */
    internal object Factory {
        /**
         * Converts the internal [coreSyncDirection] to a type [SyncDirection]. Throws if
         * conversion failed.
         */
        fun convertToPublic(coreSyncDirection: CoreSyncDirection): SyncDirection =
            when (coreSyncDirection) {
                // These four branches must match the four objects. Any other core value reaches
                // error() and throws IllegalStateException, which the getters that use this
                // conversion pass on.
                CoreSyncDirection.NONE -> None
                CoreSyncDirection.DOWNLOAD -> Download
                CoreSyncDirection.UPLOAD -> Upload
                CoreSyncDirection.BIDIRECTIONAL -> Bidirectional
                else -> error("Could not convert internal CoreSyncDirection enum value to public type.")
            }
    }
}
