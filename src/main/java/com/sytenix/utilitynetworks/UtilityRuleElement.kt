package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityRuleElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A wrapper for the permanent identification of an asset type or an asset type and group.
 */
public class UtilityRuleElement internal constructor(internal val coreUtilityRuleElement: CoreUtilityRuleElement) {

    /**
     * Builds wrappers from core rule elements through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreUtilityRuleElement, UtilityRuleElement>(::UtilityRuleElement)

    /**
     * The [UtilityAssetGroup] that describes the element's asset group.
     */
    public val assetGroup: UtilityAssetGroup
        get() = _assetGroup ?: run {
            // Converted once and then reused. The !! throws if the core returns no asset group.
            UtilityAssetGroup.Factory.convertToPublic(coreUtilityRuleElement.assetGroup)!!.also { _assetGroup = it }
        }
    private var _assetGroup: UtilityAssetGroup? = null

    /**
     * The [UtilityAssetType] that describes the element's asset type.
     */
    public val assetType: UtilityAssetType
        get() = _assetType ?: run {
            // Converted once and then reused. The !! throws if the core returns no asset type.
            UtilityAssetType.Factory.convertToPublic(coreUtilityRuleElement.assetType)!!.also { _assetType = it }
        }
    private var _assetType: UtilityAssetType? = null

    /**
     * The [UtilityNetworkSource] to which this rule element belongs.
     */
    public val networkSource: UtilityNetworkSource
        get() = _networkSource ?: run {
            // Converted once and then reused. The !! throws if the core returns no network source.
            UtilityNetworkSource.Factory.convertToPublic(coreUtilityRuleElement.networkSource)!!.also { _networkSource = it }
        }
    private var _networkSource: UtilityNetworkSource? = null

    /**
     * The [UtilityTerminal] that guides the rule interaction at from are feature's terminals.
     */
    public val terminal: UtilityTerminal?
        get() = _terminal ?: run {
            // The terminal is optional. A null result leaves _terminal unset, so every read
            // retries the conversion.
            UtilityTerminal.Factory.convertToPublic(coreUtilityRuleElement.terminal).also { _terminal = it }
        }
    private var _terminal: UtilityTerminal? = null
}
