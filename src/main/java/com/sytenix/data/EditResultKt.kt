@file:JvmName("EditResultKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * Creates a [CoreElement] representation of `this` [EditResult] object.
 */
internal val EditResult.coreElementForEditResult: CoreElement
  get() = CoreElement.fromEditResult(coreEditResult)
