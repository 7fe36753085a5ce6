/*
 * Collects owner.upstream through a TrackingCallback built on a fresh ValueHolder; invokeConsumer
 * hands one value and the collector to owner's consumer.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun invokeConsumer(owner: ConsumerOwner, flow: FlowCollector2, value: Any?) {
  owner.consumer.invoke(flow, value)
}

suspend fun CoroutineScope.collectInto(owner: ConsumerOwner, flow: FlowCollector2) {
  val holder = ValueHolder()
  val callback = TrackingCallback(holder, this, owner, flow, 0)
  owner.upstream.collect(callback)
}
