/*
 * Exposes a portal item's core element for internal use.
 */
@file:JvmName("PortalItemKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

internal val PortalItem.coreElementForPortalItem: CoreElement
    get() = CoreElement.fromPortalItem(corePortalItem)
