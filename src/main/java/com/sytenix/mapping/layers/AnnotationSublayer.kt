package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreAnnotationSublayer
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory

/**
 * An annotation sublayer contained by an anno class in an [AnnotationLayer].
 */
public class AnnotationSublayer
internal constructor(
    internal val coreAnnotationSublayer: CoreAnnotationSublayer,
    addToCache: Boolean
) : LayerContent by LayerContentImpl(coreAnnotationSublayer) {

    /**
     * The display filter SQL expression for this annotation sublayer.
     */
    public val definitionExpression: String
        get() = coreAnnotationSublayer.definitionExpression

    /**
     * The maximum scale at which the sublayer appears. Returns `null` if not set.
     */
    public val maxScale: Double?
        get() = if (coreAnnotationSublayer.maxScale.lte(0.0) || coreAnnotationSublayer.maxScale.isNaN()) {
            // Zero, negative or NaN means no scale limit, so all three give null; a stored 5000.0
            // is returned unchanged.
            null
        } else {
            coreAnnotationSublayer.maxScale
        }

    /**
     * The minimum scale at which the sublayer appears. Returns `null` if not set.
     */
    public val minScale: Double?
        get() = if (coreAnnotationSublayer.minScale.lte(0.0) || coreAnnotationSublayer.minScale.isNaN()) {
            // Same rule as maxScale: values at or below zero, or NaN, read as unset.
            null
        } else {
            coreAnnotationSublayer.minScale
        }

    /**
     * The opacity of the sublayer.
     */
    public val opacity: Float
        get() = coreAnnotationSublayer.opacity

    /**
     * True if scale symbols enabled for the sublayer, false if not set.
     */
    public val scaleSymbols: Boolean
        get() = coreAnnotationSublayer.scaleSymbols

    /**
     * The unique ID of the anno class that represents the annotation found on this sublayer.
     */
    public val sublayerId: Long
        get() = coreAnnotationSublayer.sublayerId

    // Builds wrappers for core sublayers through the internal constructor.
    internal object Factory : WrapperCachingFactory<CoreAnnotationSublayer, AnnotationSublayer>(
        ::AnnotationSublayer
    )

    init {
        /**
         * Only wrappers created with addToCache register with Factory, so later lookups of this
         * core sublayer can return this same wrapper.
         */
        if (addToCache) {
            Factory.cache(coreAnnotationSublayer, this)
        }
    }
}
