/*
 * Turns raw touch events into pan, tilt and fling notifications published on three shared flows.
 * onTouch keeps up to two pointers as PointerInfo records and refreshes their positions and
 * per-event displacement on each move. performActiveGestureAction then uses the averaged
 * displacement to settle, once per gesture, on pan or two-finger tilt, and emits events for that
 * choice until reset. The shared GestureState is read for permissions and written to block rotate
 * and pinch once tilting begins. ACTION_DOWN must come first: until a first pointer exists, moves
 * do nothing.
 */
package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.internal.viewextensions.midpoint
import com.sytenix.internal.viewextensions.posFromId
import com.sytenix.mapping.view.DoubleXY
import com.sytenix.mapping.view.PanChangeEvent
import com.sytenix.mapping.view.TiltChangeEvent
import com.sytenix.mapping.view.zero
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlin.math.abs

/**
 * Stateful recognizer for pan and tilt gestures.
 */
internal class PanAndTiltGestureRecognizer(
  private val currentGestureState: GestureState,
  private val thresholdsAndTimeouts: ThresholdsAndTimeouts
) : GestureRecognizer {
  /**
   * position is the last coordinate seen for the pointer id; velocity is the displacement between
   * its two most recent distinct positions, null until the pointer has moved since the record was
   * made.
   */
  private data class PointerInfo(val id: Int, var position: DoubleXY, var velocity: DoubleXY?)

  /**
   * A gesture starts UNDECIDED and, once PANNING or TILTING, stays there until reset(), except
   * that onTouch forces PANNING when tilting is disallowed.
   */
  private enum class ActiveGesture {
    UNDECIDED, PANNING, TILTING
  }

  /**
   * Set when a second pointer joins and kept until reset(), so a gesture that ever used two
   * fingers ends without a fling even after one finger lifts.
   */
  private var isMultiPointerGesture = false
  private var firstPointerInfo: PointerInfo? = null
  private var secondPointerInfo: PointerInfo? = null
  private var activeGesture = ActiveGesture.UNDECIDED
  /**
   * Tilt increments summed while still UNDECIDED; the sum becomes the first tilt event once it
   * passes the threshold.
   */
  private var tiltSoFar = 0.0

  /**
   * An unlimited buffer means tryEmit never suspends or fails, and a slow collector still receives
   * every pan event in order.
   */
  private val _onPanChange = MutableSharedFlow<PanChangeEvent>(
    extraBufferCapacity = Channel.UNLIMITED,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onPanChange: SharedFlow<PanChangeEvent> = _onPanChange

  /**
   * With one extra slot and DROP_OLDEST, a collector that falls behind keeps only the newest
   * unread event; the same holds for flings below.
   */
  private val _onTiltChange = MutableSharedFlow<TiltChangeEvent>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onTiltChange: SharedFlow<TiltChangeEvent> = _onTiltChange

  private val _onFling = MutableSharedFlow<Unit>(
    extraBufferCapacity = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST
  )
  val onFling: SharedFlow<Unit> = _onFling

  /**
   * Two displacements are averaged through their midpoint, so (4,0) and (0,2) give (2,1); a
   * pointer that has not moved yet counts as zero.
   */
  private fun computeAverageVelocity(
    firstPointerInfo: PointerInfo,
    secondPointerInfo: PointerInfo?
  ): DoubleXY {
    val firstVelocity = firstPointerInfo.velocity ?: DoubleXY.zero
    if (secondPointerInfo == null) {
      return firstVelocity // one pointer
    }
    val secondVelocity = secondPointerInfo.velocity ?: DoubleXY.zero
    return listOf(firstVelocity, secondVelocity).midpoint // average of two pointers
  }

  private fun emitFlingEvent() {
    _onFling.tryEmit(Unit)
  }

  /**
   * Only the event is dropped; callers still change activeGesture, so a blocked pan still counts
   * as PANNING.
   */
  private fun emitPanEvent(panChangeEvent: PanChangeEvent) {
    if (!currentGestureState.shouldNotPan) {
      _onPanChange.tryEmit(panChangeEvent)
    }
  }

  private fun emitTiltEvent(tiltAngle: Double) {
    _onTiltChange.tryEmit(TiltChangeEvent(tiltAngle))
  }

  private fun performActiveGestureAction(
    pointer1: PointerInfo,
    pointer2: PointerInfo?,
    velocity: DoubleXY,
    event: MotionEvent
  ) {
    val tiltRegionThreshold = thresholdsAndTimeouts.tiltRegionThreshold.toDouble()
    val tiltScaleFactor = thresholdsAndTimeouts.tiltScaleFactor.toDouble()
    val tiltAmountThreshold = thresholdsAndTimeouts.tiltAmountThreshold.toDouble()

    when (activeGesture) {
      ActiveGesture.UNDECIDED -> {
        // This is the initial state before any pan or tilt is done.
        // Continue to see if we are going to pan or tilt.
        if (pointer2 == null || !velocity.isVertical(tiltRegionThreshold)) {
          activeGesture = ActiveGesture.PANNING
          emitPanEvent(PanChangeEvent(velocity, PanChangeEvent.PanStatus.Start, event.midpoint, event))
        } else {
          val tiltInc: Double = velocity.toTiltAngle(tiltScaleFactor)
          tiltSoFar += tiltInc
          val velocity1 = pointer1.velocity
          val velocity2 = pointer2.velocity
          // Tilt is committed only when both displacements are known, the summed angle passes the
          // threshold in either direction, and the fingers move the same way: (0,5) and (0,4) give
          // a dot product of 20, while (0,5) and (0,-4) give -20 and leave the gesture UNDECIDED.
          if (velocity1 != null && velocity2 != null &&
            abs(tiltSoFar) > tiltAmountThreshold &&
            velocity1.dotWith(velocity2) > 0.0
          ) {
            activeGesture = ActiveGesture.TILTING
            emitTiltEvent(tiltSoFar)
            // After we start tilting, we should not allow rotate or pinch gestures to start.
            // Start ignoring those events. (If PAN starts, keep current shouldNotRotate and shouldNotPinch values).
            currentGestureState.shouldNotRotate = true
            currentGestureState.shouldNotPinch = true
          }
        }
      }

      ActiveGesture.PANNING -> emitPanEvent(
        PanChangeEvent(
          velocity,
          PanChangeEvent.PanStatus.Panning,
          event.midpoint,
          event
        )
      )

      // Once tilting, each move emits only its own increment, not the running total.
      ActiveGesture.TILTING -> emitTiltEvent(velocity.toTiltAngle(tiltScaleFactor))
    }
  }

  private fun reset() {
    activeGesture = ActiveGesture.UNDECIDED
    isMultiPointerGesture = false
    tiltSoFar = 0.0
    firstPointerInfo = null
    secondPointerInfo = null
  }

  /**
   * Returns false when neither tracked pointer changed position, so the caller emits nothing for
   * events that repeat old coordinates.
   */
  private fun updatePointerPositionsAndVelocities(
    pointer1: PointerInfo,
    pointer2: PointerInfo?,
    event: MotionEvent
  ): Boolean {
    var hasAnyPointerMoved = false
    val newPosition1 = event.posFromId(pointer1.id)
    if (newPosition1 != pointer1.position) {
      hasAnyPointerMoved = true
      pointer1.velocity = newPosition1.minus(pointer1.position)
      pointer1.position = newPosition1
    }
    if (pointer2 != null) {
      val newPosition2 = event.posFromId(pointer2.id)
      if (newPosition2 != pointer2.position) {
        hasAnyPointerMoved = true
        pointer2.velocity = newPosition2.minus(pointer2.position)
        pointer2.position = newPosition2
      }
    }
    return hasAnyPointerMoved
  }

  override fun onTouch(event: MotionEvent) {
    // Checked on every event before dispatch, so a gesture already TILTING also switches to
    // PANNING once shouldNotTilt is set.
    if (currentGestureState.shouldNotTilt && activeGesture != ActiveGesture.PANNING) {
      // Tilt gesture is not allowed. Let's pretend we already decided to pan.
      activeGesture = ActiveGesture.PANNING
    }

    when (event.actionMasked) {

      MotionEvent.ACTION_DOWN -> {
        reset()
        val id1 = event.getPointerId(0)
        firstPointerInfo = PointerInfo(id = id1, position = event.posFromId(id1), velocity = null)
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        // Only the second finger is taken; a third or later pointer is ignored here, as is any
        // pointer when no first pointer exists.
        if (event.pointerCount <= 2) {
          // Existing first pointer info will be used for the second pointer info.
          firstPointerInfo?.let { first ->
            isMultiPointerGesture = true
            val id2 = if (event.getPointerId(0) == first.id) {
              event.getPointerId(1)
            } else {
              event.getPointerId(0)
            }
            secondPointerInfo = PointerInfo(
              id = id2,
              position = event.posFromId(id2),
              velocity = null
            )
          }
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (!currentGestureState.hasAnyPointerMoved) {
          // This view has no processed any pointer moves.
          // Let's keep pretending we have not seen a pointer either.
        } else {
          firstPointerInfo?.let { first ->
            if (updatePointerPositionsAndVelocities(
                pointer1 = first,
                pointer2 = secondPointerInfo,
                event = event
              )
            ) {
              performActiveGestureAction(
                pointer1 = first,
                pointer2 = secondPointerInfo,
                velocity = computeAverageVelocity(first, secondPointerInfo),
                event = event
              )
            }
          }
        }
      }

      MotionEvent.ACTION_CANCEL -> {
        if (activeGesture == ActiveGesture.PANNING) {
          emitPanEvent(
            PanChangeEvent(
              DoubleXY(0.0, 0.0),
              PanChangeEvent.PanStatus.End,
              event.midpoint,
              event
            )
          )
        }
        reset()
      }

      MotionEvent.ACTION_UP -> {
        if (activeGesture == ActiveGesture.PANNING) {
          emitPanEvent(
            PanChangeEvent(
              DoubleXY(0.0, 0.0),
              PanChangeEvent.PanStatus.End,
              event.midpoint,
              event
            )
          )
        }
        // The fling follows the End event and only for a pan that never had a second pointer.
        if (!isMultiPointerGesture) {
          if (activeGesture == ActiveGesture.PANNING) {
            emitFlingEvent()
          }
        }
        reset()
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // Two pointers before the lift means one remains; pointerUp holds the id at the index
        // other than actionIndex, the finger still down. If that is already the first pointer its
        // record and velocity are kept, otherwise a fresh record with no velocity replaces it.
        if (event.pointerCount == 2) {
          val oldFirstPointer = firstPointerInfo
          secondPointerInfo = null

          // Set firstPointerInfo
          val pointerUp = event.getPointerId(if (event.actionIndex == 0) 1 else 0)
          if (oldFirstPointer == null || pointerUp != oldFirstPointer.id) {
            firstPointerInfo =
              PointerInfo(id = pointerUp, position = event.posFromId(pointerUp), velocity = null)
          }
        } else {
          // With three or more pointers, the two lowest indices other than the lifted one become
          // the tracked pair: a lift at index 1 keeps indices 0 and 2, and any lift at index 2 or
          // above keeps 0 and 1.
          val indexUp: Pair<Int, Int> = when (event.actionIndex) {
            0 -> 1 to 2
            1 -> 0 to 2
            else -> 0 to 1
          }
          val id1 = event.getPointerId(indexUp.first)
          val id2 = event.getPointerId(indexUp.second)
          val firstPointer = firstPointerInfo
          val secondPointer = secondPointerInfo

          val firstPointersAlreadyPaired =
            firstPointer != null && secondPointer != null &&
              ((firstPointer.id == id1 && secondPointer.id == id2)
                || (firstPointer.id == id2 && secondPointer.id == id1))

          // An unchanged pair keeps its velocities; a new pair starts with null velocities, which
          // blocks a tilt decision until both have moved again.
          if (!firstPointersAlreadyPaired) {
            firstPointerInfo =
              PointerInfo(id = id1, position = event.posFromId(id1), velocity = null)
            secondPointerInfo =
              PointerInfo(id = id2, position = event.posFromId(id2), velocity = null)
          }
        }

      }
    }
  }
}
