package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Recognizes a tap on the screen with two pointers.
 *
 * @property currentGestureState state of all touches since ACTION_DOWN was fired.
 * @property thresholdsAndTimeouts timeout threshold for a two pointer tap to be recognized.
 */
internal class TwoPointerTapGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {
  internal data class RecognizerTwoPointerTapEvent(
    /**
     * The [DoubleXY] of the screen mid point between two pointers.
     */
    val screenMidpoint: DoubleXY,
    /**
     * The [MotionEvent] that fired this recognizer.
     */
    val motionEvent: MotionEvent
  )

  /**
   * With no replay and one buffer slot that drops the oldest, tryEmit never fails. A slow
   * collector sees only the newest tap, and taps with no collector are lost.
   */
  private val _onTwoPointerTap = MutableSharedFlow<RecognizerTwoPointerTapEvent>(
    replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onTwoPointerTap: SharedFlow<RecognizerTwoPointerTapEvent>
    get() = _onTwoPointerTap

  private var waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
  private var firstEventInGesture: MotionEvent? = null

  /**
   * Defines the order of the type of [MotionEvent]s that can occur for a two pointer tap to process.
   */
  private enum class WaitingState {
    WAITING_FOR_FIRST_DOWN, WAITING_FOR_SECOND_DOWN, WAITING_FOR_UP
  }

  private fun emitTwoPointerTap(midpoint: DoubleXY, event: MotionEvent) {
    _onTwoPointerTap.tryEmit(RecognizerTwoPointerTapEvent(midpoint, event))
  }

  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_FIRST_DOWN
    firstEventInGesture = null
  }

  override fun onTouch(event: MotionEvent) {
    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_SECOND_DOWN
            firstEventInGesture = currentGestureState.lastDownEvent
          }

          // A down arriving mid-sequence restarts the state but is not kept as a first down, so
          // this gesture cannot yield a tap.
          WaitingState.WAITING_FOR_SECOND_DOWN,
          WaitingState.WAITING_FOR_UP -> {
            reset()
          }
        }
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            // Do not do anything
          }

          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            waitingState = WaitingState.WAITING_FOR_UP
          }

          // A third pointer going down cancels the tap.
          WaitingState.WAITING_FOR_UP -> {
            reset()
          }
        }
      }

      // Only the last pointer's ACTION_UP completes the tap. ACTION_POINTER_UP for the first
      // lifted finger is ignored, so the fingers may lift in either order.
      MotionEvent.ACTION_UP -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_FIRST_DOWN -> {
            // Do not do anything
          }

          WaitingState.WAITING_FOR_SECOND_DOWN -> {
            reset()
          }

          WaitingState.WAITING_FOR_UP -> {
            val firstEvent = firstEventInGesture
            if (firstEvent != null) {
              val lastDownEvent = currentGestureState.lastDownEvent
              if (lastDownEvent != null) {
                // The tap must finish within longPressTimeout of the gesture's first down. A
                // slower release resets without emitting.
                if (event.timeSince(firstEvent) < thresholdsAndTimeouts.longPressTimeout) {
                  val screenMid = lastDownEvent.midpoint
                  emitTwoPointerTap(screenMid, event)
                }
              }
            }
            reset()
          }
        }
      }

      MotionEvent.ACTION_MOVE -> {
        // Any pointer movement cancels the tap. The later ACTION_UP then finds
        // WAITING_FOR_FIRST_DOWN and does nothing.
        if (currentGestureState.hasAnyPointerMoved) {
          reset()
        }
      }
    }
  }
}
