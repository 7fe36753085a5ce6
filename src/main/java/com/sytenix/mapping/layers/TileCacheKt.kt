/*
 * Builds a CoreElement from the TileCache's underlying coreTileCache object.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal fun TileCache.getCoreElementForTileCache(): CoreElement =
    CoreElement.fromTileCache(coreTileCache)
