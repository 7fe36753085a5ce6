package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.span
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.ScaleChangeEvent
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.max

/**
 * Determines if a multi-pointer gesture is a pinch gesture. Spreading pointers farther apart
 * relative to the initial distance qualifies as a pinch-out event and vice versa for pinch-in events.
 *
 * @param currentGestureState Current state of the gesture.
 * @param thresholdsAndTimeouts Contains various threshold and timeout values.
 * @param interactionOptions Returns the current configuration for ArcGIS interaction gestures
 * @param useLocationDisplayAnchor Returns true if the location display needs to be anchored.
 */
@Suppress("FunctionName")
internal class PinchGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: () -> InteractionOptions,
  private val useLocationDisplayAnchor: () -> Boolean = { false }
) : GestureRecognizer {

  // keeps track of when a pinch starts
  private var pinchStarted = false

  // the initial distance between two pointers
  private var initialSpan = 1.0

  // the current distance between two pointers
  private var currentSpan = 1.0

  // indicates whether rotation and fling have been disabled due to the gesture crossing the rotation threshold
  private var hasDisabledRotatationAndFling = false

  // indicates whether tilt has been disabled due to the gesture crossing the tilt threshold
  private var hasDisabledTilt = false

  // The flow that emits the ScaleChangeEvent defined as all the data associated with a scale change
  // including the scale change status, the scale factor, the focus point & the touch event.
  @Suppress("ktlint:standard:backing-property-naming")
  private val _onScaleChange = MutableSharedFlow<ScaleChangeEvent>(
    extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // public facing scaleChangeEvent holder
  val onScaleChange: SharedFlow<ScaleChangeEvent> = _onScaleChange

  /**
   * Compares two span measurements and checks if the ratio is different enough.
   *
   * @param threshold Threshold to check against (e.g. 0.025 - needs to have changed by 2.5% to return `true`)
   */
  private fun compareToThreshold(threshold: Double): Boolean {
    // The ratio is measured against initialSpan, which only changes when the pointer count
    // changes, so the thresholds look at total spread rather than spread since the last move. For
    // example, an initialSpan of 200 and a currentSpan of 210 give a ratio of 1.05, which is
    // outside 0.975..1.025 for a threshold of 0.025, so this returns true.
    val spanRatio: Double = currentSpan / initialSpan
    val max = 1 + threshold
    val min = 1 - threshold
    return !(spanRatio <= max && min <= spanRatio)
  }

  /**
   * Returns true if the rotation threshold has been crossed, such that it's no longer a pinch gesture.
   */
  private val isPinchRotateLocked: Boolean
    get() {
      return compareToThreshold(thresholdsAndTimeouts.pinchRotateLockThreshold.toDouble())
    }

  /**
   * Returns true if the tilt threshold has been crossed, such that it's no longer a pinch gesture.
   */
  private val isPinchTiltLocked: Boolean
    get() {
      return compareToThreshold(thresholdsAndTimeouts.pinchTiltLockThreshold.toDouble())
    }

  // emit the ScaleChangeEvent
  private fun emitScaleChanged(focusPoint: DoubleXY, scaleFactor: Double, status: ScaleChangeEvent.ScaleStatus, motionEvent: MotionEvent) {
    _onScaleChange.tryEmit(ScaleChangeEvent(focusPoint, scaleFactor, status, motionEvent))
  }

  override fun onTouch(event: MotionEvent) {
    // UP and CANCEL get through even while pinching is blocked, so a pinch that already started
    // still emits End and resets its state.
    if (currentGestureState.shouldNotPinch && event.actionMasked != MotionEvent.ACTION_UP &&
      event.actionMasked != MotionEvent.ACTION_CANCEL
    ) {
      return
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        reset()
      }
      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount > 1 && currentGestureState.hasAnyPointerMoved) {
          val focusPoint = event.midpoint
          val newSpan = event.span(focusPoint)

          // guard against divide-by-zero
          if (initialSpan != 0.0 && newSpan != 0.0 && currentSpan != 0.0) {
            // Lock the rotation and any other gestures once the rotation threshold has been crossed.
            if (!hasDisabledRotatationAndFling && isPinchRotateLocked) {
              // The flag is set even when zoom is disabled, so this check runs once per gesture,
              // but the other gestures are locked only when zoom is enabled.
              if (interactionOptions().isZoomEnabled) {
                currentGestureState.shouldNotRotate = true
                currentGestureState.shouldNotFling = true
                currentGestureState.shouldNotGeometryEditorDrag = true
              }
              hasDisabledRotatationAndFling = true
            }

            // Lock the tilt once the tilt threshold has been crossed.
            if (!hasDisabledTilt && isPinchTiltLocked) {
              currentGestureState.shouldNotTilt = true
              hasDisabledTilt = true
            }

            // 0.01 is the minimum scale factor
            val scaleFactor = max(1 + 1.3 * (newSpan / currentSpan - 1), 0.01)

            // The lock checks above run before currentSpan is updated, so they use the span from
            // the previous move.
            if (!pinchStarted) {
              pinchStarted = true

              // Panning is blocked so the zoom keeps the location display anchored.
              if (useLocationDisplayAnchor()) {
                currentGestureState.shouldNotPan = true
              }

              emitScaleChanged(
                focusPoint, scaleFactor, ScaleChangeEvent.ScaleStatus.Start, event
              )
            } else {
              emitScaleChanged(
                focusPoint, scaleFactor, ScaleChangeEvent.ScaleStatus.Scaling, event
              )
            }

            // The scale factor is relative to the previous move, not the start. For example, a
            // span going from 100 to 110 gives 1 + 1.3 * 0.1 = 1.13, and the next move is then
            // compared with 110.
            currentSpan = newSpan
          }
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        if (pinchStarted) {
          // emit the end event only when a pinch has started
          emitScaleChanged(
            event.midpoint, 1.0, ScaleChangeEvent.ScaleStatus.End, event
          )
        }
        reset()
      }
      MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> {
        // Adding or lifting a pointer moves the midpoint and the span, so both spans restart from
        // the new value; this avoids a jump in the scale factor and restarts the threshold
        // measurement. pinchStarted is left as it is.
        val newSpan = event.span(event.midpoint)
        initialSpan = newSpan
        currentSpan = newSpan
      }
      else -> return
    }
  }

  private fun reset() {
    // The spans reset to 1.0 rather than 0 so the ratio stays defined until a pointer down sets a
    // real span.
    initialSpan = 1.0
    currentSpan = 1.0
    hasDisabledRotatationAndFling = false
    hasDisabledTilt = false
    pinchStarted = false
  }
}
