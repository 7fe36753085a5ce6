@file:JvmName("VectorTileCacheKt")

package com.sytenix.mapping.layers.vectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * Represents this object as a [CoreElement].
 */
public val VectorTileCache.coreElementForVectorTileCache: CoreElement
    get() = CoreElement.fromVectorTileCache(coreVectorTileCache)
