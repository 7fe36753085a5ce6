/*
 * Wraps a token's core object in a core element for passing onward.
 */
@file:JvmName("TokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

internal fun TokenInfo.getCoreElementForTokenInfo(): CoreElement {
  return CoreElement.fromTokenInfo(coreTokenInfo)
}
