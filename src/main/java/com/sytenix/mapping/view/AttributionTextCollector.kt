package com.sytenix.mapping.view

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects and sets new attribution text values on the given [attributionTextView] each time a
 * new event is emitted.
 */
internal class AttributionTextCollector(private val attributionTextView: TextView) :
    FlowCollector<String> {
    /**
     * Each string replaces the previous text. Collection must run on the main thread, since it
     * touches a view.
     */
    override suspend fun emit(value: String) {
        attributionTextView.text = value
    }
}
