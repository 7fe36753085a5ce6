/*
 * Wraps an OAuthUserTokenInfo's core object as a CoreElement, building a new one on every property
 * read.
 */
@file:JvmName("OAuthUserTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

internal val OAuthUserTokenInfo.coreElementForOAuthUserTokenInfo: CoreElement
    get() = CoreElement.fromOAuthUserTokenInfo(coreOAuthUserTokenInfo)
