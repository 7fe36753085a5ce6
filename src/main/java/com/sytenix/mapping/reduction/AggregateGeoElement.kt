package com.sytenix.mapping.reduction

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreAggregateGeoElement
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.GeoElementImpl
import unnamed.toPublicList
import java.util.concurrent.CancellationException

/**
 * Represents an aggregate geo element resulting from an aggregation process that reduces the overall number
 * of features in a collection. An AggregateGeoElement instance represents one or more of the original,
 * unaggregated [GeoElement] instances.
 */
public class AggregateGeoElement internal constructor(
    internal val coreAggregateGeoElement: CoreAggregateGeoElement
    ) :
    GeoElement by GeoElementImpl(coreAggregateGeoElement) {

    /**
     * Whether this aggregate geo element is selected.
     */
    public var isSelected: Boolean
        get() = coreAggregateGeoElement.isSelected
        set(value) {
            // The value goes straight to the core element; no copy is kept on this wrapper.
            coreAggregateGeoElement.isSelected = value
        }

    /**
     * Retrieves the original non-aggregated GeoElements that formed this AggregateGeoElement.
     */
    public suspend fun getGeoElements(): Result<List<GeoElement>> {
        // runCatching turns any failure, including a NullPointerException from the !! below, into
        // a failed Result.
        val result = runCatching {
            // The task's single core element is expanded into a list of public GeoElements by
            // toGeoElements.
            CoreTaskWrapper.Factory.convertToPublic(coreAggregateGeoElement.getGeoElementsAsync())!!
                .await { element: CoreElement -> element.toPublicList<GeoElement>() }
        }
        // cancellation is propagated instead of being returned as a failure
        result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
        return result
    }

    internal object Factory : WrappingFactory<CoreAggregateGeoElement, AggregateGeoElement>(
        ::AggregateGeoElement
    )
}
