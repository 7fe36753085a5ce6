package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentAnyValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents an generic value Contingent value, as used on a Field Group.
 */
public class ContingentAnyValue internal constructor(
    internal val coreContingentAnyValue: CoreContingentAnyValue,
    addToCache: Boolean
) : ContingentValue(coreContingentAnyValue) {

    init {
        // Registers this wrapper against its core object in the factory cache; when addToCache is
        // false, this instance is not recorded there.
        if (addToCache) {
            // cache reference in Factory
            Factory.cache(coreContingentAnyValue, this)
        }
    }

    /**
     * Factory for constructing a ContingentAnyValue Object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreContingentAnyValue, ContingentAnyValue>(
            creator = ::ContingentAnyValue
        )
}
