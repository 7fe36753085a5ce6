@file:JvmName("DomainKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Gets a [CoreElement] that holds this domain.
 */
internal fun Domain.getCoreElementForDomain(): CoreElement {
    // Wraps this domain's core object in a core element.
    val element = CoreElement.fromDomain(coreDomain)
    return element
}
