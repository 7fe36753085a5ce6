@file:JvmName("ExportTileCacheParametersKt")

package com.sytenix.tasks.tilecache

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] that wraps these parameters' core object.
 */
internal val ExportTileCacheParameters.coreElementForExportTileCacheParameters: CoreElement
    get() = CoreElement.fromExportTileCacheParameters(coreExportTileCacheParameters)
