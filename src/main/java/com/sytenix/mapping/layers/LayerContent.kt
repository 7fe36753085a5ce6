package com.sytenix.mapping.layers

import kotlinx.coroutines.flow.StateFlow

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
