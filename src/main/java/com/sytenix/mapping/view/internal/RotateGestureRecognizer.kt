package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.angleTo
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.InteractionOptions
import com.sytenix.mapping.view.RotationChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlin.math.abs

/**
 * Determines if a multi-pointer gesture is a rotate gesture. It tracks two pointers, starting with
 * the first two pointers to go "down". If one of the tracked pointers goes up while more pointers
 * remain, another pointer takes its place.
 *
 * Currently it handles rotations only.
 *
 * @param currentGestureState Current state of the gesture.
 * @param thresholdsAndTimeouts Contains various threshold and timeout values.
 * @param interactionOptions Returns the current configuration for ArcGIS interaction gestures
 */
@Suppress("FunctionName")
internal class RotateGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
  private val interactionOptions: () -> InteractionOptions
) : GestureRecognizer {

  // the two pointer ids to be tracked. Default to -1
  private var firstPointerId = -1
  /**
   * -1 means no pointer is tracked yet.
   */
  private var secondPointerId = -1

  // the angle a rotation starts from
  private var initialPointerAngle = 0.0

  // The difference in angle between the initialPointerAngle and the latest touch move.
  // This is reset whenever the rotation state is initialized.
  private var previousRotation = 0.0

  // the midpoint between two pointers
  private var midpoint: DoubleXY = DoubleXY.zero

  // indicates whether there's a rotation in progress
  private var isRotating = false

  // The flow that emits the RotationChangeEvent defined as all the data associated with a rotation change
  // including the rotation angle, midpoint, identifying the rotation status and the MotionEvent.
  @Suppress("ktlint:standard:backing-property-naming")
  private val _onRotationChange = MutableSharedFlow<RotationChangeEvent>(
    extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // public facing rotationChangeEvent holder
  val onRotationChange: SharedFlow<RotationChangeEvent> = _onRotationChange

  // flow used to emit the rotation start event
  @Suppress("ktlint:standard:backing-property-naming")
  private val _onRotationStart = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  // public facing flow, any subscribers to this flow will be notified when the rotation starts.
  val onRotationStart = _onRotationStart.asSharedFlow()

  /**
   * Get the angle between 2 pointers with the first pointer as the origin.
   */
  private fun computeAngleBetweenFirstTwoPointers(event: MotionEvent): Double {
    // Positions are looked up by pointer id because pointer indices shift when other pointers go
    // up.
    val firstPointerPos = event.posFromId(firstPointerId)
    val secondPointerPos = event.posFromId(secondPointerId)
    return firstPointerPos.angleTo(secondPointerPos)
  }

  /**
   * Computes the normalized rotation angle between two pointers.
   *
   * @param currentPointerAngle the pointers latest angle.
   * @param initialPointerAngle the pointers starting angle
   */
  private fun computeRotation(currentPointerAngle: Double ,initialPointerAngle: Double): Double {
    return normalize(initialPointerAngle - currentPointerAngle)
  }

  /**
   * Returns the normalized difference between the current rotation and the previous rotation.
   */
  private fun computeDelta(currentRotation: Double, previousRotation: Double): Double {
    // This is the change since the last emitted rotation. For example, a previous rotation of 10
    // and a current one of 15 give a raw delta of 5 before normalizing.
    val delta = currentRotation - previousRotation
    return normalize(delta)
  }

  /**
   * Returns the midpoint between the two pointers being tracked.
   */
  private fun computeMidpointOfFirstTwoPointers(
    event: MotionEvent
  ): DoubleXY {
    val firstPointerPos = event.posFromId(firstPointerId)
    val secondPointerPos = event.posFromId(secondPointerId)
    return listOf(firstPointerPos, secondPointerPos).midpoint
  }

  // emit the RotationChangeEvent
  private fun emitRotationChanged(
    currentRotation: Double,
    midpoint: DoubleXY,
    status: RotationChangeEvent.RotationStatus,
    motionEvent: MotionEvent
  ) {
    // The event carries the delta since previousRotation, not the total rotation; the caller
    // updates previousRotation after emitting.
    val deltaAngle = computeDelta(currentRotation, previousRotation)
    _onRotationChange.tryEmit(RotationChangeEvent(deltaAngle, midpoint, status, motionEvent))
  }

  // emits the rotation start signal
  private fun emitRotationStarted() {
    _onRotationStart.tryEmit(Unit)
  }

  override fun onTouch(event: MotionEvent) {
    // Once a rotation is in progress, a lock set by another recognizer does not stop it, so it can
    // still finish and emit End.
    if (currentGestureState.shouldNotRotate && !isRotating) {
      return
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        // isRotating stays true after UP or CANCEL until the next DOWN clears it.
        isRotating = false
      }
      MotionEvent.ACTION_POINTER_DOWN -> {
        // Only the second pointer going down starts tracking; a third pointer leaves the tracked
        // pair unchanged.
        if (event.pointerCount == 2) {
          // second pointer went down, so start tracking the first two pointers
          firstPointerId = event.getPointerId(0)
          secondPointerId = event.getPointerId(1)
          initializeRotationState(event)
          // The start signal is sent as soon as two pointers are down, even if the rotation
          // threshold is never crossed, and is separate from the Start status event.
          emitRotationStarted()
        }
      }
      MotionEvent.ACTION_POINTER_UP -> {
        // With exactly two pointers, lifting one leaves a single pointer and no pair to rebuild;
        // MOVE then returns early because pointerCount < 2.
        if (event.pointerCount > 2) {
          val firstPointerIndex = event.findPointerIndex(firstPointerId)
          val secondPointerIndex = event.findPointerIndex(secondPointerId)
          if (firstPointerIndex == event.actionIndex || secondPointerIndex == event.actionIndex) {
            // a tracked pointer went up, replace it with another pointer
            val newPointerId =
              event.getPointerId(chooseSmallestUnusedIndex(firstPointerIndex, secondPointerIndex))
            if (firstPointerIndex == event.actionIndex) {
              firstPointerId = newPointerId
            } else if (secondPointerIndex == event.actionIndex) {
              secondPointerId = newPointerId
            }
            // The angle is re-baselined for the new pair so that swapping pointers is not read as
            // a rotation.
            initializeRotationState(event)
          }
        }
      }
      MotionEvent.ACTION_MOVE -> {
        if (event.pointerCount < 2) {
          return
        }

        val rotation = computeRotation(computeAngleBetweenFirstTwoPointers(event), initialPointerAngle)

        // check to see if the rotation is still within the minimum rotation range
        val rotationThreshold = thresholdsAndTimeouts.minRotationRange
        // A rotation from 0 up to the threshold, in either direction, is too small to count as a
        // rotate gesture.
        val isMinAngleDeltaThresholdMet = (abs(rotation) in 0.0..rotationThreshold.toDouble())

        // check to see if we care about this rotation
        if (isRotating || currentGestureState.hasAnyPointerMoved && !isMinAngleDeltaThresholdMet) {
          // update the midpoint to always be accurate based on the pointers being tracked
          midpoint = computeMidpointOfFirstTwoPointers(event)

          // lock all other gesture recognizers if we are certain it is a rotate gesture
          if (interactionOptions().isRotateEnabled) {
            // These locks are set again on every qualifying move, and only while rotation is
            // enabled.
            currentGestureState.shouldNotFling = true
            currentGestureState.shouldNotTilt = true
            currentGestureState.shouldNotGeometryEditorDrag = true
          }

          if (!isRotating) {
            // set isRotating to true before emitting
            isRotating = true
            emitRotationChanged(rotation, midpoint, RotationChangeEvent.RotationStatus.Start, event)
          } else {
            emitRotationChanged(rotation, midpoint, RotationChangeEvent.RotationStatus.Rotating, event)
          }
          // update the value to ensure the next delta is calculated correctly
          previousRotation = rotation
        }
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        // Passing previousRotation makes the raw delta of End zero. The midpoint uses all pointers
        // in the event, not just the tracked pair.
        if (isRotating) {
          // send RotationStatus.End if a rotation event has started, where previousRotation is most recent rotation value
          emitRotationChanged(previousRotation, event.midpoint, RotationChangeEvent.RotationStatus.End, event)
        }
      }
      else -> return
    }
  }

  /**
   * A helper function to determine which pointer index is the smallest unused valid pointer index.
   * For example: if firstPointerIndex = 0 and secondPointerIndex = 4, then the smallest unused
   * pointer is 1. If firstPointerIndex = 3 and secondPointerIndex = 1, then the smallest unused
   * pointer is 0.
   */
  private fun chooseSmallestUnusedIndex(firstPointerIndex: Int, secondPointerIndex: Int): Int {
    // Three candidates are always enough because only two indices are excluded; pointerCount > 2
    // at the call site ensures index 2 exists.
    var smallestUnusedIndex = 0
    for (i in 0..2) {
      smallestUnusedIndex = i
      if (i != firstPointerIndex && i != secondPointerIndex) {
        break
      }
    }
    return smallestUnusedIndex
  }

  /**
   * Initializes rotation state variables needed to determine if a rotation is occurring.
   */
  private fun initializeRotationState(event: MotionEvent) {
    initialPointerAngle = computeAngleBetweenFirstTwoPointers(event)
    // The next delta is measured from the new baseline angle.
    previousRotation = 0.0
  }
}
