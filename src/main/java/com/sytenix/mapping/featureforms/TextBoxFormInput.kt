package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextBoxFormInput
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A text box accepts a single line of text.
 */
public class TextBoxFormInput internal constructor(
    internal val coreTextBoxFormInput: CoreTextBoxFormInput
) : FormInput(coreTextBoxFormInput) {

    /**
     * Non-caching factory. Both length getters read the core input on every access rather than
     * storing values.
     */
    internal object Factory : WrappingFactory<
        CoreTextBoxFormInput,
        TextBoxFormInput
    >(::TextBoxFormInput)

    /**
     * The maximum allowed number of characters.
     */
    public val maxLength: Long
        get() = coreTextBoxFormInput.maxLength

    /**
     * The minimum allowed number of characters.
     */
    public val minLength: Long
        get() = coreTextBoxFormInput.minLength
}
