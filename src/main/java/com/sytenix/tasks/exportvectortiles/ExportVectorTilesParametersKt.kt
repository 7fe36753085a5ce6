@file:JvmName("ExportVectorTilesParametersKt")

package com.sytenix.tasks.exportvectortiles

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the CoreElement from ExportVectorTilesParameters.
 */
internal val ExportVectorTilesParameters.coreElementForExportVectorTilesParameters: CoreElement
  get() = CoreElement.fromExportVectorTilesParameters(coreExportVectorTilesParameters)
