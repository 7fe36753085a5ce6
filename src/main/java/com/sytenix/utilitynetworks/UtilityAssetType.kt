package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetType
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an asset type in the utility network.
 */
public class UtilityAssetType internal constructor(
    internal val coreUtilityAssetType: CoreUtilityAssetType,
    addToCache: Boolean
) {

    /**
     * Uses the two-argument constructor, so whether a new wrapper is cached is decided by the flag
     * it passes.
     */
    internal object Factory : WrapperCachingFactory<
        CoreUtilityAssetType,
        UtilityAssetType,
        >(::UtilityAssetType)

    /**
     * Caching happens only when addToCache is true; otherwise this instance is left out of
     * Factory's cache.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityAssetType, this)
        }
    }

    /**
     * Read-only property that returns the [UtilityAssociationDeletionSemantics] object
     * which defines how associations with features should behave when the feature is deleted.
     */
    public val associationDeletionSemantics: UtilityAssociationDeletionSemantics?
        get() = UtilityAssociationDeletionSemantics.Factory.convertToPublic(
            coreUtilityAssetType.associationDeletionSemantics
        )

    /**
     * Read-only property that returns the [UtilityAssociationRole] object for the asset type.
     */
    public val associationRole: UtilityAssociationRole
        get() = UtilityAssociationRole.Factory.convertToPublic(coreUtilityAssetType.associationRole)!!

    /**
     * Read-only property that returns the categories for the asset type.
     */
    public val categories: List<UtilityCategory>
        get() = coreUtilityAssetType.categories.convertToPublic()

    /**
     * Read-only property that returns the code for the asset type.
     */
    public val code: Int
        get() = coreUtilityAssetType.code

    /**
     * Read-only property that returns the container split policy for the asset type.
     */
    public val containerSplitPolicy: UtilityContainerSplitPolicy
        get() = UtilityContainerSplitPolicy.Factory.convertToPublic(coreUtilityAssetType.containerSplitPolicy)!!

    /**
     * Read-only property that returns the container view scale for the asset type.
     */
    public val containerViewScale: Double
        get() = coreUtilityAssetType.containerViewScale

    /**
     * Read-only property that returns the [UtilityConnectivityPolicy] for the asset type.
     */
    public val linearConnectivityPolicy: UtilityConnectivityPolicy
        get() = UtilityConnectivityPolicy.Factory.convertToPublic(coreUtilityAssetType.linearConnectivityPolicy)!!

    /**
     * The name of the asset type.
     */
    public val name: String
        get() = coreUtilityAssetType.name

    /**
     * Holds the first non-null terminal configuration read, so repeated reads return the same
     * wrapper instance.
     */
    private var _terminalConfiguration: UtilityTerminalConfiguration? = null

    /**
     * Read-only property that returns the terminal configuration for the asset type.
     */
    public val terminalConfiguration: UtilityTerminalConfiguration?
        get() {
            // A null conversion result is not stored, so every read converts again until a
            // non-null value arrives; after that the core object is not read again.
            return _terminalConfiguration ?: UtilityTerminalConfiguration.Factory.convertToPublic(
                coreUtilityAssetType.terminalConfiguration
            ).also { _terminalConfiguration = it }
        }
}
