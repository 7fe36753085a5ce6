/*
 * Converts a core elevation source to its public wrapper by checking the core object type and
 * handing off to the factory for that subclass. Null input, or a type with no branch here, gives
 * null.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISTiledElevationSource
import com.sytenix.internal.jni.CoreElevationSource
import com.sytenix.internal.jni.CoreElevationSourceType
import com.sytenix.internal.jni.CoreRasterElevationSource
import com.sytenix.internal.wrapping.ArcGISFactory

/**
 * The factory for creating ElevationSource objects.
 */
public open class ElevationSourceFactory
    internal constructor() : ArcGISFactory<CoreElevationSource, ElevationSource>() {
    override fun convertToPublic(coreObject: CoreElevationSource?): ElevationSource? {
        var elevationSource: ElevationSource? = null

        coreObject?.let {
            // An UNKNOWN type falls to the else branch and returns null.
            when (coreObject.objectType) {
                CoreElevationSourceType.ARCGISTILEDELEVATIONSOURCE -> elevationSource =
                    ArcGISTiledElevationSource.Factory.convertToPublic(
                        it as CoreArcGISTiledElevationSource
                    )!!

                CoreElevationSourceType.RASTERELEVATIONSOURCE -> return RasterElevationSource.Factory.convertToPublic(
                    it as CoreRasterElevationSource
                )!!

                else -> return null
            }
        }
        // Reached only when the input was null or after the tiled branch set the wrapper.
        return elevationSource
    }
}
