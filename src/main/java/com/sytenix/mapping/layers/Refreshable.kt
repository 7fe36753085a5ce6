/*
 * Turns Refreshable values into the core element types that the native side works with. The
 * collection helpers read the element type from the first item only. They then turn each item into
 * a Layer, or pass it on unchanged, before handing the list to the platform createCoreArray or
 * createCoreVector. The single-item helpers accept only Layer, and any other Refreshable throws
 * through kotlin.error.
 */
package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

internal fun Iterable<Refreshable>.coreElementType(): CoreElementType {
    // An empty iterable gives null here and so VARIANT. A non-Layer first item throws inside
    // Refreshable.coreElementType() before the when is reached.
    when (this.firstOrNull()?.coreElementType()) {
        CoreElementType.LAYER -> return CoreElementType.LAYER
        else ->  return CoreElementType.VARIANT
    }
}

/**
 * The element type is worked out twice, once to pick the mapping and once to tag the array, so
 * both always agree.
 */
internal fun Iterable<Refreshable>.createCoreArray(): CoreArray? =
    when (coreElementType()) {
        // Each item must be one of the four classes that toPublicClass accepts; any other layer
        // throws.
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        // This branch is reached only for an empty iterable, so the mapped list is empty.
        CoreElementType.VARIANT -> map { it }
        else -> {
            kotlin.error("Cannot convert Iterable<Refreshable> to a CoreArray.")
        }
    }.createCoreArray(
        coreElementType()
    )

internal fun Iterable<Refreshable>.createCoreVector(): CoreVector? =
    when (coreElementType()) {
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        CoreElementType.VARIANT -> map { it }
        else -> {
            kotlin.error("Cannot convert Iterable<Refreshable> to a CoreVector.")
        }
    }.createCoreVector(
        coreElementType()
    )

/**
 * Only a Layer has a core element; every other Refreshable throws.
 */
internal val Refreshable.coreElement: CoreElement?
    get() = when (this) {
        is Layer -> this.coreElementForLayer
        else -> kotlin.error("Cannot convert Refreshable to CoreElement")
    }


/**
 * The cast to T is unchecked, so a wrong T is not caught inside this function.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any> Refreshable.toPublicClass(): T? {
    return when (this) {
        is ArcGISMapImageLayer -> this as T?
        is ArcGISTiledLayer -> this as T?
        is FeatureLayer -> this as T?
        is WmsLayer -> this as T?
        else -> kotlin.error("Cannot convert Refreshable to a public class")
    }
}

/**
 * Every Layer maps to LAYER whatever its subclass.
 */
internal fun Refreshable.coreElementType(): CoreElementType =
    when (this) {
        is Layer -> CoreElementType.LAYER
        else -> kotlin.error("Cannot convert Refreshable to CoreElementType.")
    }

/**
 * A layer that can refresh its content automatically every [refreshInterval] milliseconds.
 */
public interface Refreshable {

    /**
     * The amount of time between refreshes in milliseconds. If the value is null, no automatic
     * refresh occurs.
     */
    public var refreshInterval: Long?
}
