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
 * Recognizer to listen to motion events and emit that a long press has begun, dragged or ended.
 * Uses [ThresholdsAndTimeouts.longPressTimeout]
 */
internal class LongPressGestureRecognizer(
    private val currentGestureState: GestureState,
    private val thresholdsAndTimeouts: ThresholdsAndTimeouts,
    private val shouldLongPressDrag: () -> Boolean = { false },
    private val checkIfGeometryEditorAccepts: (DoubleXY) -> Boolean = { false },

    /** The coroutine scope that long press timer should be launched in  */
    private val scope: CoroutineScope
) : GestureRecognizer {

    // WAITING_FOR_TIMER stays set after the timer fires, until the next event clears it.
    enum class WaitingState {
        WAITING_FOR_DOWN, WAITING_FOR_TIMER
    }

    private var waitingState: WaitingState = WaitingState.WAITING_FOR_DOWN

    private var timerJob: Job? = null

    data class RecognizerLongPressEvent(val screenCoordinate: DoubleXY, val motionEvent: MotionEvent)

    private val _onLongPress = MutableSharedFlow<RecognizerLongPressEvent>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onLongPress: SharedFlow<RecognizerLongPressEvent> = _onLongPress

    private fun emitLongPress(event: RecognizerLongPressEvent) {
        _onLongPress.tryEmit(event)
    }

    private val _onLongPressDrag = MutableSharedFlow<DoubleXY>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onLongPressDrag: SharedFlow<DoubleXY> = _onLongPressDrag

    private fun emitLongPressDrag(screenCoordinate: DoubleXY) {
        _onLongPressDrag.tryEmit(screenCoordinate)
    }

    private val _onLongPressEnd = MutableSharedFlow<Unit>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val onLongPressEnd: SharedFlow<Unit> = _onLongPressEnd

    private fun emitLongPressEnd() {
        _onLongPressEnd.tryEmit(Unit)
    }

    // A missing job counts as not running.
    private fun isTimerJobRunning() = timerJob?.isActive ?: false


    private fun reset() {
        waitingState = WaitingState.WAITING_FOR_DOWN

        val timerJobCopy = timerJob
        timerJobCopy?.cancel()
        timerJob = null
    }

    private fun cleanUpFromPreviousGesture() {
        // if we were waiting for a timer and now the timer job is complete, then we can consider
        // the gesture to be over
        if (waitingState == WaitingState.WAITING_FOR_TIMER && !isTimerJobRunning()) {
            reset()
        }
    }

    override fun onTouch(event: MotionEvent) {

        cleanUpFromPreviousGesture()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                when (waitingState) {
                    WaitingState.WAITING_FOR_DOWN -> {
                        // the double tap gesture is used to interrupt a long press gesture
                        // the up event from the first tap is stored, and if this is, in fact, the
                        // double tap, then if the timeout has not passed, this event should be
                        // ignored and no long press should be fired
                        val previousUpEvent = currentGestureState.lastUpEvent
                        // A down within doubleTapTimeout of the previous up returns without
                        // starting a timer, so the second tap of a double tap never becomes a long
                        // press.
                        val isDoubleTap = previousUpEvent != null &&
                            event.timeSince(previousUpEvent) < thresholdsAndTimeouts.doubleTapTimeout
                        if (isDoubleTap) {
                            return // ignored
                        }
                    }
                    // Cancels the pending timer and starts no new one.
                    WaitingState.WAITING_FOR_TIMER -> {
                        // if this down event comes during the long press timer, then it is not the
                        // start of a long press gesture
                        reset()
                        return
                    }
                }

                waitingState = WaitingState.WAITING_FOR_TIMER
                val downPos = DoubleXY(event.x.toDouble(), event.y.toDouble())
                // Runs on the main dispatcher, immediately if already there, so the flag write and
                // emission happen on the same thread as touch handling. Exceptions are printed,
                // not propagated.
                timerJob = scope.launch(Dispatchers.Main.immediate + CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
                    delay(thresholdsAndTimeouts.longPressTimeout)

                    // the timer passed without the gesture being cancelled, so this is a long press
                    if (!checkIfGeometryEditorAccepts(downPos)) {
                        // When the editor refuses the press position, the geometry editor drag
                        // stays off until GestureState clears the flag on the next down or cancel.
                        currentGestureState.shouldNotGeometryEditorDrag = true
                    }
                    emitLongPress(RecognizerLongPressEvent(screenCoordinate = downPos, motionEvent = event))
                }.also { it.start() }
            }
            MotionEvent.ACTION_MOVE -> {
                // In drag mode, every move reports pointer index 0 and blocks fling, pinch, rotate
                // and pan; no movement check applies.
                if (shouldLongPressDrag()) {
                    emitLongPressDrag(DoubleXY(event.x.toDouble(), event.y.toDouble()))
                    currentGestureState.shouldNotFling = true
                    currentGestureState.shouldNotPinch = true
                    currentGestureState.shouldNotRotate = true
                    currentGestureState.shouldNotPan = true
                } else {
                    // Outside drag mode, movement past the thresholds cancels a long press that
                    // has not fired yet.
                    if (currentGestureState.hasAnyPointerMoved) {
                        // treat the current gesture as over if the pointer has moved too much
                        reset()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                reset()
            }
            // A second pointer going down cancels the long press.
            MotionEvent.ACTION_POINTER_DOWN -> {
                // the long press cancels if a second pointer goes down
                reset()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                reset()
            }
            MotionEvent.ACTION_UP -> {
                // Emitted on every final lift, including taps where no long press fired.
                emitLongPressEnd()
                reset()
            }
        }
    }

}
