/*
 * Derives a CoreElement from a PopupField's core field, recomputed per access.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/* public internal */
internal val PopupField.coreElementForPopupField: CoreElement
    inline get() = CoreElement.fromPopupField(corePopupField)
