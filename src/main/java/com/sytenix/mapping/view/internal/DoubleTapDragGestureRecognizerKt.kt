/*
 * Translates each status of a double-tap-drag into the matching interactive zooming status, so a
 * drag after a double tap is reported as a zoom start, progress or end.
 */
@file:JvmName("DoubleTapDragGestureRecognizerKt")

package com.sytenix.mapping.view.internal

import com.sytenix.mapping.view.InteractiveZoomingChangeEvent

internal fun DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.toInteractiveZoomingStatus(): InteractiveZoomingChangeEvent.InteractiveZoomingStatus {
  return when(this) {
    DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Start -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Start
    // A Dragging status becomes Zooming, and because this when is exhaustive over the sealed
    // class, a new status needs its own branch here before the code compiles.
    DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.Dragging -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.Zooming
    DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus.End -> InteractiveZoomingChangeEvent.InteractiveZoomingStatus.End
  }
}
