/*
 * Forwards each emitted value to the listener's drag-move handler, cast to
 * GeometryEditorDragMoveEvent.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import unnamed.eu0
import unnamed.nt1

class GeometryEditorDragMoveCollector<T>(
    private val listener: DefaultMapViewOnTouchListener,
    private val scope: eu0
) : nt1<T> {
    override suspend fun emit(value: T) {
        // A value of another type makes this cast throw ClassCastException.
        listener.onGeometryEditorDragRecognizerMove(value as GeometryEditorDragMoveEvent)
    }
}
