/*
 * A suspend block whose variant byte picks one of two paths. Variant 0 waits for the session's
 * ApiSession to start, then collects the writer's state changes through an EventDispatcher. Any
 * other variant opens the writer and reads from it, unless the dismissed state already holds a
 * ClosedMarker.
 */
package unnamed

class EmitBlock(private var variant: Byte, private val source: DataWriter) : suspend (eu0) -> Any? {
    override suspend fun invoke(scope: eu0): Any? {
        if (variant == 0.toByte()) {
            val delegate = source.session.delegate as ApiSession
            delegate.awaitStart()
            val limit = SharedUtils.withBuffer(source.state().changes, -1)
            val collector = EventDispatcher(source, 5)
            limit.collect(collector)
            return Unit
        } else {
            val holder: DismissedState = source.dismissedState
            val producerToken = holder.current()
            // The closed check comes before open, so a closed source is never reopened; in that
            // case current() is read a second time and returned.
            if (producerToken is ClosedMarker) {
                return holder.current()
            }
            try {
                source.open()
            } catch (caught: Throwable) {
                // A failure in open is returned as a FailureResult rather than thrown.
                return FailureResult(caught, -1)
            }
            return source.read(false) as FlowResult
        }
    }
}
