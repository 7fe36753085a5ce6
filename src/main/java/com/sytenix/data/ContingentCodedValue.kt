package com.sytenix.data

import com.sytenix.internal.jni.CoreContingentCodedValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a coded Contingent Value, as used on Field Group.
 */
public class ContingentCodedValue internal constructor(
    internal val coreContingentCodedValue: CoreContingentCodedValue,
    addToCache: Boolean
) : ContingentValue(coreContingentCodedValue) {

    init {
        // Registers this wrapper against its core object in the factory cache only when addToCache
        // is true.
        if (addToCache) {
            // cache reference in Factory
            Factory.cache(coreContingentCodedValue, this)
        }
    }

    private var _codedValue: CodedValue? = null

    /**
     * The coded field value.
     */
    public val codedValue: CodedValue
        get() = if (_codedValue != null) {
            _codedValue!!
        } else {
            // Converted on first read and then kept. If the conversion returns null, the !! throws
            // here, so the non-null property never hands out null.
            _codedValue = CodedValue.Factory.convertToPublic(
                coreContingentCodedValue.codedValue
            )!!
            _codedValue!!
        }

    /**
     * Factory for constructing a ContingentCodedValue Object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreContingentCodedValue, ContingentCodedValue>(
            creator = ::ContingentCodedValue
        )
}
