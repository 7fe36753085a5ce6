/*
 * Lets internal code obtain a CoreElement from a Popup's core object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/* public internal */
internal val Popup.coreElementForPopup: CoreElement
    inline get() = CoreElement.fromPopup(corePopup)
