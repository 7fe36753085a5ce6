package com.sytenix.utilitynetworks

import com.sytenix.data.ArcGISFeatureTable
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityNetworkSource
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * A utility network source. A source is a feature table that participates in the utility network.
 */
public class UtilityNetworkSource internal constructor(
    internal val coreUtilityNetworkSource: CoreUtilityNetworkSource, addToCache: Boolean
) {

    /**
     * When addToCache is true, this wrapper is registered with Factory for its core source, so the
     * factory can return this same instance for that core object later. When it is false, nothing
     * is registered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityNetworkSource, this)
        }
    }

    /**
     * The utility network asset group that matches the input parameter.
     *
     * @param assetGroupName the utility network asset group name.
     */
    public fun getAssetGroup(assetGroupName: String): UtilityAssetGroup? {
        return UtilityAssetGroup.Factory.convertToPublic(coreUtilityNetworkSource.getAssetGroup(assetGroupName))
    }

    /**
     * The collection of utility asset groups from this utility network source.
     */
    public val assetGroups: List<UtilityAssetGroup>
        get() = coreUtilityNetworkSource.assetGroups.convertToPublic()

    /**
     * Holds featureTable once converted, so later reads return the same wrapper instead of
     * converting the core table again.
     */
    private var _featureTable: ArcGISFeatureTable? = null

    /**
     * The feature table.
     */
    public val featureTable: ArcGISFeatureTable
        get() = _featureTable ?: ArcGISFeatureTable.Factory.convertToPublic(coreUtilityNetworkSource.featureTable)!!
            .also {
                _featureTable = it
            }

    /**
     * The name of the feature class for this network source.
     */
    public val name: String
        get() = coreUtilityNetworkSource.name

    /**
     * The ID of this network source.
     */
    public val sourceId: Int
        get() = coreUtilityNetworkSource.sourceId

    /**
     * The source type with possible values of edge and junction.
     */
    public val sourceType: UtilityNetworkSourceType?
        get() = UtilityNetworkSourceType.Factory.convertToPublic(coreUtilityNetworkSource.sourceType)

    /**
     * The source usage type.
     */
    public val sourceUsageType: UtilityNetworkSourceUsageType?
        get() = UtilityNetworkSourceUsageType.Factory.convertToPublic(coreUtilityNetworkSource.sourceUsageType)

    /**
     * This is a caching factory built from the primary constructor, so it goes with the
     * registration done in init.
     */
    internal object Factory : WrapperCachingFactory<CoreUtilityNetworkSource, UtilityNetworkSource>(
        ::UtilityNetworkSource
    )
}
