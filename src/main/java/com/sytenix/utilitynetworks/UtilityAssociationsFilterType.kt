package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationsFilterType
import unnamed.ErrorReporter

/**
 * The type of utility association an associations filter will match.
 */
public sealed class UtilityAssociationsFilterType(
    internal val coreUtilityAssociationsFilterType: CoreUtilityAssociationsFilterType
) {
    /**
     * Matches content associations.
     */
    public data object Content : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONTENT)

    /**
     * Matches utility associations that are Connectivity.
     */
    public data object Connectivity : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONNECTIVITY)

    /**
     * Matches UtilityAssociationType.Containment with a [UtilityAssociationRole] of container.
     */
    public data object Container : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.CONTAINER)

    /**
     * Matches UtilityAssociationType.Containment with a [UtilityAssociationRole] of
     * [UtilityAssociationRole.Structure].
     */
    public data object Structure : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.STRUCTURE)

    /**
     * Matches utility associations that are Attachments.
     */
    public data object Attachment : UtilityAssociationsFilterType(CoreUtilityAssociationsFilterType.ATTACHMENT)

    /**
     * A factory object for creating [UtilityAssociationsFilterType]
     */
    internal object Factory {

        /**
         * Converts an internal [CoreUtilityAssociationsFilterType] to public [UtilityAssociationsFilterType] value
         */
        fun convertToPublic(coreUtilityAssociationsFilterType: CoreUtilityAssociationsFilterType): UtilityAssociationsFilterType? {
            // Matching is by value, so the branch order does not matter. These are data objects,
            // so toString prints their names, unlike the association role and type objects.
            return when (coreUtilityAssociationsFilterType) {
                CoreUtilityAssociationsFilterType.ATTACHMENT -> Attachment
                CoreUtilityAssociationsFilterType.CONNECTIVITY -> Connectivity
                // Container and Structure both match containment associations. They differ only in
                // the association role matched, container versus structure.
                CoreUtilityAssociationsFilterType.CONTAINER -> Container
                CoreUtilityAssociationsFilterType.CONTENT -> Content
                CoreUtilityAssociationsFilterType.STRUCTURE -> Structure
                else -> {
                    // Any core value not listed above is reported and yields null. Because of
                    // this, UtilityAssociationsFilter.filterType is nullable even though every
                    // constructor requires a type.
                    ErrorReporter.report("Could not convert internal CoreUtilityAssociationsFilterType enum value to public type.")
                    null
                }
            }
        }
    }
}
