package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreRendererNormalizationType
import unnamed.Logger

/**
 * Describes normalization type used in generating class breaks renderer with ratios.
 */
public sealed class RendererNormalizationType private constructor(
    internal val coreRendererNormalizationType: CoreRendererNormalizationType
) {
    /**
     * Describes normalization type used in generating class breaks renderer with ratios, by field.
     */
    public object ByField : RendererNormalizationType(CoreRendererNormalizationType.BYFIELD)

    /**
     * Describes normalization type used in generating class breaks renderer with ratios, by log.
     */
    public object ByLog : RendererNormalizationType(CoreRendererNormalizationType.BYLOG)

    /**
     * Describes normalization type used in generating class breaks renderer with ratios, by percent
     * of total.
     */
    public object ByPercentOfTotal : RendererNormalizationType(CoreRendererNormalizationType.BYPERCENTOFTOTAL)

    /**
     * Describes normalization type used in generating class breaks renderer given unnormalized data
     * or ratios manually specified.
     */
    public object None : RendererNormalizationType(CoreRendererNormalizationType.NONE)

    /**
     * Converts core values back to the objects above. Each object holds its own core value, so
     * converting public to core and back gives the same object.
     */
    internal object Factory {
        /**
         * Each listed core value maps one to one. Any other value is logged and gives null, which
         * is why the return type is nullable.
         */
        fun convertToPublic(
            coreRendererNormalizationType: CoreRendererNormalizationType
        ): RendererNormalizationType? =  when (coreRendererNormalizationType) {
            CoreRendererNormalizationType.BYFIELD -> ByField
            CoreRendererNormalizationType.BYLOG -> ByLog
            CoreRendererNormalizationType.BYPERCENTOFTOTAL -> ByPercentOfTotal
            CoreRendererNormalizationType.NONE -> None
            else -> {
                // Returning null instead of throwing leaves it to the caller to decide how to
                // treat an unmapped value.
                Logger.error("Could not convert internal CoreRendererNormalizationType enum value to public type.")
                    null
                }
            }
        }
    }
