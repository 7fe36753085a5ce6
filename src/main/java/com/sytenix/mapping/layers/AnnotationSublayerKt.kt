/*
 * Wraps an annotation sublayer's core object in a new CoreElement, recomputed on every read.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal val AnnotationSublayer.coreElementForAnnotationSublayer: CoreElement
    get() = CoreElement.fromAnnotationSublayer(coreAnnotationSublayer)
