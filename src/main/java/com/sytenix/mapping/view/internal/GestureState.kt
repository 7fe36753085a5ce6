package com.sytenix.mapping.view.internal

import android.view.MotionEvent
import com.sytenix.mapping.view.DoubleXY
import kotlin.math.abs

/**
 * Common state for the gesture recognizers: tracks the last down and up events, whether any
 * pointer has moved past the configured thresholds, and flags that tell individual recognizers
 * not to process motion events.
 */
internal class GestureState(private val thresholdsAndTimeouts: ThresholdsAndTimeouts) {

    /** This is used to detect whether a tap or long press was followed by a double tap gesture  */
    var lastUpEvent: MotionEvent? = null
        private set

    /**
     * This is used to see where the motion started if any pointer has crossed the thresholds to
     * designate this event as a motion gesture
     */
    var lastDownEvent: MotionEvent? = null
        private set

    /** If a pointer moved, then do not fire long press  */
    var hasAnyPointerMoved: Boolean = false
        private set

    /** Whether any pointer had moved in the previous gesture */
    var hasAnyPointerMovedPreviously: Boolean = false
        private set

    /** Tells the fling gesture recognizer not to process motion events  */
    var shouldNotFling: Boolean = false

    /** Tells the rotate gesture recognizer not to process motion events  */
    var shouldNotRotate: Boolean = false

    /** Tells the pinch gesture recognizer not to process motion events  */
    var shouldNotPinch: Boolean = false

    /** Tells the tilt gesture recognizer not to process motion events  */
    var shouldNotTilt: Boolean = false

    /** Tells the pan recognizer not to process motion events  */
    var shouldNotPan: Boolean = false

    /** Set by the long press gesture recognizer to tell the geometry editor gesture not to emit  */
    var shouldNotGeometryEditorDrag: Boolean = false

    /**
     * True when at least one pointer shared with the down event has moved past the configured
     * thresholds.
     */
    private fun isFarFrom(event: MotionEvent, downEvent: MotionEvent, thresholdsAndTimeouts: ThresholdsAndTimeouts): Boolean {
        // we want to compare "down" coordinates to pointers ids that have since moved and make sure
        // that at least one of them has moved enough... but to compare "down" coordinates, we need
        // to have the same pointer ids between current event coordinates and "down" coordinates

        // current positions
        val currentPointerToCoords = mutableListOf<DoubleXY>()
        for (index in 0 until event.pointerCount) {
            val coordObj = DoubleXY(event.getX(index).toDouble(), event.getY(index).toDouble())
            currentPointerToCoords.add(coordObj)
        }

        val currentPointerIds = mutableListOf<Int>()
        for (index in 0 until event.pointerCount) {
            val id = event.getPointerId(index)
            currentPointerIds.add(id)
        }
        // use the current collected pointer ids to find the same pointer id in the down event
        val oldCoordsPointerIds = currentPointerIds.map {
            downEvent.findPointerIndex(it)
        }.filter {
            it != -1
        }

        // check if any one of the pointers that are active in this case, i.e. up to the current
        // event, has passed the configured threshold
        val oldPointerToCoords = oldCoordsPointerIds.map {
            DoubleXY(downEvent.getX(it).toDouble(), downEvent.getY(it).toDouble())
        }

        // zip stops at the shorter list, so current pointers beyond the ones found in the down
        // event are not compared.
        val currentAndOldPositions = currentPointerToCoords.zip(oldPointerToCoords)
        val differenceOfPositions = currentAndOldPositions.map { (it.first - it.second) }

        // An empty list also takes this branch, where any() returns false. So no shared pointer
        // means no motion, and [0] is only read when exactly one pair exists.
        val isGestureWithMoreThanOnePointer = differenceOfPositions.size != 1

        return if (isGestureWithMoreThanOnePointer) {
            // with several pointers, any pointer past the width or height threshold counts as motion
            differenceOfPositions.any {
                abs(it.x) > thresholdsAndTimeouts.multiPointerWidthThreshold ||
                abs(it.y) > thresholdsAndTimeouts.multiPointerHeightThreshold
            }
        } else {
            differenceOfPositions[0].length() > thresholdsAndTimeouts.singlePointerDistanceThreshold
        }
    }

    private fun reset() {
        // Saved before clearing so the previous gesture's motion can still be read after the next
        // down.
        hasAnyPointerMovedPreviously = hasAnyPointerMoved
        hasAnyPointerMoved = false
        shouldNotFling = false
        shouldNotRotate = false
        shouldNotPinch = false
        shouldNotTilt = false
        shouldNotPan = false
        shouldNotGeometryEditorDrag = false
    }

    private fun checkForMotionGesture(event: MotionEvent) {
        val downEvent = lastDownEvent
        // Once true, this stays true until reset, so later moves skip the comparison.
        if (!hasAnyPointerMoved && downEvent != null) {
            hasAnyPointerMoved = isFarFrom(event, downEvent, thresholdsAndTimeouts)
        }
    }

    fun onTouch(event: MotionEvent) {

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Reset runs before storing the new down, so flags set during the previous gesture
                // do not carry into this one.
                reset()
                // Copied because the framework reuses MotionEvent instances after dispatch.
                lastDownEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // A non-final lift is also stored, so this may be the up of one pointer in a
                // multi-touch gesture.
                lastUpEvent = MotionEvent.obtain(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                // a cancelled gesture clears the motion state and the recognizer flags
                reset()
            }
            MotionEvent.ACTION_MOVE -> {
                checkForMotionGesture(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Movement is measured from the latest pointer down, so adding a finger restarts
                // the threshold check for all pointers.
                lastDownEvent = MotionEvent.obtain(event)
            }
        }

    }

}
