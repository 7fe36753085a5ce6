/*
 * Adds an internal extension that yields a CoreElement for a PopupExpressionEvaluation's core
 * object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/* public internal */
internal val PopupExpressionEvaluation.coreElementForPopupExpressionEvaluation: CoreElement
    inline get() = CoreElement.fromPopupExpressionEvaluation(corePopupExpressionEvaluation)
