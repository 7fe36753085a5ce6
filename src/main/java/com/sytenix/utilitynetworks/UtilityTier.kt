/*
 * Wraps a core tier and exposes its name, rank, default trace configuration and topology type.
 * Object and enum values are converted to public types on every read.
 */
package com.sytenix.utilitynetworks

import com.sytenix.internal.jni.CoreUtilityTier
import com.sytenix.internal.wrapping.WrapperCachingFactory

class UtilityTier internal constructor(
    internal val coreUtilityTier: CoreUtilityTier,
    addToCache: Boolean
) {
    
    init {
        // With addToCache true, the new wrapper registers itself with Factory under its core tier.
        if (addToCache) {
            Factory.cache(coreUtilityTier, this)
        }
    }
    
    val defaultTraceConfiguration: UtilityTraceConfiguration?
        get() = UtilityTraceConfiguration.Factory.convertToPublic(coreUtilityTier.defaultTraceConfiguration)
    
    val name: String
        get() = coreUtilityTier.name
    
    val rank: Int
        get() = coreUtilityTier.rank
    
    /**
     * This is null when the core topology type has no public counterpart, because that converter
     * reports the value and returns null.
     */
    val topologyType: UtilityTierTopologyType?
        get() = UtilityTierTopologyType.Factory.convertToPublic(coreUtilityTier.topologyType)
    
    internal object Factory : WrapperCachingFactory<CoreUtilityTier, UtilityTier>(::UtilityTier)
    
}
