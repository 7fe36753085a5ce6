package com.sytenix.mapping.symbology.raster

import com.sytenix.internal.jni.CorePansharpenType
import unnamed.ErrorReporter

/**
 * Defines the type of pan-sharpening algorithm that will be used.
 */
public sealed class PansharpenType private constructor(
    internal val corePansharpenType: CorePansharpenType
) {

    /**
     * A pansharpen type that does not apply any pan-sharpening.
     */
    public object None : PansharpenType(CorePansharpenType.NONE)

    /**
     * The IHS pansharpen algorithm
     */
    public object Ihs : PansharpenType(CorePansharpenType.IHS)

    /**
     * The Brovey pansharpen algorithm
     */
    public object Brovey : PansharpenType(CorePansharpenType.BROVEY)

    /**
     * The mean pansharpen algorithm
     */
    public object Mean : PansharpenType(CorePansharpenType.MEAN)

    /**
     * The Esri pansharpen algorithm
     */
    public object Esri : PansharpenType(CorePansharpenType.ESRI)

    /**
     * The Gram-Schmidt pansharpen algorithm
     */
    public object GramSchmidt : PansharpenType(CorePansharpenType.GRAMSCHMIDT)

    /**
     * Maps each core enum value to its singleton object. A new pansharpen type needs both a
     * declared object and a branch here; otherwise it falls to the else branch.
     */
    internal object Factory {
        fun convertToPublic(corePansharpenType: CorePansharpenType): PansharpenType? {
            return when (corePansharpenType) {
                CorePansharpenType.NONE -> None
                CorePansharpenType.IHS -> Ihs
                CorePansharpenType.BROVEY -> Brovey
                CorePansharpenType.MEAN -> Mean
                CorePansharpenType.ESRI -> Esri
                CorePansharpenType.GRAMSCHMIDT -> GramSchmidt
                else -> {
                    // An unmapped core value is reported and becomes null, so callers must handle
                    // null instead of catching an exception.
                    ErrorReporter.report("Could not convert internal CorePansharpenType enum value to public type.")
                    null
                }
            }
        }

    }
}
