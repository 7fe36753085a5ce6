/*
 * Combines the latest values of several flows. Each flow gets a ParallelCollector, launched in
 * this scope, that sends indexed values into a shared channel. The loop stores each value by its
 * index. Once every index holds a value, it passes downstream and the values to the combiner. It
 * stops when receiving from the channel yields no value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class CombineLatestCollector(
    private val downstream: FlowCollector2,
    private val arrayProvider: NoArgAction,
    private val combiner: ValueConsumer,
    private val flows: Array<StateFlowLike>,
) {
    public suspend fun CoroutineScope.run() {
        val size = flows.size
        if (size == 0) return
        val latest = Array<Any?>(size) { UNINITIALIZED_STATE }
        val channel: Channel<IndexedValue<Any?>> = MiscUtils3.createChannel(size, 6, null)
        val remainingCollectors = AtomicInteger(size)
        for (i in 0 until size) {
            TypeUtilsKt.createStateHolderWithDefaults(
                this,
                null,
                null,
                ParallelCollector(flows, i, remainingCollectors, channel, null),
                3
            )
        }
        val indices = ByteArray(size)
        var nullCount = size

        var round: Byte = 0
        while (true) {
            round++
            var element = channel.receiveCatching().getOrNull() ?: break
            // Drain what is already buffered; an index seen twice in one round ends the batch
            while (true) {
                // Example: if buffered values arrive for indices 0, 1, 0, all three are stored;
                // the repeat of 0 ends the batch, so one combine covers them.
                val index = element.index
                val previous = latest[index]
                latest[index] = element.value
                // Only the first value for each index lowers nullCount, so combining waits until
                // every slot has left UNINITIALIZED_STATE.
                if (previous === UNINITIALIZED_STATE) nullCount--
                if (indices[index] == round) break
                indices[index] = round
                element = channel.tryReceive().getOrNull() ?: break
            }
            if (nullCount == 0) {
                // With no array supplied, the combiner gets latest itself, which later rounds keep
                // overwriting.
                val array = arrayProvider.invoke() as Array<Any?>?
                if (array == null) {
                    combiner.invoke(downstream, latest)
                } else {
                    latest.copyInto(array)
                    combiner.invoke(downstream, array)
                }
            }
        }
    }
}
