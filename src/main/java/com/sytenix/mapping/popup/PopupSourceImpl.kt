/*
 * Wraps a CorePopupSource so its popup definition and enabled flag can be read and set, caching
 * the public definition after the first read or any assignment.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CorePopupSource

internal class PopupSourceImpl(internal val corePopupSource: CorePopupSource) :
    PopupSource {

    private var _popupDefinition: PopupDefinition? = null

    override var popupDefinition: PopupDefinition?
        get() = _popupDefinition ?: PopupDefinition.Factory.convertToPublic(corePopupSource.popupDefinition).also {
            _popupDefinition = it
        }
        set(value) {
            _popupDefinition = value
            corePopupSource.popupDefinition = value?.corePopupDefinition
        }

    override var isPopupEnabled: Boolean
        get() = corePopupSource.isPopupEnabled
        set(value) {
            corePopupSource.isPopupEnabled = value
        }

}
