package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreSymbolReferenceProperties
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * This class defines a number of properties that do not belong to the symbol's definition as such,
 * but which should be in the legend renderer to maximum zoom depth. 3D symbols from scene services
 * do not need these fields; they are simply ignored.
 *
 * @param minScale The minimum scale for using the symbol. Beyond this scale, the symbol will not display.
 * A value of zero means that the symbol will always display.
 * @param maxScale The maximum scale for using the symbol. Below this scale, the symbol will not display.
 * A value of zero means that the symbol will always display.
 */
public class SymbolReferenceProperties internal constructor(
    internal val coreSymbolReferenceProperties: CoreSymbolReferenceProperties
) {
    /**
     * This path wraps an existing core object directly and skips the scale normalization done by
     * the public constructor.
     */
    public object Factory : WrappingFactory<CoreSymbolReferenceProperties, SymbolReferenceProperties>(
        ::SymbolReferenceProperties
    )

    /**
     * Null, NaN or negative scales are stored as 0.0, meaning "always display". For example,
     * minScale = -5.0 stores 0.0, and the getter then returns null. An explicit 0.0 also reads
     * back as null.
     */
    public constructor(minScale: Double? = null, maxScale: Double? = null): this(
        CoreSymbolReferenceProperties(
            minScale.takeUnless { it == null || it.isNaN() || it < 0.0 } ?: 0.0,
            maxScale.takeUnless { it == null || it.isNaN() || it < 0.0 } ?: 0.0
        )
    )

    /**
     * The minimum scale for using the symbol. Beyond this scale, the symbol will not display.
     * A value of zero means that the symbol will always display.
     */
    public var minScale: Double?
        get() = coreSymbolReferenceProperties.minScale.takeUnless { it.lte(0.0) || it.isNaN() }
        set(value) {
            // Uses the same normalization as the constructor, so a value written through this
            // setter is never negative or NaN. The getter maps anything at or below zero to null.
            coreSymbolReferenceProperties.minScale = value.takeUnless { it == null || it.isNaN() || it < 0.0 } ?: 0.0
        }

    /**
     * The maximum scale for using the symbol. Below this scale, the symbol will not display.
     * A value of zero means that the symbol will always display.
     */
    public var maxScale: Double?
        get() = coreSymbolReferenceProperties.maxScale.takeUnless { it.lte(0.0) || it.isNaN() }
        set(value) {
            // Same rule as minScale. Setting null or -1.0 stores 0.0, and the getter then reads
            // null.
            coreSymbolReferenceProperties.maxScale = value.takeUnless { it == null || it.isNaN() || it < 0.0 } ?: 0.0
        }
}
