/*
 * Compose pointer-input helpers for gesture detection. repeatEachGesture runs a gesture block
 * repeatedly while a given context is active. After each run, or after a cancellation that did not
 * end that context, it waits for every pointer to lift. trackPress reports press and release for
 * the first pointer down. awaitLongPress reads events until release, a deep press or a cancelling
 * condition, and writes the outcome into a shared reference instead of returning it.
 */
package unnamed

import android.view.MotionEvent
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import androidx.compose.ui.util.fastAll
import androidx.compose.ui.util.fastAny
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.isActive

object LocationSyncCoroutine2 {

    suspend fun AwaitPointerEventScope.repeatEachGesture(
        currentContext: CoroutineContext,
        block: suspend AwaitPointerEventScope.() -> Unit
    ) {
        // The loop checks the passed context, not the scope's own job, so only that context's
        // cancellation ends it.
        while (currentContext.isActive) {
            try {
                block()
                // A new gesture only starts once every pointer is up again
                awaitAllPointersUp(PointerEventPass.Final)
            } catch (e: CancellationException) {
                // A cancellation while the context is still active counts as one gesture aborting;
                // it is swallowed and the loop restarts once pointers are up.
                if (!currentContext.isActive) {
                    throw e
                }
                awaitAllPointersUp(PointerEventPass.Final)
            }
        }
    }

    suspend fun AwaitPointerEventScope.trackPress(tracker: PressTracker) {
        // Passing requireUnconsumed = false lets a down already consumed by another handler still
        // start a press.
        val down = awaitFirstDown(requireUnconsumed = false)
        val downPosition = down.position
        tracker.onPressed()
        // Wait until the pointer that went down is no longer pressed
        do {
            val event = awaitPointerEvent(PointerEventPass.Main)
        } while (event.changes.fastAny { it.id == down.id && it.pressed })
        tracker.onReleased()
    }

    suspend fun AwaitPointerEventScope.awaitLongPress(pass: PointerEventPass, result: Ref.ObjectRef<Any>) {
        while (true) {
            val event = awaitPointerEvent(pass)
            val changes = event.changes
            // When every change is a release, the result keeps the first change as the released
            // pointer.
            if (changes.fastAll { it.changedToUp() }) {
                result.element = LongPressReleased(changes[0])
                return
            }
            if (event.classification == MotionEvent.CLASSIFICATION_DEEP_PRESS) {
                result.element = LongPressSuccess
                return
            }
            if (changes.fastAny { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
                result.element = LongPressCanceled
                return
            }
            // A second read on the Final pass lets other handlers consume the event first; any
            // consumption there cancels.
            val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
            if (consumeCheck.changes.fastAny { it.isConsumed }) {
                result.element = LongPressCanceled
                return
            }
        }
    }
}
