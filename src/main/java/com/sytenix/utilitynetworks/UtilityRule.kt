package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRule
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Describes a special relationship between two [UtilityRuleElement]s in a utility network.
 * During a trace, [UtilityElement]s that meet all criteria specified in a UtilityRule
 * will be included in the set of [UtilityElement]s that branch at a given junction.
 */
public class UtilityRule internal constructor(internal val coreUtilityRule: CoreUtilityRule) {

    /**
     * Builds UtilityRule wrappers from core rules through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreUtilityRule, UtilityRule>(::UtilityRule)

    /**
     * The [UtilityRuleElement] that defines an asset group or asset type from which the rule originated.
     */
    public val fromElement: UtilityRuleElement
        get() = _fromElement ?: run {
            // The first read converts and stores the wrapper, and later reads return it. The !!
            // matches the non-null type, so a null conversion throws NullPointerException.
            UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.fromElement)!!.also { _fromElement = it }
        }
    /**
     * Null until fromElement is first read.
     */
    private var _fromElement: UtilityRuleElement? = null

    /**
     * The Utility Network Rule's object ID.
     */
    public val ruleId: Long
        get() = coreUtilityRule.ruleId

    /**
     * The [UtilityRuleType] of the UtilityRule.
     */
    public val ruleType: UtilityRuleType
        get() = coreUtilityRule.ruleType.let { UtilityRuleType.Factory.convertToPublic(it) }

    /**
     * The [UtilityRuleElement] that defines an asset group or asset type where a rule interaction terminates.
     */
    public val toElement: UtilityRuleElement
        get() = _toElement ?: run {
            // Converted and stored on the first read like fromElement. A null from the core throws
            // at the !!.
            UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.toElement)!!.also { _toElement = it }
        }
    /**
     * Null until toElement is first read.
     */
    private var _toElement: UtilityRuleElement? = null

    /**
     * The [UtilityRuleElement] whose behavior is modified from that of the [fromElement] to that of the [toElement].
     *
     *  For junction rules, the behavior of elements connected at a junction to the [fromElement] will be modified
     *  to that of the specified [toElement]. In the case of an edge rule, the behavior of a specific edge type,
     *  when encountered at a junction, will be modified to that of the [toElement]. Containment and Attachment
     *  rules are not guided by terminals, and therefore this property is not defined.
     */
    public val viaElement: UtilityRuleElement?
        get() = _viaElement ?: run {
            // There is no !! because containment and attachment rules have no via element. A null
            // result is not stored, so each read calls the core again.
            UtilityRuleElement.Factory.convertToPublic(coreUtilityRule.viaElement).also { _viaElement = it }
        }
    /**
     * Null either before the first read or when the rule has no via element.
     */
    private var _viaElement: UtilityRuleElement? = null
}
