/*
 * Converts GeometryEditorHoverable values and collections into core forms. GeometryEditorElement
 * is the only implementation recognised; any other is reported through ErrorReporter and yields
 * null. A collection's core element type is taken from its first item, and the array and vector
 * builders use it to decide how items are passed on.
 */
package com.sytenix.mapping.view.geometryeditor

import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import unnamed.ErrorReporter

internal val GeometryEditorHoverable.coreElement: CoreElement?
    get() = when (this) {
        is GeometryEditorElement -> coreElementForGeometryEditorElement
        else -> {
            ErrorReporter.report("Cannot convert GeometryEditorHoverable to CoreElement")
            null
        }
    }

/**
 * Only the first item is checked. An empty iterable gives VARIANT, and an unsupported first item
 * is reported and also falls back to VARIANT.
 */
internal fun Iterable<GeometryEditorHoverable>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT

internal fun GeometryEditorHoverable.coreElementType(): CoreElementType? = when (this) {
    is GeometryEditorElement -> CoreElementType.GEOMETRYEDITORELEMENT
    else -> {
        ErrorReporter.report("Cannot convert GeometryEditorHoverable to CoreElementType.")
        null
    }
}

/**
 * T is erased, so this cast is not checked here; a wrong T fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> GeometryEditorHoverable.toPublicClass(): T? =
    when (this) {
        is GeometryEditorElement -> this as T
        else -> {
            ErrorReporter.report("Cannot convert GeometryEditorHoverable to a public class")
            null
        }
    }

internal fun Iterable<GeometryEditorHoverable>.createCoreArray(): CoreArray? {
    val elements = when (coreElementType()) {
        // Every item is converted. If any later item is not a GeometryEditorElement, toPublicClass
        // returns null and the !! throws NullPointerException.
        CoreElementType.GEOMETRYEDITORELEMENT ->
            map { it.toPublicClass<GeometryEditorElement>()!! }

        // VARIANT comes from an empty input or an unsupported first item, and the items are passed
        // on unchanged.
        CoreElementType.VARIANT -> map { it }
        else -> {
            ErrorReporter.report("Cannot convert Iterable<GeometryEditorHoverable> to a CoreArray.")
            return null
        }
    }
    return elements.createCoreArray(coreElementType())
}

/**
 * Same selection as createCoreArray, but it builds a core vector instead of a core array.
 */
internal fun Iterable<GeometryEditorHoverable>.createCoreVector(): CoreVector? {
    val elements = when (coreElementType()) {
        CoreElementType.GEOMETRYEDITORELEMENT ->
            map { it.toPublicClass<GeometryEditorElement>()!! }

        CoreElementType.VARIANT -> map { it }
        else -> {
            ErrorReporter.report("Cannot convert Iterable<GeometryEditorHoverable> to a CoreVector.")
            return null
        }
    }
    return elements.createCoreVector(coreElementType())
}
