/*
 * Converts FloorAware values and collections into core arrays, vectors, elements and element
 * types, choosing the conversion from each item's element type. Unsupported values are reported
 * through ErrorReporter and yield null instead of throwing.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISSceneLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import unnamed.ErrorReporter

/**
 * Extension functions for converting [FloorAware] values to their core and public types.
 */
internal fun Iterable<FloorAware>.coreElementType() = firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

/**
 * The type comes from the first item alone. An empty iterable, or a first item that is not a
 * layer, falls back to VARIANT.
 */
internal fun Iterable<FloorAware>.createCoreArray(): CoreArray? {
    return when (coreElementType()) {
    // LAYER items are narrowed to public layer classes before building.
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
    CoreElementType.VARIANT -> toList()
    else -> return null.also {
        ErrorReporter.reportError("Cannot convert Iterable<FloorAware> to a CoreArray.")
    }
}.createCoreArray(coreElementType())
}

/**
 * Same type rules as createCoreArray, but builds a CoreVector.
 */
internal fun Iterable<FloorAware>.createCoreVector(): CoreVector? {
    return when (coreElementType()) {
    CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
    CoreElementType.VARIANT -> toList()
    else -> return null.also {
        ErrorReporter.reportError("Cannot convert Iterable<FloorAware> to a CoreVector.")
    }
}.createCoreVector(coreElementType())
}

/**
 * Only layers map to a core element. Anything else is reported and gives null.
 */
internal val FloorAware.coreElement: CoreElement?
    get() = when (this) {
        is Layer -> coreElementForLayer
        else -> null.also {
            ErrorReporter.reportError("Cannot convert FloorAware to CoreElement")
        }
    }

/**
 * The cast to T is unchecked. Only scene and feature layers are returned.
 */
internal fun <T> FloorAware.toPublicClass(): T? = when (this) {
    is ArcGISSceneLayer -> this as T
    is FeatureLayer -> this as T
    else -> null.also {
        ErrorReporter.reportError("Cannot convert FloorAware to a public class")
    }
}

/**
 * Non-layers give null, which the Iterable overload turns into VARIANT.
 */
internal fun FloorAware.coreElementType() = when (this) {
    is Layer -> CoreElementType.LAYER
    else -> null.also {
        ErrorReporter.reportError("Cannot convert FloorAware to CoreElementType.")
    }
}
