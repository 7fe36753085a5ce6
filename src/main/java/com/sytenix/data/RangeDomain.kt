package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreRangeDomain
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A range domain is a range of valid numeric data for a field in a feature table. For example, a
 * range domain might limit a field to numbers between zero and one hundred.
 */
public class RangeDomain internal constructor(internal val coreRangeDomain: CoreRangeDomain) : Domain(
    coreRangeDomain
) {
    /**
     * Null also means "not read yet", so a range with no maximum goes back to the core on every
     * access.
     */
    private var _maxValue: Any? = null

    /**
     * The maximum legal value for the range represented by this domain.
     */
    public val maxValue: Any?
        get() {
            if (_maxValue == null) {
                _maxValue = coreRangeDomain.maxValue?.convertToPublic()
            }
            return _maxValue
        }

    /**
     * The same rule applies as for the maximum: only a non-null minimum is kept.
     */
    private var _minValue: Any? = null

    /**
     * The minimum legal value for the range represented by this domain.
     */
    public val minValue: Any?
        get() {
            if (_minValue == null) {
                _minValue = coreRangeDomain.minValue?.convertToPublic()
            }
            return _minValue
        }

    public object Factory : WrappingFactory<CoreRangeDomain, RangeDomain>(::RangeDomain)
}
