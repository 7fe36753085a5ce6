/*
 * Builds a CoreElement from a Worldview's underlying core object.
 */
@file:JvmName("WorldviewKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Computed anew on every read, with no cached value.
 */
internal val Worldview.coreElementForWorldview: CoreElement
    get() = CoreElement.fromWorldview(coreWorldview)
