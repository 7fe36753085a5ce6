package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.internal.DoubleTapDragGestureRecognizer.RecognizerDoubleTapDragEvent.DoubleTapDragStatus
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a double-tap and drag gesture.
 *
 * * This detector recognizes the following sequence:
 *   * touch/lift/touch/move
 *
 * @param currentGestureState [GestureState] which will be modified as this service learns more
 * about the on-going gesture
 */
internal class DoubleTapDragGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val getViewSizePixels: () -> DoubleXY,
) : GestureRecognizer {

  /**
   * States run in this order; any event that breaks the touch/lift/touch/move sequence drops back
   * to WAITING_FOR_FIRST_DOWN.
   */
  enum class WaitingState {
    WAITING_FOR_FIRST_DOWN,
    WAITING_FOR_FIRST_UP,
    WAITING_FOR_SECOND_DOWN,
    WAITING_FOR_DRAG,
    DRAGGING,
  }

  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  /**
   * Assigned on the first accepted up, before WAITING_FOR_SECOND_DOWN is entered, which is the
   * only state that reads it.
   */
  private lateinit var previousTapUp: MotionEvent
  /**
   * Set on the second down before WAITING_FOR_DRAG is entered, so every emit has a starting point.
   */
  private lateinit var previousPositionWhileScaling: DoubleXY

  /**
   * No replay and a one-slot buffer that drops the oldest, so tryEmit never suspends or fails. A
   * slow collector sees only the newest event, and nothing is kept when there is no collector.
   */
  private val _onDoubleTapDrag =
    MutableSharedFlow<RecognizerDoubleTapDragEvent>(0, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Emits the [RecognizerDoubleTapDragEvent] for any double-tap-drag event. This is a hot flow that
   * only emits values to active collectors.
   *
   */
  val onDoubleTapDrag: SharedFlow<RecognizerDoubleTapDragEvent> = _onDoubleTapDrag

  /**
   * @param status The current status of this double-tap drag gesture
   * @param event The [MotionEvent] to which the status refers.
   * @see[DoubleTapDragStatus]
   */
  private fun emitDoubleTapDrag(status: DoubleTapDragStatus, event: MotionEvent) {
    val motionCenter = event.midpoint
    // Deltas run from the previously emitted midpoint, not from the second down, so each event
    // carries only its own step.
    val deltaY = motionCenter.y - previousPositionWhileScaling.y
    val deltaX = motionCenter.x - previousPositionWhileScaling.x
    val viewSize = getViewSizePixels()
    // Deltas are divided by the view size. A 200 px move on a 2000 px tall view gives a y of 0.1.
    val interactiveZoomingEvent = RecognizerDoubleTapDragEvent(
      screenCoordinate = event.midpoint,
      dragDeltaPercent = DoubleXY((deltaX / viewSize.x), (deltaY / viewSize.y)),
      motionEvent = event,
      status = status,
    )
    _onDoubleTapDrag.tryEmit(interactiveZoomingEvent)
    // Updated after emitting, so the next delta starts from this point.
    previousPositionWhileScaling = motionCenter
  }

  /**
   * Orients the state machine to where it starts when waiting without any previous tap, but ready
   * for the next tap.
   */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  }


  /**
   * Consumes a touch event and emits status changes to [onDoubleTapDrag] when appropriate
   *
   * @param event The event
   */
  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      ACTION_MOVE -> {
        // Moves that GestureState has not yet counted as movement are ignored, so jitter neither
        // starts a drag nor resets.
        if (!currentGestureState.hasAnyPointerMoved) {
          return
        }
        when (waitingState) {
          WaitingState.WAITING_FOR_DRAG -> {
            // The first counted move after a timely second down emits Start.
            emitDoubleTapDrag(DoubleTapDragStatus.Start, event)
            waitingState = WaitingState.DRAGGING
          }

          WaitingState.DRAGGING -> {
            emitDoubleTapDrag(DoubleTapDragStatus.Dragging, event)
          }

          else -> reset()
        }
      }

      ACTION_DOWN -> when (waitingState) {
        WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP
        WaitingState.WAITING_FOR_SECOND_DOWN -> {
          // A second down that comes too late is taken as a new first down.
          waitingState = if (event.timeSince(previousTapUp) >= thresholdsAndTimeouts.doubleTapTimeout) {
            WaitingState.WAITING_FOR_FIRST_UP
          } else {
            previousPositionWhileScaling = event.midpoint
            // Flags the shared GestureState so this gesture is marked as not panning.
            currentGestureState.shouldNotPan = true
            WaitingState.WAITING_FOR_DRAG
          }
        }

        // A down while still waiting for an up resets without counting this down as a first tap.
        WaitingState.WAITING_FOR_FIRST_UP -> reset()

        WaitingState.WAITING_FOR_DRAG, WaitingState.DRAGGING -> {}
      }

      // Aborts from every state, including DRAGGING, without emitting End.
      ACTION_POINTER_DOWN,
      ACTION_POINTER_UP,
      ACTION_CANCEL,
      -> reset()

      ACTION_UP -> when (waitingState) {
        WaitingState.WAITING_FOR_FIRST_UP -> {
          // The first tap counts only when a last down is known and the lift came before the
          // long-press timeout. A null lastDownEvent resets.
          if (currentGestureState.lastDownEvent
              ?.let { event.timeSince(it) < thresholdsAndTimeouts.longPressTimeout } != true
          ) {
            reset()
          } else {
            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
            // Falls back to a copy of this event, because the framework may reuse the event after
            // dispatch.
            previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
          }
        }

        WaitingState.DRAGGING -> {
          // End carries the final step before the machine resets.
          emitDoubleTapDrag(DoubleTapDragStatus.End, event)
          reset()
        }

        else -> reset()
      }

    }
  }

  /**
   * @property screenCoordinate The screen coordinate associated with this gesture
   * @property dragDeltaPercent the percent of the screen this drag travelled
   * @property status The status of the drag
   * @property motionEvent The [MotionEvent] producing this event
   */
  data class RecognizerDoubleTapDragEvent(
    val screenCoordinate: DoubleXY,
    val dragDeltaPercent: DoubleXY,
    val status: DoubleTapDragStatus,
    val motionEvent: MotionEvent,
  ) {
    /**
     * Each drag emits one Start, zero or more Dragging, then End when the finger lifts.
     */
    sealed class DoubleTapDragStatus {
      data object Start : DoubleTapDragStatus()
      data object End : DoubleTapDragStatus()
      data object Dragging : DoubleTapDragStatus()
    }
  }
}
