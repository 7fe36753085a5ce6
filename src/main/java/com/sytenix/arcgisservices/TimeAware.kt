package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.TimeExtent
import com.sytenix.mapping.TimeValue
import com.sytenix.mapping.layers.ArcGISMapImageLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.KmlLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.WmsLayer
import com.sytenix.mapping.layers.coreElementForLayer
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a layer that is aware of time.
 */
public interface TimeAware {
    /**
     * The full extent of the time-aware data.
     */
    public val fullTimeExtent: StateFlow<TimeExtent?>

    /**
     * A value indicating whether or not the layer supports time filtering.
     */
    public val supportsTimeFiltering: Boolean

    /**
     * Time interval for display. The time interval value accompanies `TimeExtent` in time filtering.
     */
    public val timeInterval: TimeValue?

    /**
     * Gets or sets the time offset for the layer.
     *
     * The start and end times for this layer will be offset by this value.
     */
    public var timeOffset: TimeValue?

    /**
     * A value indicating whether time is used to filter layer features and return the
     * filtered features when queried.
     */
    public var isTimeFilteringEnabled: Boolean
}

/**
 * The first element decides the element type. An empty iterable becomes VARIANT and passes through
 * unchanged. For LAYER, every element must be one of the layer classes that toPublicClass accepts,
 * or it throws.
 */
internal fun Iterable<TimeAware>.createCoreArray(): CoreArray? {
    val elements = when (coreElementType()) {
        // toPublicClass either returns the receiver or throws, so this non-null assertion never
        // fails.
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<TimeAware> to a CoreArray.")
    }
    // Recomputes the element type from the first element. This matches the branch chosen above.
    return elements.createCoreArray(coreElementType())
}

/**
 * Same rules as createCoreArray: the first element picks the type, an empty input becomes VARIANT,
 * and unsupported layers throw.
 */
internal fun Iterable<TimeAware>.createCoreVector(): CoreVector? {
    val elements = when (coreElementType()) {
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        CoreElementType.VARIANT -> map { it }
        else -> throw UnsupportedOperationException("Cannot convert Iterable<TimeAware> to a CoreVector.")
    }
    return elements.createCoreVector(coreElementType())
}

/**
 * The type of elements a time-aware collection can contain.
 */
internal fun Iterable<TimeAware>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType()
        ?: CoreElementType.VARIANT

/**
 * Only a Layer has a core element. Any other TimeAware throws rather than returning null.
 */
internal val TimeAware.coreElement: CoreElement?
    get() = when (this) {
        is Layer -> {
            this.coreElementForLayer
        }
        else -> {
            throw UnsupportedOperationException("Cannot convert TimeAware to CoreElement")
        }
    }

/**
 * Layer is the only supported implementation. This throws for anything else, so a non-empty
 * collection of other types fails here.
 */
internal fun TimeAware.coreElementType(): CoreElementType = when (this) {
    is Layer -> {
        CoreElementType.LAYER
    }
    else -> {
        throw UnsupportedOperationException("Cannot convert TimeAware to CoreElementType.")
    }
}

/**
 * The cast is unchecked because T is erased, so a wrong T fails later at the caller. Only these
 * five layer classes pass. Other Layer subclasses throw.
 */
internal fun <T> TimeAware.toPublicClass(): T? = when (this) {
    is ArcGISMapImageLayer -> this as T?
    is FeatureLayer -> this as T?
    is RasterLayer -> this as T?
    is WmsLayer -> this as T?
    is KmlLayer -> this as T?
    else -> {
        throw UnsupportedOperationException("Cannot convert TimeAware to a public class")
    }
}
