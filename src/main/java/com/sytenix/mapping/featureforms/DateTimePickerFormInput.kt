package com.sytenix.mapping.featureforms

import com.sytenix.internal.coreextensions.instant
import com.sytenix.internal.jni.CoreDateTimePickerFormInput
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

/**
 * A date and time picker, for a date field with an optional range of allowed values.
 */
public class DateTimePickerFormInput internal constructor(
    internal val coreDateTimePickerFormInput: CoreDateTimePickerFormInput
) : FormInput(coreDateTimePickerFormInput) {

    internal object Factory : WrappingFactory<
        CoreDateTimePickerFormInput,
        DateTimePickerFormInput
    >(::DateTimePickerFormInput)

    /**
     * Whether the picker takes a time of day as well as a date.
     */
    public val includeTime: Boolean
        get() = coreDateTimePickerFormInput.includeTime

    /**
     * The latest allowed date, or null when there is no upper bound.
     */
    public val max: Instant?
        get() = coreDateTimePickerFormInput.max?.instant

    /**
     * The earliest allowed date, or null when there is no lower bound.
     */
    public val min: Instant?
        get() = coreDateTimePickerFormInput.min?.instant
}
