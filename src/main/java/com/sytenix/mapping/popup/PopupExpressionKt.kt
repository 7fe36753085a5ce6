/*
 * Gives internal code a CoreElement built from a PopupExpression's core object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/* public internal */
internal val PopupExpression.coreElementForPopupExpression: CoreElement
    inline get() = CoreElement.fromPopupExpression(corePopupExpression)
