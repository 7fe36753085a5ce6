/*
 * Maps a PopupSource to its core type tag, the core element it wraps, or itself as its most
 * derived public class, by testing it against a fixed list of concrete types. The collection
 * helpers take one type tag from the first item, cast every item to the matching public class, and
 * pass the list and tag to the generic createCoreArray or createCoreVector. An empty collection
 * gets the VARIANT tag, and its items are passed through unchanged. A source outside the listed
 * types goes to ErrorReporter.fail and yields null.
 */
package com.sytenix.mapping.popup

import com.sytenix.data.FeatureTable
import com.sytenix.data.SubtypeSubtable
import com.sytenix.data.coreElementForFeatureTable
import com.sytenix.data.coreElementForSubtypeSubtable
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector
import com.sytenix.mapping.layers.ArcGISSublayer
import com.sytenix.mapping.layers.DynamicEntityLayer
import com.sytenix.mapping.layers.FeatureLayer
import com.sytenix.mapping.layers.Layer
import com.sytenix.mapping.layers.RasterLayer
import com.sytenix.mapping.layers.coreElementForArcGISSublayer
import com.sytenix.mapping.layers.coreElementForLayer
import com.sytenix.mapping.reduction.AggregationFeatureReduction
import com.sytenix.mapping.reduction.coreElementForAggregationFeatureReduction
import com.sytenix.mapping.view.GraphicsOverlay
import com.sytenix.mapping.view.coreElementForGraphicsOverlay
import unnamed.ErrorReporter

/**
 * Gets the [CoreElementType] which corresponds to this [PopupSource] implementation.
 */
internal fun PopupSource.coreElementType(): CoreElementType? {
    // Branches are tried in order, so a type listed earlier wins over a later one it also
    // satisfies, and every Layer subtype not matched above maps to LAYER.
    return when (this) {
        is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
        is AggregationFeatureReduction -> CoreElementType.AGGREGATIONFEATUREREDUCTION
        is FeatureTable -> CoreElementType.FEATURETABLE
        is GraphicsOverlay -> CoreElementType.GRAPHICSOVERLAY
        is Layer -> CoreElementType.LAYER
        is SubtypeSubtable -> CoreElementType.SUBTYPESUBTABLE
        else -> {
            // If fail returns, the caller gets null, which the Iterable overload turns into
            // VARIANT.
            ErrorReporter.fail("Cannot convert PopupSource to CoreElementType.")
            null
        }
    }
}

/**
 * Gets the CoreElement wrapped by this [PopupSource].
 */
@PublishedApi
internal val PopupSource.coreElement: CoreElement?
    get() = when (this) {
        is ArcGISSublayer -> this.coreElementForArcGISSublayer
        is AggregationFeatureReduction -> this.coreElementForAggregationFeatureReduction
        is FeatureTable -> this.coreElementForFeatureTable
        is GraphicsOverlay -> this.coreElementForGraphicsOverlay
        is Layer -> this.coreElementForLayer
        is SubtypeSubtable -> this.coreElementForSubtypeSubtable
        else -> {
            // Same fallback as coreElementType: report, then null.
            ErrorReporter.fail("Cannot convert PopupSource to CoreElement")
            null
        }
    }

/**
 * Gets this [PopupSource] as its most derived public class.
 */
internal fun <T> PopupSource.toPublicClass(): T? {

    // The branches have different types, so the when yields Any, and the cast to T? is unchecked
    // because T is erased. Unlike coreElementType, only three Layer subclasses are listed, so any
    // other Layer reaches the else branch.
    @Suppress("IMPLICIT_CAST_TO_ANY")
    return when (this) {
        is ArcGISSublayer -> this
        is AggregationFeatureReduction -> this
        is FeatureTable -> this
        is GraphicsOverlay -> this
        is DynamicEntityLayer -> this
        is FeatureLayer -> this
        is RasterLayer -> this
        is SubtypeSubtable -> this
        else -> {
            ErrorReporter.fail("Cannot convert PopupSource to a public class")
            null
        }
    } as T?
}

/**
 * Determines the [CoreElementType] of the [Iterable] of [PopupSource]s based on the type
 * of the first element. If all elements cannot be coerced to that type, an exception will
 * occur.
 */
@PublishedApi
internal fun Iterable<PopupSource>.coreElementType(): CoreElementType {
    // For example, an empty list gives VARIANT, and a list whose first item is a FeatureTable
    // gives FEATURETABLE whatever the later items are. An unknown first item is reported and also
    // falls back to VARIANT.
    return firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
}

/**
 * Converts the [Iterable] of [PopupSource]s to a [CoreArray] containing [CoreElement]
 */
@PublishedApi
internal fun Iterable<PopupSource>.createCoreArray(): CoreArray? {
    // coreElementType() runs twice, once to pick the cast here and once for the tag passed to
    // createCoreArray; both results come from the first element.
    return when (coreElementType()) {
        // The !! turns a null from toPublicClass, such as for an unlisted Layer subtype, into a
        // NullPointerException.
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>()!! }
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> map { it.toPublicClass<AggregationFeatureReduction>()!! }
        CoreElementType.FEATURETABLE -> map { it.toPublicClass<FeatureTable>()!! }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>()!! }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>()!! }
        // VARIANT keeps the items as they are; it covers the empty case and an unrecognised first
        // item.
        CoreElementType.VARIANT -> map { it }
        else -> {
            ErrorReporter.fail("Cannot convert Iterable<PopupSource> to a CoreArray.")
            // This return leaves the whole function, so the trailing createCoreArray call is
            // skipped.
            return null
        }
    }.createCoreArray(coreElementType())
}

/**
 * Converts the [Iterable] of [PopupSource]s to a [CoreVector] containing [CoreElement]
 */
@PublishedApi
internal fun Iterable<PopupSource>.createCoreVector(): CoreVector? {
    // Matches createCoreArray branch for branch, with only the final conversion and error text
    // differing; a new type needs adding to both.
    return when (coreElementType()) {
        CoreElementType.ARCGISSUBLAYER -> map { it.toPublicClass<ArcGISSublayer>()!! }
        CoreElementType.AGGREGATIONFEATUREREDUCTION -> map { it.toPublicClass<AggregationFeatureReduction>()!! }
        CoreElementType.FEATURETABLE -> map { it.toPublicClass<FeatureTable>()!! }
        CoreElementType.GRAPHICSOVERLAY -> map { it.toPublicClass<GraphicsOverlay>()!! }
        CoreElementType.LAYER -> map { it.toPublicClass<Layer>()!! }
        CoreElementType.SUBTYPESUBTABLE -> map { it.toPublicClass<SubtypeSubtable>()!! }
        CoreElementType.VARIANT -> map { it }
        else -> {
            ErrorReporter.fail("Cannot convert Iterable<PopupSource> to a CoreVector.")
            // This return skips the trailing createCoreVector call.
            return null
        }
    }.createCoreVector(coreElementType())
}
