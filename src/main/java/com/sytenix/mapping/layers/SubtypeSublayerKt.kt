/*
 * Turns a subtype sublayer's wrapped core object into a generic core element.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Calls the conversion again on every read and caches nothing.
 */
internal val SubtypeSublayer.coreElementForSubtypeSublayer: CoreElement
  get() = CoreElement.fromSubtypeSublayer(coreSubtypeSublayer)
