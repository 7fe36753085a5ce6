package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreTileImageFormat
import unnamed.ErrorReporter

/**
 * The tile image format enumeration.
 */
public sealed class TileImageFormat(internal val coreTileImageFormat: CoreTileImageFormat) {

    /** The image is JPG format.  */
    public object Jpg : TileImageFormat(CoreTileImageFormat.JPG)

    /** The image is LERC format.  */
    public object Lerc : TileImageFormat(CoreTileImageFormat.LERC)

    /** The image is a mixed format.  */
    public object Mixed : TileImageFormat(CoreTileImageFormat.MIXED)

    /** The image is PNG format.  */
    public object Png : TileImageFormat(CoreTileImageFormat.PNG)

    /** The image is PNG8 (8-bit PNG) format.  */
    public object Png8 : TileImageFormat(CoreTileImageFormat.PNG8)

    /** The image is PNG24 (24-bit PNG) format.  */
    public object Png24 : TileImageFormat(CoreTileImageFormat.PNG24)

    /** The image is PNG32 (32-bit PNG) format.  */
    public object Png32 : TileImageFormat(CoreTileImageFormat.PNG32)

    /** The image is an unknown format.  */
    public object Unknown : TileImageFormat(CoreTileImageFormat.UNKNOWN)

    /**
     * Maps each core value to its singleton object, so identity comparisons against the objects
     * hold.
     */
    internal object Factory {
        fun convertToPublic(coreTileImageFormat: CoreTileImageFormat): TileImageFormat? =
            when (coreTileImageFormat) {
                CoreTileImageFormat.PNG -> Png
                CoreTileImageFormat.PNG32 -> Png32
                CoreTileImageFormat.PNG24 -> Png24
                CoreTileImageFormat.PNG8 -> Png8
                CoreTileImageFormat.JPG -> Jpg
                CoreTileImageFormat.LERC -> Lerc
                CoreTileImageFormat.MIXED -> Mixed
                CoreTileImageFormat.UNKNOWN -> Unknown
                else -> {
                    // A core value without a matching object is reported and gives null instead of
                    // throwing. Callers such as TileInfo.format must handle null.
                    ErrorReporter.report("Could not convert internal CoreTileImageFormat enum value to public type.")
                    null
                }
            }
    }
}
