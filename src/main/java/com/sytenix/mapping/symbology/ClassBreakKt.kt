@file:JvmName("ClassBreakKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the CoreElement representing this ClassBreak.
 */
internal val ClassBreak.coreElementForClassBreak: CoreElement
    get() = CoreElement.fromClassBreak(coreClassBreak)
