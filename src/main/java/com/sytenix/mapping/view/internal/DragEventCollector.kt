/*
 * Passes each collected DoubleXY to the listener's long-press drag handler.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class DragEventCollector(
    private val scope: CoroutineScope,
    private val listener: DefaultMapViewOnTouchListener
) : FlowCollector<DoubleXY> {
    /**
     * Values arrive in flow order, and the next one waits until this handler returns.
     */
    override suspend fun emit(value: DoubleXY) {
        listener.onRecognizerLongPressDrag(value)
    }
}
