@file:JvmName("ItemResourceCacheKt")

package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a specific implementation of [CoreElement] for the [coreItemResourceCache].
 */
public val ItemResourceCache.coreElementForItemResourceCache: CoreElement
  get() = CoreElement.fromItemResourceCache(coreItemResourceCache)
