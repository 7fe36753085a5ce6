package com.sytenix.mapping.view

import android.widget.TextView

/**
 * Subscribes to and collects attribution text flow and binds it to the given [attributionTextView].
 */
internal suspend fun GeoView.collectAttributionText(attributionTextView: TextView) {
    // Suspends while the flow is collected. Cancel the calling coroutine to stop updating the
    // view.
    attributionText.collect(
        AttributionTextCollector(attributionTextView)
    )
}
