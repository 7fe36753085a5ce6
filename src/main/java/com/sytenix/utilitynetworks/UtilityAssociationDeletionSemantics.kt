package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationDeletionSemantics
import unnamed.ErrorReporter

/**
 * Represents deletion semantics on an asset type. Deletion semantics dictate how associations on
 * a source feature should behave when it is deleted. They can be retrieved from the source's
 * [UtilityAssetType].
 */
public sealed class UtilityAssociationDeletionSemantics(internal val coreUtilityAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics) {
    /**
     * The source feature does not properly handle the association, it will remain having dangling association records.
     */
    public object None : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.NONE)

    /**
     * The source feature should be deleted and associations should be removed.
     */
    public object Cascade : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.CASCADE)

    /**
     * The source feature should only be deleted if there are no associations.
     */
    public object Restricted : UtilityAssociationDeletionSemantics(CoreUtilityAssociationDeletionSemantics.RESTRICTED)

    /**
     * Maps each known core value to its singleton object; any other value is reported through
     * ErrorReporter and gives null, which is why UtilityAssetType.associationDeletionSemantics is
     * nullable.
     */
    internal object Factory {
        fun convertToPublic(coreAssociationDeletionSemantics: CoreUtilityAssociationDeletionSemantics): UtilityAssociationDeletionSemantics? = when (coreAssociationDeletionSemantics) {
            CoreUtilityAssociationDeletionSemantics.NONE -> None
            CoreUtilityAssociationDeletionSemantics.CASCADE -> Cascade
            CoreUtilityAssociationDeletionSemantics.RESTRICTED -> Restricted
            else -> {
                ErrorReporter.report("Could not convert internal CoreUtilityAssociationDeletionSemantics enum value to public type.")
                null
            }
        }
    }
}
