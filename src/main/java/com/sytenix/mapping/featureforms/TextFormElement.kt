package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreTextChangedCallbackListener
import com.sytenix.internal.jni.CoreTextFormElement
import com.sytenix.internal.wrapping.WrapperCachingFactory
import unnamed.LoadStatusFlow
import unnamed.MutableStateFactory
import unnamed.MutableStateFlow
import unnamed.ReadOnlyPropertyWrapper
import unnamed.StateFlowImpl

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
    private val _text: MutableStateFlow<String> = MutableStateFactory(coreTextFormElement.text)

    /** The text content of the text element. */
    public val text: LoadStatusFlow<String> = ReadOnlyPropertyWrapper(_text)

    /**
     * Kept in a field so the listener lives as long as this element. The cast requires
     * `MutableStateFactory` to return a `StateFlowImpl`.
     */
    private val textChangedCallbackListener = CoreTextChangedCallbackListener { newText ->
        // Publish the changed text to collectors of [text].
        (_text as StateFlowImpl<String>).updateState(null, newText)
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
