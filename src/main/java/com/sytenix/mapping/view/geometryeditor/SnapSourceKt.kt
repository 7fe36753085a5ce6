/*
 * Converts snap sources (subtype sublayers, graphics overlays and layers) into the native element
 * and element type, and packs collections of them into native arrays or vectors. The collection
 * converters choose one element type from the first source and cast every source to the matching
 * public class. They then pass the list and that type to the platform createCoreArray or
 * createCoreVector. An empty collection gets VARIANT, and a source of any other kind fails through
 * ErrorReporter.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.layers.SubtypeSublayer
import com.sytenix.mapping.layers.coreElementForSubtypeSublayer
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay

import unnamed.ErrorReporter

/**
 * Converts a [SnapSource] to a [CoreElement].
 */
internal val SnapSource.coreElement: CoreElement
    get() = when (this) {
        is SubtypeSublayer -> coreElementForSubtypeSublayer
        is GraphicsOverlay -> coreElementForGraphicsOverlay
        is Layer -> coreElementForLayer
        else -> ErrorReporter.fail("Cannot convert SnapSource to CoreElement")
    }

/**
 * The branches are tested in order and the first match wins, so the SubtypeSublayer and
 * GraphicsOverlay checks come before the broader Layer check.
 */
internal fun SnapSource.coreElementType(): CoreElementType {
    return when (this) {
        is SubtypeSublayer -> CoreElementType.SUBTYPESUBLAYER
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        is Layer -> CoreElementType.LAYER
        else -> ErrorReporter.fail("Cannot convert SnapSource to CoreElementType.")
    }
}

/**
 * Returns the [CoreElementType] of the first [SnapSource], or `VARIANT` if there is none.
 */
internal fun Iterable<SnapSource>.coreElementType(): CoreElementType {
    // Only the first element is inspected, so a mix such as [layer, overlay] is typed LAYER.
    val type = firstOrNull()?.coreElementType()
    return type ?: CoreElementType.VARIANT
}

/**
 * Converts an [Iterable] of [SnapSource] to a [CoreArray].
 */
internal fun Iterable<SnapSource>.createCoreArray(): CoreArray {
    // VARIANT is reached only for an empty collection, because the single-source coreElementType
    // returns one of the other three types or fails.
    val coreObjects = when (coreElementType()) {
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.VARIANT -> map { it }
        else -> ErrorReporter.fail("Cannot convert Iterable<SnapSource> to a CoreArray.")
    }
    return coreObjects.createCoreArray(coreElementType())
}

/**
 * Converts an [Iterable] of [SnapSource] to a [CoreVector].
 *
 * The element type is taken from the first snap source.
 */
internal fun Iterable<SnapSource>.createCoreVector(): CoreVector {
    val coreObjects = when (coreElementType()) {
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>() }
        CoreElementType.SUBTYPESUBLAYER -> map { it.toPublicClass<SubtypeSublayer>() }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>() }
        CoreElementType.VARIANT -> map { it }
        else -> ErrorReporter.fail("Cannot convert Iterable<SnapSource> to a CoreVector.")
    }
    return coreObjects.createCoreVector(coreElementType())
}

/**
 * The casts are unchecked because T is erased, so a source is not checked against T here.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> SnapSource.toPublicClass(): T = when (this) {
    is SubtypeSublayer -> this as T
    is GraphicsOverlay -> this as T
    is FeatureLayer -> this as T
    is Layer -> this as T
    else -> ErrorReporter.fail("Cannot convert SnapSource to a public class")
}
