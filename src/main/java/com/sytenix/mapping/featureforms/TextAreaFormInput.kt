package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextAreaFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A text areas is a multi-line text input.
 */
public class TextAreaFormInput internal constructor(
    internal val coreTextAreaFormInput: CoreTextAreaFormInput
) : FormInput(coreTextAreaFormInput) {

    /**
     * Non-caching factory. Both length getters read the core input on every access rather than
     * storing values.
     */
    internal object Factory : WrappingFactory<
        CoreTextAreaFormInput,
        TextAreaFormInput
    >(::TextAreaFormInput)

    /**
     * The maximum allowed number of characters.
     */
    public val maxLength: Long
        get() = coreTextAreaFormInput.maxLength

    /**
     * The minimum allowed number of characters.
     */
    public val minLength: Long
        get() = coreTextAreaFormInput.minLength
}
