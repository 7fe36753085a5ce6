package com.sytenix.mapping.view

/**
 * Subscribes to and collects down event flow on the [GeoView].
 */
internal suspend fun GeoView.collapseOnDown() {
    // Suspends while collecting. Cancel the calling coroutine to stop collapsing on down events.
    onDown.collect(DownEventCollector(this))
}
