@file:JvmName("WmtsTileMatrixKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Represents this object as a [CoreElement].
 */
@get:Suppress("unused")
internal val WmtsTileMatrix.coreElementForWmtsTileMatrix: CoreElement
    get() = CoreElement.fromWMTSTileMatrix(coreWmtsTileMatrix)
