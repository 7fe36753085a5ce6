package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreOwnershipBasedAccessControlInfo
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents information about ownership-based access control mode, which adds an `OwnerId`
 * field to the schema that will be used to store the owner of each feature during feature
 * creation.
 */
public class OwnershipBasedAccessControlInfo internal constructor(internal val coreOwnershipBasedAccessControlInfo: CoreOwnershipBasedAccessControlInfo) {

    /**
     * Whether or not anonymous users can delete features.
     */
    public val allowAnonymousToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToDelete

    /**
     * Whether or not anonymous users can update features.
     */
    public val allowAnonymousToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowAnonymousToUpdate

    /**
     * Whether or not non-owners can delete features.
     */
    public val allowOthersToDelete: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToDelete

    /**
     * Whether or not non-owners can query features.
     */
    public val allowOthersToQuery: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToQuery

    /**
     * Whether or not non-owners can update features.
     */
    public val allowOthersToUpdate: Boolean
        get() = coreOwnershipBasedAccessControlInfo.allowOthersToUpdate

    /**
     * The constructor is internal, so instances come from this Factory wrapping a core object. No
     * property keeps its own copy. Each one reads the wrapped core object when accessed, so the
     * values always follow that object.
     */
    public object Factory : WrappingFactory<CoreOwnershipBasedAccessControlInfo, OwnershipBasedAccessControlInfo>(::OwnershipBasedAccessControlInfo)
}
