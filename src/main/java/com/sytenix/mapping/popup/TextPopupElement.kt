package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreTextPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An element within a [Popup] that displays text.
 */
public class TextPopupElement(
    internal val coreTextPopupElement: CoreTextPopupElement
) : PopupElement(coreTextPopupElement) {

    /**
     * Initializes a [TextPopupElement] with the specified text.
     */
    public constructor(
        text: String = "",
    ) : this(CoreTextPopupElement(text))

    /**
     * The text shown by this element.
     */
    public var text: String
        get() = coreTextPopupElement.getText()
        set(value) {
            // The text is stored only on the core element. Each read fetches it again, with no
            // cached copy.
            coreTextPopupElement.setText(value)
        }

    /**
     * Wraps an existing core element through the primary constructor.
     */
    internal object Factory :
        WrappingFactory<CoreTextPopupElement, TextPopupElement>(::TextPopupElement)
}
