/*
 * Stateless helpers, apart from two top-level values: coroutine-context merging and resumption, a
 * pressed-pointer wait loop, packed-float and rectangle geometry, binary int reading and type
 * decoration. mergeContexts feeds withDefaultDispatcher, and unwrapPrimary feeds decorateWith,
 * which ends in decorate.
 */
package unnamed

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Volatile, so a write on one thread is seen by reads on other threads.
 */
@Volatile
var cachedHelper: CachedHelper? = null

val emptyLongs = LongArray(0)

/**
 * If the current event has no pressed change this returns at once; otherwise events are awaited
 * until none of their changes is pressed.
 */
suspend fun processUntilDone(scope: LayoutScopeDelegate, owner: ScopeOwner) {
    var items = scope.node.currentEvent.changes
    while (items.any { it.pressed }) {
        items = scope.awaitInteraction(owner).changes
    }
}

suspend fun executeBlock(source: Awaitable, block: BinaryFunction<Any, Any, Awaitable?>) {
    val coroutineContext = kotlin.coroutines.coroutineContext
    val coroutine = LocationSyncCoroutine2(coroutineContext, block, null, 0)
    (source as CoroutineBuilder).consume(coroutine)
}

fun checkNotNull(value: Any?, message: String?) {
    if (value != null) {
        return
    }
    Failures.reportNull(message)
}

/**
 * Edges count as inside, so x equal to right gives true; a NaN coordinate fails every comparison
 * and gives false.
 */
fun containsPoint(rect: RectSpec, x: Float, y: Float): Boolean {
    val left = rect.left
    if (x <= rect.right && left <= x) {
        val top = rect.top
        if (y <= rect.bottom && top <= y) {
            return true
        }
    }

    return false
}

/**
 * Plain plus unless either Reducer(2) fold gives true; then both are refolded, the second only if
 * it was the one flagged. On clashing keys the right-hand context wins.
 */
fun mergeContexts(first: CoroutineContext, second: CoroutineContext, flag: Boolean): CoroutineContext {
    val isCombined = first.fold(false, Reducer(2))
    val otherCombined = second.fold(false, Reducer(2))

    return if (isCombined || otherCombined) {
        val folded = first.fold(EmptyContext, Reducer(3))
        val plusMinus = if (otherCombined) second.fold(EmptyContext, Reducer(4)) else second
        folded + plusMinus
    } else {
        first + second
    }
}

/**
 * Halves both packed floats, so (4f, 6f) gives (2f, 3f). The mask stops a negative low float's
 * sign from filling the high bits.
 */
fun halveVector(packed: Long): Long {
    val halfX = Float.fromBits((packed shr 32).toInt()) / 2f
    val halfY = Float.fromBits(packed.toInt()) / 2f
    val high = java.lang.Float.floatToRawIntBits(halfX).toLong()
    val low = java.lang.Float.floatToRawIntBits(halfY).toLong() and 0xFFFFFFFFL
    return low or (high shl 32)
}

fun unwrapPrimary(type: TypeRef): TypeRef? = when (type) {
    is DelegatingType -> type.attachedType()
    else -> null
}

fun decorateWith(type: ResultType, other: TypeRef): ResultType? {
    val primary = unwrapPrimary(other)
    return decorate(type, primary)
}

fun withDefaultDispatcher(scope: TaskScope, callerContext: CoroutineContext): CoroutineContext {
    val merged = mergeContexts(scope.scopeContext, callerContext, true)
    val defaultDispatcher = DispatcherHolder.dispatcher
    return when {
        merged === defaultDispatcher -> merged
        // A dispatcher already set by the scope or the caller is kept.
        merged[DispatchKeys.interceptor] == null -> merged + defaultDispatcher
        else -> merged
    }
}

@Throws(IOException::class)
fun readIntArray(stream: InputStream): IntArrayRecord {
    val input = DataInputStream(stream)
    // The count comes first; zero or negative gives an empty record, and a short stream throws
    // EOFException.
    val range = 1..input.readInt()
    val list = range.map { input.readInt() }
    return IntArrayRecord(*list.toIntArray())
}

fun resumeInCaller(
    continuation: Continuation2,
    context: CoroutineContext,
    value: Any?,
): ScopeContinuation? {
    var caller: CoroutineStackFrame = continuation as? CoroutineStackFrame ?: return null
    var result: ScopeContinuation? = null
    if (context[ResumeMarker.key] == null) return null
    // Walk up the caller frames until a wrapper frame is reached
    while (caller !is ContinuationWrapper) {
        caller = caller.callerFrame ?: break
        // Only a ScopeContinuation found above the starting frame is kept; reaching a wrapper or
        // the end of the chain leaves the result null.
        if (caller is ScopeContinuation) {
            result = caller
            break
        }
    }
    result?.rememberContext(context, value)
    return result
}

fun decorate(type: ResultType, extra: TypeRef?): ResultType? {
    // Delegating types are unwrapped to their base type first.
    if (type is DelegatingType) return decorate(type.baseType(), extra)
    var result: ResultType? = type
    if (extra != null && extra != type) {
        when (result) {
            is SimpleForm -> result = SimpleDecorator(result, extra)
            is FlexibleForm -> result = FlexibleDecorator(result, extra)
            else -> result = null.also { CompatDelegate.throwWithCode() }
        }
    }
    return result
}

/**
 * Inputs 0 to 4 map to one more, so 3 gives 4; any other input gives 0.
 */
fun mapCode(i: Int): Int {
    return when (i) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        else -> 0
    }
}
