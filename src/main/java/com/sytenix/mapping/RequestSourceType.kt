/*
 * Pairs each core request source type with a singleton public object that keeps the core value it
 * wraps. The factory maps core values back, reporting an error and returning null for any value
 * outside the five handled cases.
 */
package com.sytenix.mapping

import com.sytenix.internal.jni.CoreRequestSourceType
import unnamed.ErrorReporter

/**
 * Types of source which issue http requests.
 */
public sealed class RequestSourceType private constructor(
    internal val coreRequestSourceType: CoreRequestSourceType
) {

    /**
     * A picture marker symbol.
     */
    public object PictureMarkerSymbol : RequestSourceType(CoreRequestSourceType.PICTUREMARKERSYMBOL)

    /**
     * A picture fill symbol.
     */
    public object PictureFillSymbol : RequestSourceType(CoreRequestSourceType.PICTUREFILLSYMBOL)

    /**
     * A 3D model symbol.
     */
    public object ModelSymbol : RequestSourceType(CoreRequestSourceType.MODELSYMBOL)

    /**
     * A layer.
     */
    public object UnknownLayer : RequestSourceType(CoreRequestSourceType.UNKNOWNLAYER)

    /**
     * Other source type.
     */
    public object Other : RequestSourceType(CoreRequestSourceType.OTHER)

    /**
     * Converts only from core to public; each object's coreRequestSourceType gives the reverse
     * mapping.
     */
    internal object Factory {
        /**
         * Returns the shared singleton, so passing OTHER always yields the same Other object.
         */
        fun convertToPublic(coreRequestSourceType: CoreRequestSourceType): RequestSourceType? =
            when (coreRequestSourceType) {
                CoreRequestSourceType.OTHER -> Other
                CoreRequestSourceType.MODELSYMBOL -> ModelSymbol
                CoreRequestSourceType.PICTUREFILLSYMBOL -> PictureFillSymbol
                CoreRequestSourceType.PICTUREMARKERSYMBOL -> PictureMarkerSymbol
                CoreRequestSourceType.UNKNOWNLAYER -> UnknownLayer
                else -> {
                    // The else branch handles core values that have no public counterpart.
                    ErrorReporter.reportError(
                        "Could not convert internal CoreRequestSourceType enum value to " +
                                "public type."
                    )
                    // Callers must handle null for unmapped core values.
                    null
                }
            }
    }
}
