package com.sytenix.tasks.geodatabase

import com.sytenix.internal.jni.CoreGenerateLayerQueryOption

/**
 * Specifies which features from a layer will be taken offline
 * to generate [com.sytenix.data.Geodatabase].
 */
public sealed class GenerateLayerQueryOption private constructor(internal val coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption) {

    /**
     * Take all features or rows.
     */
    public object All : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.ALL)

    /**
     * Do not take the geodatabase for the layer.
     */
    public object None : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.NONE)

    /**
     * Filter features in this layer by SQL query expression or spatial envelope.
     */
    public object UseFilter : GenerateLayerQueryOption(CoreGenerateLayerQueryOption.USEFILTER)

    /**
     * Converts a core value back to its singleton object, so callers can match on these objects or
     * compare them by identity.
     */
    internal object Factory {
        fun convertToPublic(coreGenerateLayerQueryOption: CoreGenerateLayerQueryOption): GenerateLayerQueryOption {
            return when (coreGenerateLayerQueryOption) {
                CoreGenerateLayerQueryOption.ALL -> All
                CoreGenerateLayerQueryOption.NONE -> None
                CoreGenerateLayerQueryOption.USEFILTER -> UseFilter
                else -> {
                    // A core value with no public object throws IllegalStateException instead of
                    // defaulting to All or None.
                    error("Could not convert internal CoreGenerateLayerQueryOption enum value to public type.")
                }
            }
        }
    }
}
