package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.MotionEvent.ACTION_CANCEL
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.MotionEvent.ACTION_POINTER_DOWN
import android.view.MotionEvent.ACTION_POINTER_UP
import android.view.MotionEvent.ACTION_UP
import com.sytenix.internal.viewextensions.distanceTo
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a double-tap gesture.
 *
 * * This detector recognizes the following sequence:
 *   * touch/lift/touch/lift
 */
internal class DoubleTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
) : GestureRecognizer {

  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  /**
   * Assigned on the first accepted up, before WAITING_FOR_SECOND_DOWN, the only path that reads
   * it.
   */
  private lateinit var previousTapUp: MotionEvent

  /**
   * No replay and a one-slot buffer that drops the oldest, so tryEmit never suspends. Without a
   * collector the event is lost.
   */
  private val _onDoubleTap =
    MutableSharedFlow<RecognizerDoubleTapEvent>(0, 1, BufferOverflow.DROP_OLDEST)

  /**
   * Emits the [RecognizerDoubleTapEvent] for any double-tap event. This is a hot flow that
   * only emits values to active collectors.
   *
   */
  val onDoubleTap: SharedFlow<RecognizerDoubleTapEvent> = _onDoubleTap

  /**
   * @param event The event for which to emit the double tap. This should be the MotionEvent for
   * the second ACTION_UP of a valid double tap.
   */
  private fun emitDoubleTap(event: MotionEvent) {
    _onDoubleTap.tryEmit(
      RecognizerDoubleTapEvent(
        screenCoordinate = DoubleXY(event.x.toDouble(), event.y.toDouble()),
        motionEvent = event,
      )
    )
  }

  /**
   * Orients the state machine to where it starts when waiting without any previous tap, but ready
   * for the next tap.
   */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  }


  /**
   * Consumes a touch event and emits status changes to [onDoubleTap] when appropriate
   *
   * @param event The event
   */
  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      ACTION_MOVE -> {
        // Any counted movement in any state cancels, so both taps must stay in place.
        if (currentGestureState.hasAnyPointerMoved) {
          reset()
        }
      }

      ACTION_DOWN -> when (waitingState) {
        WaitingState.WAITING_FOR_FIRST_DOWN -> waitingState = WaitingState.WAITING_FOR_FIRST_UP
        WaitingState.WAITING_FOR_SECOND_DOWN -> {
          // A second down after the timeout starts over as a first tap.
          waitingState = if (event.timeSince(previousTapUp) >= thresholdsAndTimeouts.doubleTapTimeout) {
            WaitingState.WAITING_FOR_FIRST_UP
          } else {
            WaitingState.WAITING_FOR_SECOND_UP
          }
        }

        // A down with no matching up resets.
        WaitingState.WAITING_FOR_FIRST_UP, WaitingState.WAITING_FOR_SECOND_UP -> reset()
      }

      ACTION_POINTER_DOWN,
      ACTION_POINTER_UP,
      ACTION_CANCEL,
      -> reset()

      ACTION_UP -> {
        if ((waitingState == WaitingState.WAITING_FOR_FIRST_UP) || (waitingState == WaitingState.WAITING_FOR_SECOND_UP)) {
          // `!= false` also resets when lastDownEvent is null. Holding past the long-press timeout
          // disqualifies either tap.
          if (currentGestureState.lastDownEvent
              ?.let { event.timeSince(it) >= thresholdsAndTimeouts.longPressTimeout } != false
          ) {
            reset()
            return
          }
          when (waitingState) {
            WaitingState.WAITING_FOR_FIRST_UP -> {
              waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
              previousTapUp = currentGestureState.lastUpEvent ?: MotionEvent.obtain(event)
            }

            WaitingState.WAITING_FOR_SECOND_UP -> {
              // Only measured when the second tap came in time.
              val isWithinDoubleTapDistance by lazy {
                event.distanceTo(previousTapUp) <= thresholdsAndTimeouts.maxDistanceBetweenDoubleTaps
              }
              // Timed from the first up to the second up. With a 300 ms timeout, a second down at
              // 200 ms but a second up at 350 ms emits nothing.
              if ((event.timeSince(previousTapUp) < thresholdsAndTimeouts.doubleTapTimeout) &&
                  isWithinDoubleTapDistance
              ) {
                emitDoubleTap(event)
              }
              // Resets whether or not a double tap was emitted, so a third tap begins a new
              // sequence.
              reset()
            }

            else -> {}
          }

        }
      }
    }
  }

  enum class WaitingState {
    /**
     * The first down event has not yet occurred.
     */
    WAITING_FOR_FIRST_DOWN,

    /**
     * The first tap has occurred, but the first up event has not yet occurred.
     */
    WAITING_FOR_FIRST_UP,

    /**
     * The first tap and up event have occurred, but the second down event has not yet occurred.
     */
    WAITING_FOR_SECOND_DOWN,

    /**
     * The second tap has occurred, but the second up event has not yet occurred.
     */
    WAITING_FOR_SECOND_UP,
  }

  /**
   * @property screenCoordinate The screen coordinate associated with this gesture
   * @property motionEvent The [MotionEvent] producing this event
   */
  data class RecognizerDoubleTapEvent(
    val screenCoordinate: DoubleXY,
    val motionEvent: MotionEvent,
  )
}
