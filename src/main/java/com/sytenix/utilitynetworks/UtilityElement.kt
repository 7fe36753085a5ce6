package com.sytenix.utilitynetworks

import com.sytenix.Guid
import com.sytenix.internal.jni.CoreUtilityElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The utility element represents a feature or object in the network.
 *
 * UtilityElement objects can be used in traversability scopes,  as inputs in traces,
 * or as seeds for running a find subnetwork task.
 */
public class UtilityElement internal constructor(
    internal val coreUtilityElement: CoreUtilityElement
) {

    /**
     * The three lateinit fields each hold the first converted wrapper. After the first read, every
     * later read returns that same instance and never asks the core object again.
     */
    private lateinit var _assetGroup: UtilityAssetGroup
    private lateinit var _assetType: UtilityAssetType
    private lateinit var _networkSource: UtilityNetworkSource
    /**
     * A null terminal is not remembered, so while this stays null each read queries the core
     * object again.
     */
    private var _terminal: UtilityTerminal? = null

    /**
     * A [UtilityAssetGroup] representing the element's asset group.
     */
    public val assetGroup: UtilityAssetGroup
        get() {
            if (::_assetGroup.isInitialized) {
                return _assetGroup
            }
            // The `!!` throws NullPointerException if the conversion yields null. When that
            // happens, nothing is stored and the next read tries again.
            val group = UtilityAssetGroup.Factory.convertToPublic(coreUtilityElement.assetGroup)!!
            _assetGroup = group
            return group
        }

    /**
     * A [UtilityAssetType] representing the element's asset type.
     */
    public val assetType: UtilityAssetType
        get() {
            if (::_assetType.isInitialized) {
                return _assetType
            }
            // The same rule applies here: a null conversion throws and nothing is stored.
            val type = UtilityAssetType.Factory.convertToPublic(coreUtilityElement.getAssetType())!!
            _assetType = type
            return type
        }

    /**
     * The location of the element along the edge (if this element is a `Junction`, this will be 0 or 1).
     * The fractionAlongEdge will be in the range of [0, 1], inclusive.
     */
    public var fractionAlongEdge: Double
        get() = coreUtilityElement.fractionAlongEdge
        set(value) { coreUtilityElement.fractionAlongEdge = value }

    /**
     * The global ID corresponding to the element's feature.
     */
    public val globalId: Guid
        get() = Guid.Factory.convertToPublic(coreUtilityElement.getGlobalId())!!

    /**
     * A [UtilityNetworkSource] representing the element's network source.
     */
    public val networkSource: UtilityNetworkSource
        get() {
            if (::_networkSource.isInitialized) {
                return _networkSource
            }
            // The same rule applies here: a null conversion throws and leaves the field
            // uninitialized.
            val source = UtilityNetworkSource.Factory.convertToPublic(coreUtilityElement.networkSource)!!
            _networkSource = source
            return source
        }

    /**
     * The object ID corresponding to the element's feature, or 0 if the asset does not have an
     * associated feature.
     */
    public val objectId: Long
        get() = coreUtilityElement.getObjectId()

    /**
     * A [UtilityTerminal] representing the element's terminal, or `null` if the asset type does not
     * have terminals defined.
     */
    public var terminal: UtilityTerminal?
        get() = _terminal ?: UtilityTerminal.Factory.convertToPublic(coreUtilityElement.getTerminal()).also { _terminal = it }
        set(value) {
            // The cached wrapper and the core terminal are updated together, so the getter never
            // returns a terminal the core object no longer has. Setting null clears both, and the
            // next read asks the core object again.
            _terminal = value
            coreUtilityElement.setTerminal(value?.coreUtilityTerminal)
        }

    /**
     * Whether the [UtilityElement] is still valid.
     *
     * [UtilityElement] can become invalid if the [UtilityNetwork] geometry changes to remove the
     * element (such as when a line is split), or if the [UtilityNetwork] source geodatabase is
     * edited.
     * This property does <em>not</em> check whether the source asset group / asset type exist on the
     * network source.
     */
    public val isValid: Boolean
        get() = coreUtilityElement.getIsValid()

    /**
     * Uses WrappingFactory with the one-argument constructor, so nothing is cached at
     * construction.
     */
    internal object Factory : WrappingFactory<CoreUtilityElement, UtilityElement>(::UtilityElement)
}
