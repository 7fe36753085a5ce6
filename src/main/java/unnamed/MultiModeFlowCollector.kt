/*
 * One collector whose emit works in one of four ways, chosen by the mode byte. The three untyped
 * fields hold different objects in each mode. The four-argument constructor takes any mode from
 * its caller. The other two constructors fix mode 2 and mode 3. Mode 3, and any value outside 0 to
 * 2, forwards the value through a context captured at construction.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class MultiModeFlowCollector : ValueCollector {

    private val mode: Byte
    private val collector: Any?
    private val upstream: Any?
    private val transform: Any?


    constructor(flow: ValueCollector, context: CoroutineContext) {
        mode = 3
        collector = context
        // The context's thread state is captured once here and reused on every emit.
        upstream = ThreadContext.capture(context)
        transform = DispatchCoroutine(flow, null, 15)
    }

    constructor(serializable: Serializable, flow: ValueCollector, value: Any?, selectedMode: Byte) {
        mode = selectedMode
        collector = serializable
        upstream = flow
        transform = value
    }

    constructor(flow: ValueCollector, source: StateSource?, o: OneArgFunction?) {
        mode = 2
        upstream = flow
        collector = source
        transform = o
    }

    override suspend fun emit(value: Any?) {
        when (mode.toInt()) {
            0 -> {
                // Mode 0 drops values while the predicate returns true. The first false result
                // sets the flag and forwards that value.
                if ((collector as BooleanHolder).value) {
                    // Once the flag is set, values pass through without the predicate
                    (upstream as ValueCollector).emit(value)
                } else {
                    // The predicate gets this continuation, so it may suspend before returning its
                    // Boolean.
                    val matches = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                        (transform as BinaryFunction).invoke(value, continuation)
                    }
                    if (!(matches as Boolean)) {
                        collector.value = true
                        (upstream as ValueCollector).emit(value)
                    }
                }
            }

            1 -> {
                val counter = collector as CounterRef
                // The counter is incremented before the test. A counter starting at -2 forwards
                // the first two values directly and hands later ones to FlowUtils.appendTo.
                val currentCount = ++counter.count
                if (currentCount < 1) {
                    (upstream as ValueCollector).emit(value)
                } else {
                    FlowUtils.appendTo(
                        upstream as ValueCollector,
                        value,
                        transform
                    )
                }
            }

            2 -> {
                val target = upstream as ValueCollector
                // Mode 2 ignores the incoming value. Each emit computes a result from the state
                // source and function, and that result is forwarded instead.
                val result = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    TypeUtilsKt.compute(
                        continuation,
                        collector as StateSource?,
                        true,
                        false,
                        transform as OneArgFunction?
                    )
                }
                target.emit(result)
            }

            else -> ContextRunner.runIn(
                collector as CoroutineContext,
                value,
                upstream,
                transform as DispatchCoroutine
            )
        }
    }
}
