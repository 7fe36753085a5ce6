/*
 * Maps the core association role enum onto a sealed class whose three singleton objects each keep
 * their core value, so public code can hand it back to the core layer. The nested Factory does the
 * reverse lookup from a core value to its public object.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationRole
import unnamed.ErrorReporter

/**
 * Types of utility association roles.
 */
public sealed class UtilityAssociationRole(
    internal val coreUtilityAssociationRole: CoreUtilityAssociationRole
) {
    /**
     * None.
     */
    public object None : UtilityAssociationRole(CoreUtilityAssociationRole.NONE)

    /**
     * Container.
     */
    public object Container : UtilityAssociationRole(CoreUtilityAssociationRole.CONTAINER)

    /**
     * Structure.
     */
    public object Structure : UtilityAssociationRole(CoreUtilityAssociationRole.STRUCTURE)


    /**
     * A factory object for creating [UtilityAssociationRole]
     */
    internal object Factory {

        /**
         * Converts an internal [CoreUtilityAssociationRole] to public [UtilityAssociationRole] value
         */
        fun convertToPublic(coreUtilityAssociationRole: CoreUtilityAssociationRole): UtilityAssociationRole? {
            // Any core value not named in the branches below, including one added to the core enum
            // later, falls through to the else branch.
            return when (coreUtilityAssociationRole) {
                CoreUtilityAssociationRole.NONE -> None
                CoreUtilityAssociationRole.CONTAINER -> Container
                CoreUtilityAssociationRole.STRUCTURE -> Structure
                else -> {
                    // An unmatched value is reported and then yields null rather than throwing, so
                    // callers must handle a null role.
                    ErrorReporter.report("Could not convert internal CoreUtilityAssociationRole enum value to public type.")
                    null
                }
            }
        }
    }
}
