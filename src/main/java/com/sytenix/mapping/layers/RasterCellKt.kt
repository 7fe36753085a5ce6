@file:JvmName("RasterCellKt")

package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreElement

/**
 * Returns the CoreElement representation of a RasterCell.
 */
internal val RasterCell.coreElementForRasterCell: CoreElement
    get() {
      // This exposes the cell to core calls that accept a generic CoreElement.
      return CoreElement.fromRasterCell(coreRasterCell);
    }
