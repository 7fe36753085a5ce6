package com.sytenix.data

import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.coreextensions.coreElement
import com.sytenix.internal.jni.CoreRangeDomainDescription
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * RangeDomainDescription defines a continuous range of valid numeric values with a minimum and
 * maximum value. For example, a range domain might limit the value to between two values: 1.0 and
 * 100.0.
 */

public class RangeDomainDescription internal constructor(
    internal val coreRangeDomainDescription: CoreRangeDomainDescription
) : DomainDescription(coreRangeDomainDescription) {

    /**
     * Constructor for RangeDomainDescription that takes the name, field type,
     * minValue, and maxValue for this domain description.
     */
    public constructor(
        name: String,
        fieldType: FieldType,
        minValue: Any,
        maxValue: Any
    ) : this(
        CoreRangeDomainDescription(name, fieldType.coreFieldType, minValue.coreElement, maxValue.coreElement)
    ) {
        // The secondary constructor body runs after the property initializers, so these values are
        // not reset to null by them. Later reads then return the caller's own objects without a
        // conversion from the core.
        _minValue = minValue
        _maxValue = maxValue
    }

    /**
     * The maximum value of this range.
     */
    private var _maxValue: Any? = null
    public var maxValue: Any
        get() {
            if (_maxValue != null) return _maxValue as Any
            _maxValue = coreRangeDomainDescription.maxValue.convertToPublic()
            return _maxValue as Any
        }
        set(value) {
            // Both the cache and the core are updated, so the getter returns the value just set.
            _maxValue = value
            coreRangeDomainDescription.maxValue = value.coreElement
        }

    /**
     * The minimum value of this range.
     */
    private var _minValue: Any? = null
    public var minValue: Any
        get() {
            if (_minValue != null) return _minValue as Any
            _minValue = coreRangeDomainDescription.minValue.convertToPublic()
            return _minValue as Any
        }
        set(value) {
            _minValue = value
            coreRangeDomainDescription.minValue = value.coreElement
        }

    public object Factory :
        WrappingFactory<CoreRangeDomainDescription, RangeDomainDescription>(::RangeDomainDescription)
}
