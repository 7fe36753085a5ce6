package com.sytenix.mapping.layers

import kotlinx.coroutines.flow.StateFlow
import com.sytenix.internal.jni.CoreArray
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreArray
import com.sytenix.internal.platformextensions.createCoreVector

/**
 * Content that represents or is part of a layer - either map content (instance of [Layer]) or
 * web map content.
 */
public interface LayerContent {

    /**
     * True if this content can change visibility.
     */
    public val canChangeVisibility: Boolean

    /**
     * Name of the layer content.
     */
    public val name: String

    /**
     * True if the layer content will be displayed in the legend, False otherwise.
     */
    public var showInLegend: Boolean

    /**
     * Fetches the legend infos for a layer content.
     *
     * @return A list of objects describing the legend of this layer content
     */
    public suspend fun fetchLegendInfos(): Result<List<Any?>>

    /**
     * The sub layer contents of this layer content.
     */
    public val subLayerContents: StateFlow<List<LayerContent>>

    /**
     * If true, the layer content is visible.
     */
    public var isVisible: Boolean

    /**
     * Determines if the layer content should be visible at a given [scale].
     */
    public fun isVisibleAtScale(scale: Double): Boolean
}

/** Converts a [LayerContent] to its public class. */
@Suppress("UNCHECKED_CAST")
internal fun <T> LayerContent.toPublicClass(): T =
    when (this) {
        is AnnotationSublayer -> this as T
        is ArcGISSublayer -> this as T
        is Layer -> this as T
        is WmsSublayer -> this as T
        else -> error("Cannot convert LayerContent to a public class")
    }

/** Gets the core element from a [LayerContent]. */
internal val LayerContent.coreElement: CoreElement
    get() = when (this) {
        is AnnotationSublayer -> this.coreElementForAnnotationSublayer
        is ArcGISSublayer -> this.coreElementForArcGISSublayer
        is Layer -> this.coreElementForLayer
        is WmsSublayer -> this.coreElementForWmsSublayer
        else -> error("Cannot convert LayerContent to CoreElement")
    }

/** Converts a [LayerContent] to a [CoreElementType]. */
internal fun LayerContent.coreElementType(): CoreElementType =
    when (this) {
        is AnnotationSublayer -> CoreElementType.ANNOTATIONSUBLAYER
        is ArcGISSublayer -> CoreElementType.ARCGISSUBLAYER
        is Layer -> CoreElementType.LAYER
        is WmsSublayer -> CoreElementType.WMSSUBLAYER
        else -> error("Cannot convert LayerContent to CoreElementType.")
    }

/** Creates a [CoreArray] from an [Iterable]. */
internal fun Iterable<LayerContent>.createCoreArray(): CoreArray =
    when (coreElementType()) {
        // The branch is chosen from the first element alone, so every element is expected to be of
        // that same kind; toPublicClass casts each one without checking it against that kind.
        CoreElementType.ANNOTATIONSUBLAYER ->
            map { it.toPublicClass<AnnotationSublayer>() }
        CoreElementType.ARCGISSUBLAYER ->
            map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.LAYER ->
            map { it.toPublicClass<Layer>() }
        CoreElementType.WMSSUBLAYER ->
            map { it.toPublicClass<WmsSublayer>() }
        // Reached only for an empty iterable, since a non-empty one takes its type from a
        // LayerContent element, which yields one of the four types above or throws. The empty list
        // is then passed on as a VARIANT array.
        CoreElementType.VARIANT ->
            map { it }

        else ->
            error("Cannot convert Iterable<LayerContent> to a CoreArray.")
    }.createCoreArray(coreElementType())

/** Creates a [CoreVector] from an [Iterable]. */
internal fun Iterable<LayerContent>.createCoreVector(): CoreVector =
    when (coreElementType()) {
        // Same rule as createCoreArray: the first element decides the type, and an empty iterable
        // becomes an empty VARIANT vector.
        CoreElementType.ANNOTATIONSUBLAYER ->
            map { it.toPublicClass<AnnotationSublayer>() }
        CoreElementType.ARCGISSUBLAYER ->
            map { it.toPublicClass<ArcGISSublayer>() }
        CoreElementType.LAYER ->
            map { it.toPublicClass<Layer>() }
        CoreElementType.WMSSUBLAYER ->
            map { it.toPublicClass<WmsSublayer>() }
        CoreElementType.VARIANT ->
            map { it }

        else ->
            error("Cannot convert Iterable<LayerContent> to a CoreVector.")
    }.createCoreVector(coreElementType())

/** Gets the core element type from an [Iterable]. */
internal fun Iterable<LayerContent>.coreElementType(): CoreElementType =
    firstOrNull()?.coreElementType() ?: CoreElementType.VARIANT
