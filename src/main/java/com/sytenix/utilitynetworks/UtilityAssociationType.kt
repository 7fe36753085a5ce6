package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationType
import unnamed.ErrorReporter

/**
 * Valid types of Utility element associations.
 */
public sealed class UtilityAssociationType(
    internal val coreUtilityAssociationType: CoreUtilityAssociationType
) {
    /**
     * Represents connectivity between two Utility elements.
     */
    public object Connectivity : UtilityAssociationType(CoreUtilityAssociationType.CONNECTIVITY)

    /**
     * Represents containment between two Utility elements.
     */
    public object Containment : UtilityAssociationType(CoreUtilityAssociationType.CONTAINMENT)

    /**
     * Represents attachment between two Utility elements.
     */
    public object Attachment : UtilityAssociationType(CoreUtilityAssociationType.ATTACHMENT)

    /**
     * Represents the association between a junction edge object and a junction object
     * where the junction edge object connects to the junction object from its From node.
     */
    public object JunctionEdgeObjectConnectivityFromSide :
        UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE)

    /**
     * Represents the association between a junction edge object and a junction object
     * where the edge object connects to the junction object along its length.
     */
    public object JunctionEdgeObjectConnectivityMidspan :
        UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN)

    /**
     * Represents the association between a junction edge object and a junction object
     * where the junction edge object connects to the junction object from its To node.
     */
    public object JunctionEdgeObjectConnectivityToSide :
        UtilityAssociationType(CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE)

    /**
     * A factory object for creating [UtilityAssociationType]
     */
    internal object Factory {

        /**
         * Converts an internal [CoreUtilityAssociationType] to public [UtilityAssociationType] value
         */
        fun convertToPublic(coreUtilityAssociationType: CoreUtilityAssociationType): UtilityAssociationType? {
            // Each core constant maps to a single shared object, so association types returned
            // here can be compared with `==` or by identity.
            return when (coreUtilityAssociationType) {
                CoreUtilityAssociationType.CONNECTIVITY -> Connectivity
                CoreUtilityAssociationType.CONTAINMENT -> Containment
                CoreUtilityAssociationType.ATTACHMENT -> Attachment
                // The three junction-edge variants differ only in where the edge meets the
                // junction: its From node, along its length, or its To node. Keep them as separate
                // branches; merging them would lose which side connects.
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYFROMSIDE -> JunctionEdgeObjectConnectivityFromSide
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYMIDSPAN -> JunctionEdgeObjectConnectivityMidspan
                CoreUtilityAssociationType.JUNCTIONEDGEOBJECTCONNECTIVITYTOSIDE -> JunctionEdgeObjectConnectivityToSide
                else -> {
                    // Any core value not listed above is reported and returns null rather than
                    // throwing, so a core value with no public counterpart does not crash the
                    // caller.
                    ErrorReporter.report("Could not convert internal CoreUtilityAssociationType enum value to public type.")
                    null
                }
            }
        }
    }
}
