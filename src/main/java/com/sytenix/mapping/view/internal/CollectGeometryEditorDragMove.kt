/*
 * Feeds drag-move events from flow to the listener, collecting inside the block given to iw2.k.
 */
package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import unnamed.i73
import unnamed.iw2
import unnamed.lt1
import unnamed.v63

suspend fun i73.collectGeometryEditorDragMove(minActiveState: v63, flow: lt1<GeometryEditorDragMoveEvent>, listener: DefaultMapViewOnTouchListener) {
    iw2.k(this@collectGeometryEditorDragMove, minActiveState) {
        // The block's receiver becomes the collector's scope.
        flow.collect(GeometryEditorDragMoveCollector(listener, this))
    }
}
