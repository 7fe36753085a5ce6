@file:JvmName("IapTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] of the [IapTokenInfo].
 */
internal val IapTokenInfo.coreElementForIapTokenInfo: CoreElement
    get() = CoreElement.fromIAPTokenInfo(coreIapTokenInfo)
