package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentNullValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a null Contingent value, as used on a Field Group.
 */
public class ContingentNullValue internal constructor(
    internal val coreContingentNullValue: CoreContingentNullValue,
    addToCache: Boolean
) : ContingentValue(coreContingentNullValue) {

    init {
        // Registers this wrapper against its core object in the factory cache; when addToCache is
        // false, this instance is not recorded there.
        if (addToCache) {
            // cache reference in Factory
            Factory.cache(coreContingentNullValue, this)
        }
    }

    /**
     * Factory for constructing a ContingentNullValue Object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreContingentNullValue, ContingentNullValue>(
            creator = ::ContingentNullValue
        )
}
