/*
 * Passes each long-press event to the listener; collectLongPressEvents makes a new instance each
 * time the lifecycle re-enters its minimum state.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.internal.LongPressGestureRecognizer.RecognizerLongPressEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class LongPressEventCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<RecognizerLongPressEvent> {

    /**
     * Events are handled one at a time, in emission order.
     */
    override suspend fun emit(value: RecognizerLongPressEvent) {
        listener.onRecognizerLongPress(value)
    }
}
