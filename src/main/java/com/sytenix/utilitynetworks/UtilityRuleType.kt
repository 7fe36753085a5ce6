/*
 * Converts native rule type values into five singleton subclasses of a sealed class, and each
 * subclass keeps the native value it was built from so it can be passed back to native code.
 * Factory.convertToPublic is the only path from native to public, and UtilityRule.ruleType calls
 * it on every read; any native value not matched goes to ErrorReporter.reportError instead.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleType
import unnamed.ErrorReporter

/**
 * An enumeration that describes all possible types of utility network rules.
 */
public sealed class UtilityRuleType(
    @get:JvmSynthetic
    internal val coreUtilityRuleType: CoreUtilityRuleType
) {

    /**
     * Internal, so only code in this module, such as UtilityRule, can turn native rule types into
     * public ones.
     */
    internal object Factory {
        fun convertToPublic(coreUtilityRuleType: CoreUtilityRuleType): UtilityRuleType {
            // Native values not listed below fall through to the else branch and report an error
            // rather than returning a type.
            return when (coreUtilityRuleType) {
                // Each branch returns a shared object, so converting JUNCTIONJUNCTIONCONNECTIVITY
                // twice gives the same instance, and results can be compared by identity.
                CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY -> JunctionJunctionConnectivity
                CoreUtilityRuleType.CONTAINMENT -> Containment
                CoreUtilityRuleType.ATTACHMENT -> Attachment
                CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY -> JunctionEdgeConnectivity
                CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY -> EdgeJunctionEdgeConnectivity
                else -> ErrorReporter.reportError("Could not convert internal CoreUtilityRuleType enum value to public type.")
            }
        }
    }

    /**
     * Junction-junction connectivity rule type.
     */
    public object JunctionJunctionConnectivity : UtilityRuleType(CoreUtilityRuleType.JUNCTIONJUNCTIONCONNECTIVITY)

    /**
     * Containment rule type.
     */
    public object Containment : UtilityRuleType(CoreUtilityRuleType.CONTAINMENT)

    /**
     * Attachment rule type.
     */
    public object Attachment : UtilityRuleType(CoreUtilityRuleType.ATTACHMENT)

    /**
     * Junction-edge connectivity rule type.
     */
    public object JunctionEdgeConnectivity : UtilityRuleType(CoreUtilityRuleType.JUNCTIONEDGECONNECTIVITY)

    /**
     * Edge-junction-edge connectivity rule type.
     */
    public object EdgeJunctionEdgeConnectivity : UtilityRuleType(CoreUtilityRuleType.EDGEJUNCTIONEDGECONNECTIVITY)
}
