package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreScaleRangeDisplayFilter
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrapperCachingFactory

public class ScaleRangeDisplayFilter : DisplayFilter {

    internal val coreScaleRangeDisplayFilter: CoreScaleRangeDisplayFilter

    /**
     * The superclass is told not to cache. This class caches only after
     * coreScaleRangeDisplayFilter is assigned, so the cached wrapper is fully set up.
     */
    internal constructor(
        coreScaleRangeDisplayFilter: CoreScaleRangeDisplayFilter,
        addToCache: Boolean
    ) : super(coreScaleRangeDisplayFilter, addToCache = false) {
        this.coreScaleRangeDisplayFilter = coreScaleRangeDisplayFilter
        if (addToCache) {
            Factory.cache(coreScaleRangeDisplayFilter, this)
        }
    }

    /**
     * Creates a ScaleRangeDisplayFilter.
     *
     * @param name The name of this filter
     * @param whereClause The SQL WHERE clause property for this filter
     * @param minScale The minimum scale value
     * @param maxScale The maximum scale value
     */
    public constructor(
        name: String,
        whereClause: String,
        minScale: Double? = null,
        maxScale: Double? = null
    ): this(
        coreScaleRangeDisplayFilter = CoreScaleRangeDisplayFilter(
            name,
            whereClause,
            if (minScale != null && !minScale.isNaN() && minScale >= 0.0) minScale else 0.0,
            if (maxScale != null && !maxScale.isNaN() && maxScale >= 0.0) maxScale else 0.0
        ),
        addToCache = true
    )

    /**
     * The maximum scale value.
     *
     * Can be null indicating no maximum scale range.
     */
    public var maxScale: Double?
        get() = if (!coreScaleRangeDisplayFilter.maxScale.lte(0.0) && !coreScaleRangeDisplayFilter.maxScale.isNaN())
            /**
             * A stored value of 0.0 or less, or NaN, reads back as null. So setting null, 0.0 or
             * -5.0 all read back as null.
             */
            coreScaleRangeDisplayFilter.maxScale else null
        set(value) {
            // Null, NaN and negative values are stored as 0.0, which means no maximum. For
            // example, 2500.0 is kept, and -1.0 becomes 0.0.
            coreScaleRangeDisplayFilter.maxScale =
                if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
        }

    /**
     * The minimum scale value.
     *
     * Can be null indicating no minimum scale range.
     */
    public var minScale: Double?
        get() = if (!coreScaleRangeDisplayFilter.minScale.lte(0.0) && !coreScaleRangeDisplayFilter.minScale.isNaN())
            coreScaleRangeDisplayFilter.minScale else null
        set(value) {
            // Same rule as maxScale. Null, NaN and negatives are stored as 0.0, which the getter
            // reports as null.
            coreScaleRangeDisplayFilter.minScale =
                if (value != null && !value.isNaN() && value >= 0.0) value else 0.0
        }

    /**
     * Receives this wrapper through cache when it is built with addToCache set.
     */
    internal object Factory :
        WrapperCachingFactory<CoreScaleRangeDisplayFilter, ScaleRangeDisplayFilter>(
            ::ScaleRangeDisplayFilter
        )
}
