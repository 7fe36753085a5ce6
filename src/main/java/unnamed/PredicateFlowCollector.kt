/*
 * Throws SuspendSignal to end collection when the predicate, given the downstream collector and
 * the value, returns false.
 */
package unnamed

class PredicateFlowCollector(
    private val predicate: ValueConsumer,
    private val downstream: FlowCollector2,
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        if (!(predicate.invoke(downstream, value) as Boolean)) {
            throw SuspendSignal(this)
        }
    }
}
