package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextChangedCallbackListener
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A text form element represents a read-only text element in a form.
 */
public class TextFormElement internal constructor(
    internal val coreTextFormElement: CoreTextFormElement,
    addToCache: Boolean
) : FormElement(coreTextFormElement) {

    /**
     * Seeded with the core text at construction. Later values arrive only through the changed-text
     * callback.
     */
    private val _text: MutableStateFlow<String> = MutableStateFlow(coreTextFormElement.text)

    /** The text content of the text element. */
    public val text: StateFlow<String> = _text.asStateFlow()

    /**
     * Kept in a field so the listener lives as long as this element.
     */
    private val textChangedCallbackListener = CoreTextChangedCallbackListener { newText ->
        // Publish the changed text to collectors of [text].
        _text.value = newText
    }

    /** The content formatting of the text element. */
    public val format: FormTextFormat?
        get() = FormTextFormat.Factory.convertToPublic(coreTextFormElement.format)

    internal object Factory : WrapperCachingFactory<
        CoreTextFormElement,
        TextFormElement
    >(::TextFormElement)

    /**
     * Property initializers run in declaration order, before this block. So `_text` and the
     * listener already exist when the callback is registered.
     */
    init {
        if (addToCache) {
            Factory.cache(coreTextFormElement, this)
        }
        coreTextFormElement.setTextChangedCallback(textChangedCallbackListener)
    }
}
