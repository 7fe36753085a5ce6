package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityAssetGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a group of asset types in the utility network.
 */
public class UtilityAssetGroup internal constructor(
    internal val coreUtilityAssetGroup: CoreUtilityAssetGroup,
    addToCache: Boolean
) {

    /**
     * Registers this wrapper with Factory for its core object only when addToCache is true; when
     * it is false, this instance is not recorded.
     */
    init {
        if (addToCache) {
            Factory.cache(coreUtilityAssetGroup, this)
        }
    }

    /**
     * Gets the UtilityAssetType with the given [name].
     */
    public fun getAssetType(name: String): UtilityAssetType? =
        UtilityAssetType.Factory.convertToPublic(coreUtilityAssetGroup.getAssetType(name))

    /**
     * Read-only property that returns the list of asset types for the group.
     */
    public val assetTypes: List<UtilityAssetType>
        get() = coreUtilityAssetGroup.assetTypes.convertToPublic()

    /**
     * Read-only property that returns the code for the group.
     */
    public val code: Int
        get() = coreUtilityAssetGroup.code

    /**
     * Read-only property that returns the name for the group.
     */
    public val name: String
        get() = coreUtilityAssetGroup.name

    /**
     * Builds wrappers through the two-argument constructor, which is why that constructor takes
     * the addToCache flag.
     */
    internal object Factory : WrapperCachingFactory<
        CoreUtilityAssetGroup,
        UtilityAssetGroup,
        >(::UtilityAssetGroup)
}
