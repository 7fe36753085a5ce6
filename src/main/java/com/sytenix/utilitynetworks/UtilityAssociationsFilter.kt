package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityAssociationsFilter
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Provides a filter of associations found within the network.
 * An Association filter is used so that the association query only returns
 * types of associations the caller is interested in.
 * An Association filter will optionally match specific [UtilityAssetGroup]s, [UtilityNetworkSource],
 * or [UtilityAssetType]s about whose associations the caller is interested in.
 */
public class UtilityAssociationsFilter internal constructor(
    internal val coreUtilityAssociationsFilter: CoreUtilityAssociationsFilter
) {
    /**
     * The description of the association filter.
     */
    public var description: String
        get() = coreUtilityAssociationsFilter.description
        set(value) {
            // The value is written straight to the core filter and nothing is stored on this side,
            // so the getter always reflects the core value.
            coreUtilityAssociationsFilter.description = value
        }

    /**
     * The association type that this association filter will match.
     */
    public val filterType: UtilityAssociationsFilterType?
        get() = UtilityAssociationsFilterType.Factory.convertToPublic(coreUtilityAssociationsFilter.filterType)

    /**
     * The human readable name of the UtilityAssociationsFilter.
     */
    public var title: String
        get() = coreUtilityAssociationsFilter.title
        set(value) { coreUtilityAssociationsFilter.title = value }

    /**
     * This caches the wrapped asset group. A null value here means either it has not been read yet
     * or the core filter has none. In the second case the getter converts again on every access,
     * because a null result leaves the cache empty.
     */
    private var _assetGroup: UtilityAssetGroup? = null
    /**
     * The [UtilityAssetGroup] that this association filter will match with those of an association.
     */
    public val assetGroup: UtilityAssetGroup?
        get() = _assetGroup
            ?: UtilityAssetGroup.Factory.convertToPublic(coreUtilityAssociationsFilter.assetGroup)
                .also { _assetGroup = it }


    /**
     * This is the same lazy cache as the asset group, with the same repeated conversion while the
     * core filter has no asset type.
     */
    private var _assetType: UtilityAssetType? = null
    /**
     * The [UtilityAssetType] that this association filter will match with those of an association.
     */
    public val assetType: UtilityAssetType?
        get() = _assetType
            ?: UtilityAssetType.Factory.convertToPublic(coreUtilityAssociationsFilter.assetType)
                .also { _assetType = it }


    /**
     * This is the same lazy cache as the asset group, with the same repeated conversion while the
     * core filter has no network source.
     */
    private var _networkSource: UtilityNetworkSource? = null
    /**
     * The [UtilityNetworkSource] that this association filter will match with those of an association.
     */
    public val networkSource: UtilityNetworkSource?
        get() = _networkSource
            ?: UtilityNetworkSource.Factory.convertToPublic(coreUtilityAssociationsFilter.networkSource)
                .also { _networkSource = it }


    /**
     * A factory object for wrapping a [CoreUtilityAssociationsFilter] in a [UtilityAssociationsFilter].
     */
    internal object Factory :
        WrappingFactory<CoreUtilityAssociationsFilter, UtilityAssociationsFilter>(::UtilityAssociationsFilter)

    /**
     * Creates a [UtilityAssociationsFilter] given associations filter type and
     * [UtilityNetworkSource] to match associations.
     *
     * @param filterType The type of association to filter by.
     * @param networkSource The [UtilityNetworkSource] that must be involved in the association.
     */
    public constructor(
        filterType: UtilityAssociationsFilterType,
        networkSource: UtilityNetworkSource
    ) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType,
            networkSource.coreUtilityNetworkSource
        )
    ) {
        /**
         * Seeding the cache makes networkSource return the caller's own instance instead of
         * converting from the core filter.
         */
        _networkSource = networkSource
    }

    /**
     * Creates a [UtilityAssociationsFilter] given associations filter type and
     * [UtilityAssetGroup] to match associations.
     *
     * @param filterType The type of association to filter by.
     * @param assetGroup The [UtilityAssetGroup] that must be involved in the association.
     */
    public constructor(
        filterType: UtilityAssociationsFilterType,
        assetGroup: UtilityAssetGroup
    ) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType,
            assetGroup.coreUtilityAssetGroup
        )
    ) {
        // This seeds the cache so assetGroup returns the instance passed in. The asset type and
        // network source caches stay empty.
        _assetGroup = assetGroup
    }

    /**
     * Creates a [UtilityAssociationsFilter] given associations filter type and
     * [UtilityAssetType] to match associations.
     *
     * @param filterType The type of association to filter by.
     * @param assetType The [UtilityAssetType] that must be involved in the association.
     */
    public constructor(filterType: UtilityAssociationsFilterType, assetType: UtilityAssetType) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType,
            assetType.coreUtilityAssetType
        )
    ) {
        // This seeds the cache so assetType returns the instance passed in.
        _assetType = assetType
    }

    /**
     * Creates a [UtilityAssociationsFilter] given associations filter type to match associations.
     *
     * @param filterType The type of association to filter by.
     */
    public constructor(filterType: UtilityAssociationsFilterType) : this(
        CoreUtilityAssociationsFilter(
            filterType.coreUtilityAssociationsFilterType
        )
    )
}
