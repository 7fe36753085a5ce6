/*
 * Runs pointer-handling code as a continuation registered in a ContentScope and forwards every
 * density and unit conversion to that scope. awaitInteraction stores the caller's continuation and
 * mode, and the scope resumes them later. resumeWith takes this delegate out of the scope's
 * handlers under its lock before resuming the completion. runWithTimeout launches a timeout task
 * in the scope's coroutine scope next to the block and cancels that task once the block ends.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class LayoutScopeDelegate(val scope: ContentScope, val completion: CancellableContinuation<Any?>) : DensityScope, Continuation<Any?> {
    var awaiter: CancellableContinuation<Any?>? = null
    val delegate: ContentScope = scope
    var mode: LayoutMode = LayoutMode.Main

    override fun resumeWith(result: Result<Any?>) {
        // handlers is shared with the scope, so the removal happens under scope.lock, and it comes
        // before resuming so the finished delegate is gone by the time the completion continues.
        synchronized(scope.lock) {
            scope.handlers.remove(this)
        }
        completion.resumeWith(result)
    }

    override val context: CoroutineContext
        get() = EmptyContext.INSTANCE

    override fun toDp(px: Float): Float = px / delegate.density()
    override fun toPx(dp: Float): Float = delegate.density() * dp
    override fun roundToPx(dp: Float): Int = delegate.roundToPx(dp)
    override fun spToPx(sp: Long): Float = delegate.spToPx(sp)
    override fun density(): Float = delegate.density()
    override fun pxToSp(px: Float): Long = delegate.pxToSp(px)
    override fun spToDp(sp: Long): Float = delegate.spToDp(sp)
    override fun fontScale(): Float = delegate.fontScale()
    override fun toDpSize(size: Long): Long = delegate.toDpSize(size)
    override fun toPxSize(size: Long): Long = delegate.toPxSize(size)
    override fun toDp(px: Int): Float = delegate.toDp(px)

    override fun toSp(dp: Float): Long = delegate.toSp(dp)

    suspend fun runWithTimeout(timeMillis: Long, block: suspend DensityScope.() -> Any?): Any? {
        // A non-positive time fails any pending awaiter with InteractionTimeoutException at once;
        // the timeout task below is still launched.
        if (timeMillis <= 0L) {
            val awaiter = awaiter
            if (awaiter != null) {
                awaiter.resumeWith(Result.failure(InteractionTimeoutException(timeMillis)))
            }
        }
        val job = scope.coroutineScope().launch(block = TimeoutTask(timeMillis, this, null))
        try {
            return block(this)
        } finally {
            // The finally runs whether the block returns or throws, so the timeout task is
            // cancelled with TimeoutCancellation after the block in either case.
            job.cancel(TimeoutCancellation.INSTANCE)
        }
    }

    // Half of the amount by which the minimum touch target exceeds the size, per axis, packed as two floats.
    fun halfSizeDifference(): Long {
        val touchTarget = scope.toPxSize(NodeLookup.layoutNodeOf(scope).viewConfiguration.touchTargetSize())
        val size = scope.size
        // touchTarget holds float bits and size holds integer width and height, with width in the
        // high 32 bits. Example: a target of 48x48 and a size of 40x30 give (48-40)/2 = 4 and
        // (48-30)/2 = 9; a size larger than the target clamps to 0.
        val horizontal = Math.max(0.0f, Float.fromBits((touchTarget shr 32).toInt()) - (size shr 32).toInt()) / 2.0f
        val vertical = Math.max(0.0f, Float.fromBits((touchTarget and 0xFFFFFFFFL).toInt()) - (size and 0xFFFFFFFFL).toInt()) / 2.0f
        return (horizontal.toRawBits().toLong() shl 32) or (vertical.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun getConfig(): ViewConfig = NodeLookup.layoutNodeOf(scope).viewConfiguration

    suspend fun awaitInteraction(mode: LayoutMode): Any? = suspendCancellableCoroutine { continuation ->
        this.mode = mode
        awaiter = continuation
    }
}
