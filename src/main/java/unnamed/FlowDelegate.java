/*
 * Exposes an upstream DeferredGroup as a flow: collect hands the collector straight to the
 * upstream, and buffer wraps this delegate through FlowOps.buffered.
 */
package unnamed;

public final class FlowDelegate implements SharedFlow, StateFlowLike, FlowSource {

    public final DeferredGroup upstream;

    public FlowDelegate(DeferredGroup deferredGroup) {
        this.upstream = deferredGroup;
    }

    @Override
    public final StateFlowLike buffer(int capacity, OverflowPolicy overflowPolicy) {
        return FlowOps.buffered(this, capacity, overflowPolicy);
    }

    /**
     * Returns COROUTINE_SUSPENDED whatever the upstream call does.
     */
    @Override
    public final Object collect(FlowValue collector, Continuation continuation) {
        upstream.collect(collector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
