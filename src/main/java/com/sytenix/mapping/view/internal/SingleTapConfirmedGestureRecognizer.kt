package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.timeSince
import com.sytenix.mapping.view.DoubleXY
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Determines if a "press" is a single tap confirmed event. After a short enough press goes up, a
 * timer as long as the double tap timeout is started; if no other gesture interrupts it, the single
 * tap is confirmed when the timer expires.
 *
 * @param currentGestureState Current state of the gesture.
 * @param thresholdsAndTimeouts Contains various threshold and timeout values.
 * @param scope A [CoroutineScope] for gesture recognizer's coroutine jobs.
 */
@Suppress("FunctionName")
internal class SingleTapConfirmedGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val scope: CoroutineScope
) : GestureRecognizer {

  // the event the recognizer is currently waiting for
  enum class WaitingState { WAITING_FOR_DOWN, WAITING_FOR_UP, WAITING_FOR_TIMER }

  // represents the event needed to emit the RecognizerSingleTapEvent defined as containing the screen coordinates and MotionEvent
  data class RecognizerSingleTapEvent(
    val screenCoordinate: DoubleXY,
    val motionEvent: MotionEvent
  )

  // the initial state we're waiting for
  private var waitingState = WaitingState.WAITING_FOR_DOWN

  // the timer job that will be created when moving into the "wait for timer" state
  private var timerJob: Job? = null

  // The flow that emits the RecognizerSingleTapEvent containing the screen coordinate and the MotionEvent
  @Suppress("ktlint:standard:backing-property-naming")
  private val _onSingleTapConfirmed = MutableSharedFlow<RecognizerSingleTapEvent>(
    extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // public facing singleTapConfirmed Flow holder
  val onSingleTapConfirmed: SharedFlow<RecognizerSingleTapEvent> = _onSingleTapConfirmed

  // emit the singleTapConfirmed event after the timer is completed from WAITING_FOR_TIMER
  private fun emitSingleTapConfirmed(recognizerSingleTapEvent: RecognizerSingleTapEvent) {
    _onSingleTapConfirmed.tryEmit(recognizerSingleTapEvent)
  }

  /**
   * Function that cleans up from previous gesture if the timer is no longer running, to prevent
   * the state from being stuck on "wait for timer".
   */
  private fun cleanUpFromPreviousGesture() {
    // When the timer finishes it leaves the state at WAITING_FOR_TIMER; this moves it back to
    // WAITING_FOR_DOWN so the next down starts a new gesture.
    if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
      reset()
    }
  }

  /**
   * A function that returns true if the timer associated with this is still running.
   */
  private fun isTimerJobRunning(): Boolean {
    return timerJob?.isActive ?: false
  }

  override fun onTouch(event: MotionEvent) {
    cleanUpFromPreviousGesture()

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_DOWN -> {
            // no previous up event, so wait for the up event
            val lastUpEvent = currentGestureState.lastUpEvent
            // With no earlier up, this down cannot be the second tap of a double tap.
            if (lastUpEvent == null) {
              waitingState = WaitingState.WAITING_FOR_UP
              return
            }

            // wait for the up event unless this down may be the second tap of a double tap
            if (currentGestureState.hasAnyPointerMovedPreviously || (event.timeSince(lastUpEvent) >= thresholdsAndTimeouts.doubleTapTimeout)) {
              // Otherwise the state stays WAITING_FOR_DOWN, so the matching up is dropped through
              // reset() and no single tap is reported for a possible second tap.
              waitingState = WaitingState.WAITING_FOR_UP
              return
            }
          }
          WaitingState.WAITING_FOR_UP -> {

            /** We don't care about an ACTION_DOWN when a pointer has already gone down. */
            reset()
          }
          WaitingState.WAITING_FOR_TIMER -> {
            // A new down while the timer is pending cancels the pending single tap.
            reset()
          }
        }
      }
      MotionEvent.ACTION_UP -> {
        when (waitingState) {
          WaitingState.WAITING_FOR_UP -> {
            val lastDownEvent = currentGestureState.lastDownEvent
            // if the lastDownEvent is null, then we were not expecting an ACTION_UP to occur
            if (lastDownEvent == null) {
              reset()
              return
            }

            // we only fire a singleTapConfirmed event if the time since the down event is less
            // than the long press timeout
            if (event.timeSince(lastDownEvent) < thresholdsAndTimeouts.longPressTimeout) {
              // The coordinates are captured now because they are emitted only after the delay.
              val screenPoint = DoubleXY(event.x.toDouble(), event.y.toDouble())

              // now start the timer before we return
              timerJob = scope.launch(Dispatchers.Main.immediate + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
              }) {
                // wait exactly the doubleTapTimeout; a following ACTION_DOWN can
                // interrupt this timer with a reset() call
                delay(thresholdsAndTimeouts.doubleTapTimeout)
                emitSingleTapConfirmed(RecognizerSingleTapEvent(screenPoint, event))
              }.also {
                it.start()
              }

              // Any reset() before the delay ends cancels the job, so a single tap is emitted only
              // if nothing else happens within doubleTapTimeout.
              waitingState = WaitingState.WAITING_FOR_TIMER
            } else {
              // the gesture is NO LONGER a single tap. Do not wait for a timer
              reset()
            }
          }
          WaitingState.WAITING_FOR_DOWN,
          WaitingState.WAITING_FOR_TIMER -> {
            reset()
          }
        }
      }
      MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_CANCEL -> {
        // A second pointer or a cancel rules out a single tap.
        reset()
      }
      MotionEvent.ACTION_MOVE -> {
        // Movement past the gesture state's threshold rules out a tap, including one whose timer
        // is pending.
        if (currentGestureState.hasAnyPointerMoved) {
          reset()
        }
      }
      else -> return
    }
  }

  /**
   * Reset state of single tap confirmed gesture recognizer to wait for new down event, and
   * cancel existing timer job if any.
  */
  private fun reset() {
    waitingState = WaitingState.WAITING_FOR_DOWN
    // Cancelling the job is what stops a pending single tap from being emitted.
    timerJob?.cancel()
    timerJob = null
  }
}
