/*
 * Passes each confirmed single-tap event to the listener; collectSingleTapEvents makes a new
 * instance each time the lifecycle re-enters its minimum state.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.SingleTapConfirmedGestureRecognizer.RecognizerSingleTapEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class SingleTapEventCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerSingleTapEvent> {
    /**
     * Events are handled one at a time, in emission order.
     */
    override suspend fun emit(value: RecognizerSingleTapEvent) {
        listener.onRecognizerSingleTapConfirmed(value)
    }
}
