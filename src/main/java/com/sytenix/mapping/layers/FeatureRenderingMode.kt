/*
 * Holds the three rendering modes as singleton objects, each carrying its native enum value. Going
 * from public to native just reads that field, and going from native to public runs through
 * Factory.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreFeatureRenderingMode

/**
 * Feature rendering modes for FeatureLayer.
 */
public sealed class FeatureRenderingMode(
    internal val coreFeatureRenderingMode: CoreFeatureRenderingMode
) {
    /**
     * Automatic feature rendering mode
     */
    public object Automatic : FeatureRenderingMode(CoreFeatureRenderingMode.AUTOMATIC)

    /**
     * Dynamic feature rendering mode
     */
    public object Dynamic : FeatureRenderingMode(CoreFeatureRenderingMode.DYNAMIC)

    /**
     * Static feature rendering mode
     */
    public object Static : FeatureRenderingMode(CoreFeatureRenderingMode.STATIC)

    internal object Factory {

        /**
         * Returns the shared singleton, so results can be compared by identity. A native value
         * outside the three listed makes error throw an IllegalStateException.
         */
        fun convertToPublic(
            coreFeatureRenderingMode: CoreFeatureRenderingMode
        ): FeatureRenderingMode = when (coreFeatureRenderingMode) {
            CoreFeatureRenderingMode.AUTOMATIC -> Automatic
            CoreFeatureRenderingMode.STATIC -> Static
            CoreFeatureRenderingMode.DYNAMIC -> Dynamic
            else -> error("Could not convert internal CoreFeatureRenderingMode enum value to public type.")
        }
    }
}
