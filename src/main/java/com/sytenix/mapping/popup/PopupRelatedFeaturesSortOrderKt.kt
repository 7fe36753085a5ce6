/*
 * Builds a core element from a sort order's wrapped core object.
 */
package com.sytenix.mapping.popup

import com.sytenix.internal.jni.CoreElement

internal val PopupRelatedFeaturesSortOrder.coreElementForPopupRelatedFeaturesSortOrder: CoreElement
    get() = CoreElement.fromPopupRelatedFeaturesSortOrder(corePopupRelatedFeaturesSortOrder)
