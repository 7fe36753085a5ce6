/*
 * Wraps a core tier group and gives its name, its tiers as UtilityTier wrappers, and a lookup of
 * one tier by name. Like UtilityTier, it registers itself with Factory when built with addToCache
 * true.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreUtilityTierGroup
import com.sytenix.internal.wrapping.WrapperCachingFactory

class UtilityTierGroup internal constructor(
    internal val coreUtilityTierGroup: CoreUtilityTierGroup,
    addToCache: Boolean
) {
    
    init {
        if (addToCache) {
            Factory.cache(coreUtilityTierGroup, this)
        }
    }
    
    val name: String
        get() = coreUtilityTierGroup.name
    
    /**
     * Passes the name to the core group and wraps whatever tier it returns. The result type allows
     * null.
     */
    fun getTier(tierName: String): UtilityTier? = UtilityTier.Factory.convertToPublic(coreUtilityTierGroup.getTier(tierName))
    
    val tiers: List<UtilityTier>
        get() = coreUtilityTierGroup.tiers.convertToPublic()
    
    internal object Factory : WrapperCachingFactory<CoreUtilityTierGroup, UtilityTierGroup>(::UtilityTierGroup)
    
}
