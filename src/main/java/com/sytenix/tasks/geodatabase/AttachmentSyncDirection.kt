package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreAttachmentSyncDirection

/**
 * Identifies the options for synchronizing related records and attachments between replicas during sync.
 */
public sealed class AttachmentSyncDirection private constructor(internal val coreAttachmentSyncDirection: CoreAttachmentSyncDirection) {

    /**
     * Related records and attachments will be sent from replica to geodatabase and retrieved from geodatabase to replica.
     */
    public object Bidirectional : AttachmentSyncDirection(CoreAttachmentSyncDirection.BIDIRECTIONAL)

    /**
     * Choosing no related records or attachments will be synced.
     */
    public object None : AttachmentSyncDirection(CoreAttachmentSyncDirection.NONE)

    /**
     * Related records and attachments will be sent one way from replica to geodatabase.
     */
    public object Upload : AttachmentSyncDirection(CoreAttachmentSyncDirection.UPLOAD)

    /**
     * Maps each core value back to its singleton object, so the objects read from a getter can be
     * compared by identity.
     */
    internal object Factory {
        fun convertToPublic(coreAttachmentSyncDirection: CoreAttachmentSyncDirection): AttachmentSyncDirection {
            return when (coreAttachmentSyncDirection) {
                CoreAttachmentSyncDirection.NONE -> None
                CoreAttachmentSyncDirection.UPLOAD -> Upload
                CoreAttachmentSyncDirection.BIDIRECTIONAL -> Bidirectional
                else -> {
                    // A core value with no matching object throws IllegalStateException instead of
                    // falling back to a default.
                    error("Could not convert internal CoreAttachmentSyncDirection enum value to public type.")
                }
            }
        }
    }
}
