@file:JvmName("WmtsTileMatrixSetKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Represents this object as a [CoreElement].
 */
@get:Suppress("unused")
internal val WmtsTileMatrixSet.coreElementForWmtsTileMatrixSet: CoreElement
    get() = CoreElement.fromWMTSTileMatrixSet(coreWmtsTileMatrixSet)
