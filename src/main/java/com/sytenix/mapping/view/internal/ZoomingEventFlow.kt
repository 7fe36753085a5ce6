/*
 * Wraps an upstream flow so each collection passes its values through ZoomingEventCollector into
 * zooming events for the caller.
 */
package com.sytenix.mapping.view.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ZoomingEventFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ZoomingEventCollector<Any?>(collector))
    }
}
