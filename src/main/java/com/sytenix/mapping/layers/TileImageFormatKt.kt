/*
 * Builds a CoreElement from the format's underlying coreTileImageFormat value.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

internal fun TileImageFormat.getCoreElementForTileImageFormat(): CoreElement =
    CoreElement.fromTileImageFormat(coreTileImageFormat)
