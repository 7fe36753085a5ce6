/*
 * Turns touch events into pan deltas and a fling on release. Each move emits the change in the
 * event's midpoint since the previous event, with Start before the first Panning and End on up or
 * cancel. lastMidpoint is refreshed whenever a pointer goes down or up, so a change in finger
 * count is not taken as movement. A VelocityTracker sees every event and supplies the fling
 * velocity; reset() clears it and the pan flag after each gesture.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import android.view.VelocityTracker
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.FlingEvent
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Stateful recognizer for pan gestures.
 */
internal class PanGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {
  private var panStarted = false
  private var lastMidpoint: DoubleXY = DoubleXY.zero

  private var lastVelocityX = 0.0
  private var lastVelocityY = 0.0

  // velocity tracker used to track finger movements and compute fling velocity
  private val velocityTracker: VelocityTracker = VelocityTracker.obtain()

  private val _onPanChange = MutableSharedFlow<PanChangeEvent>(
    extraBufferCapacity = Channel.UNLIMITED,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  private val _onFling = MutableSharedFlow<FlingEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )

  val onFling: SharedFlow<FlingEvent> = _onFling

  private fun emitPan(motion: DoubleXY, status: PanChangeEvent.PanStatus, motionEvent: MotionEvent) {
    if (!currentGestureState.shouldNotPan) {
      _onPanChange.tryEmit(PanChangeEvent(motion, status, motionEvent.midpoint, motionEvent))
    }
  }

  private fun handleFling() {
    if (currentGestureState.shouldNotFling) return
    // Velocity is in pixels per second; the fling fires only when its magnitude passes the
    // threshold, so (300,400) counts as 500.
    val velocityNotches = velocityTracker?.run {
      computeCurrentVelocity(THOUSAND_MILLISECONDS)
      DoubleXY(xVelocity.toDouble(), yVelocity.toDouble())
    } ?: DoubleXY(0.0, 0.0)

    if (velocityNotches.length() > thresholdsAndTimeouts.flingVelocityThreshold) {
      _onFling.tryEmit(FlingEvent(velocityNotches))
    }
  }

  private fun reset() {
    lastVelocityX = 0.0
    lastVelocityY = 0.0
    velocityTracker.clear()
    panStarted = false
  }

  override fun onTouch(event: MotionEvent) {
    // Fed before dispatch, so the velocity computed on ACTION_UP includes the final sample.
    velocityTracker.addMovement(event)

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_POINTER_UP -> {
        lastMidpoint = event.midpoint
      }

      MotionEvent.ACTION_MOVE -> {
        if (!currentGestureState.hasAnyPointerMoved) {
          // This view has no processed any pointer moves.
          // Let's keep pretending we have not seen a pointer either.
        } else {
          // disables drag for geometry editor
          if (!currentGestureState.shouldNotPan) {
            // Written to the shared state so the geometry editor stops treating this gesture as a
            // drag.
            currentGestureState.shouldNotGeometryEditorDrag = true
          }
          val newMidpoint = event.midpoint
          // A midpoint moving from (100,200) to (110,195) emits (10,-5).
          val movement = newMidpoint.minus(lastMidpoint)
          lastMidpoint = newMidpoint

          if (!panStarted) {
            // PanStatus.Start needs to be set before the first PanStatus.Panning event.
            panStarted = true
            emitPan(movement, PanChangeEvent.PanStatus.Start, event)
          } else {
            emitPan(movement, PanChangeEvent.PanStatus.Panning, event)
          }
        }
      }


      MotionEvent.ACTION_CANCEL -> {
        if (panStarted) {
          emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
        }

        reset()
      }

      MotionEvent.ACTION_UP -> {
        if (panStarted) {
          emitPan(DoubleXY(0.0, 0.0), PanChangeEvent.PanStatus.End, event)
        }

        // Runs on every release after any End event, whether or not a pan started, and before
        // reset() clears the tracker it reads.
        handleFling()
        reset()
      }

      else -> {}
    }
  }

  private companion object {
    // velocity is in pixels per thousand milliseconds
    const val THOUSAND_MILLISECONDS: Int = 1000
  }
}
