/*
 * Lets any Location be exposed as a CoreElement wrapping its core location.
 */
@file:JvmName("LocationKt")

package com.sytenix.location

import com.sytenix.internal.jni.CoreElement

public val Location.coreElementForLocation: CoreElement
    get() = let { CoreElement.fromLocation(it.coreLocation) }
