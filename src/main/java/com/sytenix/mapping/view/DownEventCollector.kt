package com.sytenix.mapping.view

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the down events on the geoview and collapses its attribution bar.
 */
internal class DownEventCollector(private val geoView: GeoView) : FlowCollector<DownEvent> {
    /**
     * The event's contents are ignored, so every down event collapses the bar.
     */
    override suspend fun emit(value: DownEvent) {
        geoView.collapseAttributionBar()
    }
}
