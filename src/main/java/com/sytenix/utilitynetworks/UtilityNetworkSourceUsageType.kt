package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityNetworkSourceUsageType
import unnamed.ErrorReporter

/**
 * Indicates the source usage type.
 */
public sealed class UtilityNetworkSourceUsageType(internal val coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType) {

    /**
     * Source is a device feature class.
     */
    public object Device : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.DEVICE)

    /**
     * Source is a junction feature class.
     */
    public object Junction : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTION)

    /**
     * Source is a line feature class.
     */
    public object Line : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.LINE)

    /**
     * Source is a assembly feature class.
     */
    public object Assembly : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.ASSEMBLY)

    /**
     * Source is a subnetwork line feature class.
     */
    public object SubnetLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.SUBNETLINE)

    /**
     * Source is a structure junction feature class.
     */
    public object StructureJunction : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION)

    /**
     * Source is a structure line feature class.
     */
    public object StructureLine : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTURELINE)

    /**
     * Source is a structure boundary feature class.
     */
    public object StructureBoundary : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY)

    /**
     * Source is a junction object feature class.
     */
    public object JunctionObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT)

    /**
     * Source is a edge object feature class.
     */
    public object EdgeObject : UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.EDGEOBJECT)

    /**
     * Source is a structure junction object feature class.
     */
    public object StructureJunctionObject :
        UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT)

    /**
     * Source is a structure edge object feature class.
     */
    public object StructureEdgeObject :
        UtilityNetworkSourceUsageType(CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT)

    internal object Factory {
        /**
         * Each core constant maps to exactly one singleton object. A core value with no branch
         * here falls to else, so a new core constant needs a branch added here to be visible
         * publicly.
         */
        fun convertToPublic(coreUtilityNetworkSourceUsageType: CoreUtilityNetworkSourceUsageType): UtilityNetworkSourceUsageType? =

                when (coreUtilityNetworkSourceUsageType) {
                    CoreUtilityNetworkSourceUsageType.DEVICE -> Device
                    // This is the usage-type Junction, distinct from
                    // UtilityNetworkSourceType.Junction. Each comes from its own core enum.
                    CoreUtilityNetworkSourceUsageType.JUNCTION -> Junction
                    CoreUtilityNetworkSourceUsageType.LINE -> Line
                    CoreUtilityNetworkSourceUsageType.ASSEMBLY -> Assembly
                    CoreUtilityNetworkSourceUsageType.SUBNETLINE -> SubnetLine
                    CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTION -> StructureJunction
                    CoreUtilityNetworkSourceUsageType.STRUCTURELINE -> StructureLine
                    CoreUtilityNetworkSourceUsageType.STRUCTUREBOUNDARY -> StructureBoundary
                    CoreUtilityNetworkSourceUsageType.JUNCTIONOBJECT -> JunctionObject
                    CoreUtilityNetworkSourceUsageType.EDGEOBJECT -> EdgeObject
                    CoreUtilityNetworkSourceUsageType.STRUCTUREJUNCTIONOBJECT -> StructureJunctionObject
                    CoreUtilityNetworkSourceUsageType.STRUCTUREEDGEOBJECT -> StructureEdgeObject
                    else -> {
                        // Reporting and returning null keeps reading a source from failing on an
                        // unknown usage type. Callers of sourceUsageType must handle null.
                        ErrorReporter.report("Could not convert internal CoreUtilityNetworkSourceUsageType enum value to public type.")
                        null
                    }
                }
    }
}
