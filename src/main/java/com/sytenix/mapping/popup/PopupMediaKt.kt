/*
 * Exposes a PopupMedia's wrapped core object as a core element.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

internal val PopupMedia.coreElementForPopupMedia: CoreElement
    get() = CoreElement.fromPopupMedia(corePopupMedia)
