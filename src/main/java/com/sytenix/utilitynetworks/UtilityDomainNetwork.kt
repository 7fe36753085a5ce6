package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityDomainNetwork
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A utility domain network represents the structure of the network in terms of disconnected networks called tiers.
 * The tiers are connected by junctions and edges.
 *
 * Domain Networks and Tiers are used as an abstraction of the physical layer in a Utility Network.
 * Utility Tiers allow for the inference of associations between network features and
 * indicate the network relationships that elements play within utility networks.
 */
public class UtilityDomainNetwork internal constructor(
    internal val coreUtilityDomainNetwork: CoreUtilityDomainNetwork,
    addToCache: Boolean
) {

    /**
     * The alias name for the domain network.
     */
    public val alias: String
        get() = coreUtilityDomainNetwork.getAlias()

    /**
     * The domain network's ID.
     */
    public val domainNetworkId: Int
        get() = coreUtilityDomainNetwork.domainNetworkId

    /**
     * The name of the utility domain network.
     */
    public val name: String
        get() = coreUtilityDomainNetwork.name

    /**
     * An array of network sources that make up the domain network.
     */
    public val networkSources: List<UtilityNetworkSource>
        get() = coreUtilityDomainNetwork.getNetworkSources().convertToPublic()

    /**
     * The type of controller used to compute subnetworks.
     */
    public val subnetworkControllerType: UtilitySubnetworkControllerType
        get() = UtilitySubnetworkControllerType.Factory.convertToPublic(coreUtilityDomainNetwork.getSubnetworkControllerType())

    /**
     * A UtilityTier object from the domain network.
     * Returned UtilityTier object will be null if the named tier does not exist within the domain network.
     *
     * @param tierName the name of the tier.
     */
    public fun getTier(tierName: String): UtilityTier? =
        UtilityTier.Factory.convertToPublic(coreUtilityDomainNetwork.getTier(tierName))

    /**
     * A UtilityTierGroup object from the domain network.
     * Returned UtilityTierGroup object will be null if the named tier group does not exist within the domain network.
     *
     * @param tierGroupName the name of the tier group.
     */
    public fun getTierGroup(tierGroupName: String): UtilityTierGroup? =
        UtilityTierGroup.Factory.convertToPublic(coreUtilityDomainNetwork.getTierGroup(tierGroupName))

    /**
     * An array of tier groups in the domain network.
     */
    public val tierGroups: List<UtilityTierGroup>
        get() = coreUtilityDomainNetwork.getTierGroups().convertToPublic()

    /**
     * The utility network tier type.
     */
    public val tierType: UtilityTierType
        get() = UtilityTierType.Factory.convertToPublic(coreUtilityDomainNetwork.getTierType())!!

    /**
     * An array of utility tiers in the domain network.
     */
    public val tiers: List<UtilityTier>
        get() = coreUtilityDomainNetwork.getTiers().convertToPublic()

    /**
     * A boolean indicating if all tiers in the domain network are topologically structure nets.
     */
    public val isStructureNetwork: Boolean
        get() = coreUtilityDomainNetwork.getIsStructureNetwork()

    /**
     * Built from the two-argument constructor, so the factory decides through addToCache whether
     * each new wrapper registers itself.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityDomainNetwork, UtilityDomainNetwork>(
        ::UtilityDomainNetwork
    )

    /**
     * Registration runs at construction, keyed by the core object. A wrapper built with addToCache
     * false is never registered here, so later lookups for the same core object will not find it.
     */
    init {
        if (addToCache) {
            // Registers this instance under its core object in Factory's cache.
            Factory.cache(coreUtilityDomainNetwork, this)
        }
    }
}
