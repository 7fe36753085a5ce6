package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupFieldFormat
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The format for a popup field.
 */
/* public */ class PopupFieldFormat
/* public internal constructor */
internal constructor(
    /**
     * The internal core popup field format.
     */
    /* public internal */
    internal val corePopupFieldFormat: CorePopupFieldFormat
) {

    /**
     * Create a popup field format.
     */
    /* public constructor */
    constructor() : this(CorePopupFieldFormat())

    /**
     * Gets or sets the date format for a field that contains values stored as a date.
     */
    var dateFormat: PopupDateFormat
        /* public */ get() = PopupDateFormat.Factory.convertToPublic(corePopupFieldFormat.dateFormat)
        /* public */ set(value) {
            // Only the core enum is stored, and PopupDateFormat.Factory converts it back on every
            // read.
            corePopupFieldFormat.setDateFormat(value.corePopupDateFormat)
        }

    /**
     * Gets or sets the number of decimal places to use if the field contains floating-point numbers.
     */
    var decimalPlaces: Long
        /* public */ get() = corePopupFieldFormat.decimalPlaces
        /* public */ set(value) {
            // The value reaches the core format unchanged. Any range rule, such as for negative
            // counts, is left to the core object.
            corePopupFieldFormat.decimalPlaces = value
        }

    /**
     * Gets or sets a value indicating whether to use a thousands separator if the field contains numeric values.
     */
    var useThousandsSeparator: Boolean
        /* public */ get() = corePopupFieldFormat.useThousandsSeparator
        /* public */ set(value) {
            // This is a plain pass-through with no cached copy.
            corePopupFieldFormat.useThousandsSeparator = value
        }

    /* public internal */
    object Factory : WrappingFactory<CorePopupFieldFormat, PopupFieldFormat>(
        ::PopupFieldFormat
    )
}
