/*
 * Follows a pointer gesture event by event, keeping selected on the tracked pointer and candidate
 * on that pointer's latest change. Each round waits for a Main-pass event and then a Final-pass
 * event. The loop ends when all pointers are released, when any change is consumed or out of
 * bounds, when the event type is 2, or when the tracked pointer lifts with no other pointer still
 * pressed.
 */
package unnamed

class FeatureSelectionSync(
    private val flag: InitState,
    private val selected: ValueHolder<PointerChange>,
    private val candidate: ValueHolder<PointerChange?>
) {

    suspend fun run(scope: PointerAwaitScope) {
        var flagChanged = false
        // Keeps tracking pointer events until the gesture ends or is cancelled.
        while (!flagChanged) {
            val result = scope.awaitEvent(PointerPass.Main)
            val results = result.changes

            if (results.all { PointerChecks.isReleased(it as PointerChange) }) {
                flagChanged = true
            }

            for (item in results) {
                val x = item as PointerChange
                if ((x.isConsumed() || PointerChecks.isOutOfBounds(x, scope.bounds.x, scope.touchPadding()))) {
                    flagChanged = true
                    break
                }
            }

            // Event type 2 is the only exit that also sets the shared flag to true.
            if (result.type == 2) {
                flag.value = true
                flagChanged = true
            }

            val postFeatures = scope.awaitEvent(PointerPass.Final)
            for (item in postFeatures.changes) {
                if ((item as PointerChange).isConsumed()) {
                    flagChanged = true
                    break
                }
            }

            if (PointerFrames.isPointerUp(result, selected.value.id)) {
                val primary = results.firstOrNull { (it as PointerChange).pressed } as PointerChange?
                if (primary == null) {
                    flagChanged = true
                } else {
                    selected.value = primary
                    candidate.value = primary
                }
            } else {
                // Becomes null when no change in this event carries the selected pointer's id.
                candidate.value = results.firstOrNull {
                    PointerIds.same((it as PointerChange).id, selected.value.id)
                } as PointerChange?
            }
        }
    }
}
