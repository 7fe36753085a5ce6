@file:JvmName("PopupAttachmentKt")

package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] for this [PopupAttachment].
 */
internal val PopupAttachment.coreElementForPopupAttachment: CoreElement
  get() = CoreElement.fromPopupAttachment(this.corePopupAttachment)
