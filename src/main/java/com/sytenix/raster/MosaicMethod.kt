package com.sytenix.raster

import com.sytenix.internal.jni.CoreMosaicMethod

/**
 * Indicates how the selection of mosaic items originates.
 */
public sealed class MosaicMethod(internal val coreMosaicMethod: CoreMosaicMethod)  {

    /**
     * The selection is based on an attribute field and priority.
     */
    public object Attribute : MosaicMethod(CoreMosaicMethod.ATTRIBUTE)

    /**
     * Automatically sorts by distances to the center of each mosaic source.
     */
    public object Center : MosaicMethod(CoreMosaicMethod.CENTER)

    /**
     * Automatically sorts by distances to the upper-left corner of each mosaic source.
     */
    public object Northwest : MosaicMethod(CoreMosaicMethod.NORTHWEST)

    /**
     * Automatically sorts by distances to nadir point of each mosaic source.
     */
    public object Nadir : MosaicMethod(CoreMosaicMethod.NADIR)

    /**
     * Automatically sorts by the distances to the specified viewpoint.
     */
    public object Viewpoint : MosaicMethod(CoreMosaicMethod.VIEWPOINT)

    /**
     * Locks the mosaic to specific rasters.
     */
    public object LockRaster : MosaicMethod(CoreMosaicMethod.LOCKRASTER)

    /**
     * Mosaics the rasters along seamlines.
     */
    public object Seamline : MosaicMethod(CoreMosaicMethod.SEAMLINE)

    /**
     * No mosaic method.
     */
    public object None : MosaicMethod(CoreMosaicMethod.NONE)

    /**
     * A factory for [MosaicMethod] objects.
     */
    public object Factory {
        /**
         * Converts an instance of the internal CoreMosaicMethod to a [MosaicMethod]
         */
        public fun convertToPublic(coreMosaicMethod: CoreMosaicMethod): MosaicMethod =
            when (coreMosaicMethod) {
                // Each core constant maps to one singleton object, so results can be compared by
                // identity or in a when. A core value with no branch here falls to else and throws
                // IllegalArgumentException. A new core constant therefore needs both an object
                // above and a branch here.
                CoreMosaicMethod.NONE -> None
                CoreMosaicMethod.CENTER -> Center
                CoreMosaicMethod.NORTHWEST -> Northwest
                CoreMosaicMethod.NADIR -> Nadir
                CoreMosaicMethod.VIEWPOINT -> Viewpoint
                CoreMosaicMethod.ATTRIBUTE -> Attribute
                CoreMosaicMethod.LOCKRASTER -> LockRaster
                CoreMosaicMethod.SEAMLINE -> Seamline
                else -> throw IllegalArgumentException(
                    "Could not convert internal CoreMosaicMethod enum value to public type."
                )
            }
    }
}
