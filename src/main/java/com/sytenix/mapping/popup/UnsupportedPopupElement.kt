package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreUnsupportedPopupElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * An element with a popup that is not supported by the client.
 */
public class UnsupportedPopupElement(
    internal val coreUnsupportedPopupElement: CoreUnsupportedPopupElement
) : PopupElement(coreUnsupportedPopupElement) {

    /**
     * Wraps core elements this client cannot show, so they still have a public type.
     */
    internal object Factory :
        WrappingFactory<CoreUnsupportedPopupElement, UnsupportedPopupElement>(::UnsupportedPopupElement)

}
