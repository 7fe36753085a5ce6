package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreContingentRangeValue
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * Represents a range Contingent Value, as used on Field Group.
 */
public class ContingentRangeValue internal constructor(
    internal val coreContingentRangeValue: CoreContingentRangeValue,
    addToCache: Boolean
) : ContingentValue(coreContingentRangeValue) {

    init {
        if (addToCache) {
            // cache reference in Factory
            Factory.cache(coreContingentRangeValue, this)
        }
    }

    private var _maxValue: Any? = null

    /**
     * The upper bound for this Contingent Value. Guaranteed in format defined by ```CoreElement```.
     */
    public val maxValue: Any
        get() = if (_maxValue != null) {
            _maxValue!!
        } else {
            // Converted on first read and then kept. A null result is never stored, so the !!
            // below throws on every read instead of returning null.
            _maxValue = coreContingentRangeValue.maxValue.convertToPublic()
            _maxValue!!
        }

    private var _minValue: Any? = null

    /**
     * The lower bound for this Contingent Value. Guaranteed in format defined by ```CoreElement```.
     */
    public val minValue: Any
        get() = if (_minValue != null) {
            _minValue!!
        } else {
            // Same rule as maxValue: the value is cached after the first successful conversion,
            // and a null conversion throws on each read.
            _minValue = coreContingentRangeValue.minValue.convertToPublic()
            _minValue!!
        }

    /**
     * Factory for constructing a ContingentRangeValue Object.
     */
    internal object Factory :
        WrapperCachingFactory<CoreContingentRangeValue, ContingentRangeValue>(
            creator = ::ContingentRangeValue
        )
}
