package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureTilingMode

/**
 * Feature tiling modes for FeatureLayer.
 */
public sealed class FeatureTilingMode(
    internal val coreFeatureTilingMode: CoreFeatureTilingMode
) {
    /**
     * Feature tiling is disabled.
     */
    public object Disabled : FeatureTilingMode(CoreFeatureTilingMode.DISABLED)

    /**
     * Feature tiling is enabled when the service supports it.
     */
    public object EnabledWhenSupported :
        FeatureTilingMode(CoreFeatureTilingMode.ENABLEDWHENSUPPORTED)

    /**
     * Feature tiling is enabled with full resolution when the service supports it.
     */
    public object EnabledWithFullResolutionWhenSupported :
        FeatureTilingMode(CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED)

    /**
     * Reverse of coreFeatureTilingMode, which each public object carries.
     */
    internal object Factory {

        /**
         * Each core value returns its shared object. Any other core value throws
         * IllegalStateException rather than falling back to a default.
         */
        fun convertToPublic(
            coreFeatureTilingMode: CoreFeatureTilingMode
        ): FeatureTilingMode = when (coreFeatureTilingMode) {
            CoreFeatureTilingMode.ENABLEDWHENSUPPORTED -> EnabledWhenSupported
            CoreFeatureTilingMode.DISABLED -> Disabled
            CoreFeatureTilingMode.ENABLEDWITHFULLRESOLUTIONWHENSUPPORTED -> EnabledWithFullResolutionWhenSupported
            else -> error("Could not convert internal CoreFeatureTilingMode enum value to public type.")
        }
    }
}
