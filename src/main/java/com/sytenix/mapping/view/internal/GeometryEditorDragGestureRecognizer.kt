/*
 * Turns touch events into drag-move and drag-end events for the geometry editor, following one
 * primary pointer per gesture. onTouch reads the shared GestureState and waits until a pointer has
 * moved past its thresholds. It then asks checkIfGeometryEditorAccepts about the primary pointer's
 * position. Once the position is accepted, it sets the other recognizers' shouldNot flags, emits
 * each move of the primary pointer on onDragMove, and emits the final up on onDragEnd. ACTION_UP
 * and ACTION_CANCEL clear the per-gesture state, so each gesture starts unaccepted and with no
 * primary pointer.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.GeometryEditorDragEndEvent
import com.sytenix.mapping.view.GeometryEditorDragMoveEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizer to listen to motion events and emit that a geometry editor drag gesture
 * has moved or ended. Drag events are only emitted once the geometry editor has accepted
 * the position of the primary pointer after it has moved.
 */
internal class GeometryEditorDragGestureRecognizer(

    private val currentGestureState: GestureState,

    private val checkIfGeometryEditorAccepts: (DoubleXY) -> Boolean

) : GestureRecognizer {

    /**
     * With no replay, one extra buffer slot and DROP_OLDEST, tryEmit never suspends. A slow
     * collector sees only the newest pending move, and moves emitted with no subscriber are lost.
     */
    private val _onDragMove = MutableSharedFlow<GeometryEditorDragMoveEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDragMove: SharedFlow<GeometryEditorDragMoveEvent> = _onDragMove

    private fun emitDragMove(screenCoordinate: DoubleXY) {
        _onDragMove.tryEmit(GeometryEditorDragMoveEvent(screenCoordinate))
    }

    private val _onDragEnd = MutableSharedFlow<GeometryEditorDragEndEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onDragEnd: SharedFlow<GeometryEditorDragEndEvent> = _onDragEnd

    private fun emitDragEnd(screenCoordinate: DoubleXY) {
        _onDragEnd.tryEmit(GeometryEditorDragEndEvent(screenCoordinate))
    }

    // Primary pointer id is the first pointer to be used to initiate the gesture
    private var primaryPointerId: Int? = null

    /**
     * Stays false until a move past the thresholds is accepted. It gates both onDragMove and
     * onDragEnd, and only reset clears it.
     */
    private var isGestureAcceptedByGeometryEditor = false

    private fun reset() {
        primaryPointerId = null
        isGestureAcceptedByGeometryEditor = false
    }

    override fun onTouch(event: MotionEvent) {
        when {
            // CANCEL and UP are checked before the shouldNotGeometryEditorDrag early return, so
            // the state is reset even when dragging was disabled for this gesture.
            event.actionMasked == MotionEvent.ACTION_CANCEL -> {
                reset()
            }
            event.actionMasked == MotionEvent.ACTION_UP -> {
                if (isGestureAcceptedByGeometryEditor && !currentGestureState.shouldNotGeometryEditorDrag) {
                    // On ACTION_UP only the last pointer remains, so index 0 is the pointer being
                    // lifted.
                    val pos = event.posFromId(event.getPointerId(0))
                    emitDragEnd(pos)
                }
                reset()
            }
            else -> {
                // other recognizers may have disabled the geometry editor drag for this gesture
                if (currentGestureState.shouldNotGeometryEditorDrag) {
                    return
                }
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        primaryPointerId = event.getPointerId(0)
                    }
                    MotionEvent.ACTION_POINTER_UP -> {
                        val primaryId = primaryPointerId
                        // When the primary pointer lifts, the pointer at the other of indices 0
                        // and 1 takes over. For example, lifting index 0 makes the pointer at
                        // index 1 primary, and a move is emitted at its position so the drag
                        // continues from the remaining finger.
                        if (primaryId == null || event.actionIndex == event.findPointerIndex(primaryId)) {
                            val newPrimaryPointerID = if (event.actionIndex == 0) {
                                event.getPointerId(1)
                            } else {
                                event.getPointerId(0)
                            }
                            if (isGestureAcceptedByGeometryEditor) {
                                emitDragMove(event.posFromId(newPrimaryPointerID))
                            }
                            primaryPointerId = newPrimaryPointerID
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Waiting for hasAnyPointerMoved keeps small jitter after the down event
                        // from starting a drag.
                        if (currentGestureState.hasAnyPointerMoved) {
                            val primaryMainPointerIdLocal = primaryPointerId
                            if (primaryMainPointerIdLocal != null) {
                                if (!isGestureAcceptedByGeometryEditor) {
                                    val initialPos = event.posFromId(primaryMainPointerIdLocal)
                                    // While the gesture is unaccepted, this check runs again on
                                    // every later move, so a rejected gesture can still be
                                    // accepted further along.
                                    isGestureAcceptedByGeometryEditor = checkIfGeometryEditorAccepts(initialPos)
                                    // prevent the other gestures from handling this touch
                                    if (isGestureAcceptedByGeometryEditor) {
                                        currentGestureState.shouldNotFling = true
                                        currentGestureState.shouldNotPinch = true
                                        currentGestureState.shouldNotRotate = true
                                        currentGestureState.shouldNotPan = true
                                    }
                                }
                                if (isGestureAcceptedByGeometryEditor) {
                                    // On the move that is first accepted, this emits the same
                                    // position that was just checked.
                                    val pos = event.posFromId(primaryMainPointerIdLocal)
                                    emitDragMove(pos)
                                }
                            }
                        }
                    }
                } // when
            }
        }
    }

}
