package com.sytenix.mapping.layers

import com.sytenix.internal.collections.MutableListImpl
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreScaleDisplayFilterDefinition
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A scale display filter definition determines which scale ranges (limiting by maximum and/or
 * minimum scale) will have display filters applied.
 *
 * @property filters The [ScaleRangeDisplayFilter]s applied to the items with this filter
 * definition applied.
 */
public class ScaleDisplayFilterDefinition internal constructor(
    internal val coreScaleDisplayFilterDefinition: CoreScaleDisplayFilterDefinition
) : DisplayFilterDefinition(coreScaleDisplayFilterDefinition) {

    /**
     * The filters are handed to the core as a vector of SCALERANGEDISPLAYFILTER elements.
     */
    public constructor(
        filters: Iterable<ScaleRangeDisplayFilter>
    ) : this(CoreScaleDisplayFilterDefinition(filters.createCoreVector(CoreElementType.SCALERANGEDISPLAYFILTER)))

    // Created from the core vector on first access and reused afterwards.
    private lateinit var _filters: MutableListImpl<ScaleRangeDisplayFilter>

    public val filters: List<ScaleRangeDisplayFilter>
        get() {
            // Once built, the same list instance is returned on every call.
            if (::_filters.isInitialized) {
                return _filters
            }
            _filters = coreScaleDisplayFilterDefinition.filters.convertToPublic()
            return _filters
        }

    /**
     * Wraps an existing core definition through the internal constructor.
     */
    internal object Factory : WrappingFactory<CoreScaleDisplayFilterDefinition, ScaleDisplayFilterDefinition>(
        ::ScaleDisplayFilterDefinition
    )
}
