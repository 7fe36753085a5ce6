@file:JvmName("EstimateTileCacheSizeResultKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] that wraps this result's core object.
 */
public val EstimateTileCacheSizeResult.coreElementForEstimateTileCacheSizeResult: CoreElement
    get() = CoreElement.fromEstimateTileCacheSizeResult(coreEstimateTileCacheSizeResult)
