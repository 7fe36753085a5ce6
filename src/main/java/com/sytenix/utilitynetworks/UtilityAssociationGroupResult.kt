package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssociationGroupResult
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents a group used to define a collection of UtilityAssociationResults.
 */
public class UtilityAssociationGroupResult internal constructor(
    internal val coreUtilityAssociationGroupResult: CoreUtilityAssociationGroupResult
) {
    /**
     * Read-only property that returns the list of association results in the group.
     */
    public val associationResults: List<UtilityAssociationResult>
        get() = coreUtilityAssociationGroupResult.associationResults.convertToPublic()

    /**
     * Read-only property that returns the name of the group.
     */
    public val name: String
        get() = coreUtilityAssociationGroupResult.name

    /**
     * Uses the one-argument constructor; this class keeps no cached fields, so every read of
     * associationResults converts the core list again.
     */
    internal object Factory : WrappingFactory<
        CoreUtilityAssociationGroupResult,
        UtilityAssociationGroupResult
        >(::UtilityAssociationGroupResult)
}
