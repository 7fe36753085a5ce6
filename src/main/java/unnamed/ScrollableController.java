/*
 * Adapts a delta-consuming function to ScrollableTarget. Raw deltas go straight to the consumer,
 * and each drag runs its block in a coroutine scope built around this controller. The dragging,
 * animating and interacting states all start false, and isScrollInProgress reports only the
 * dragging state.
 */
package unnamed;

public final class ScrollableController implements ScrollableTarget {
    public final DeltaConsumer deltaConsumer;
    public final ClampedFloatMapper scrollScope;
    public final ScrollMutex mutatorMutex;
    public final MutableBooleanState isDragging;
    public final MutableBooleanState isAnimating;
    public final MutableBooleanState isInteracting;

    public ScrollableController(DeltaConsumer deltaConsumer) {
        this.deltaConsumer = deltaConsumer;
        this.scrollScope = new ClampedFloatMapper(this);
        this.mutatorMutex = new ScrollMutex();
        Boolean initial = Boolean.FALSE;
        this.isDragging = LifecycleScopes.stateOf(initial);
        this.isAnimating = LifecycleScopes.stateOf(initial);
        this.isInteracting = LifecycleScopes.stateOf(initial);
    }

    @Override
    public final boolean isScrollInProgress() {
        return ((Boolean) this.isDragging.getValue()).booleanValue();
    }

    @Override
    public final Object drag(DragPointer pointer, CoroutineLambdaImpl block, Continuation3 continuation) {
        Object result = DispatcherProvider.withScope(
                new MapCoroutine(this, pointer, block, null, (byte) 9), continuation);
        // If the block suspends, the suspension marker is returned unchanged so the caller can
        // resume later. Otherwise the scope's result is dropped and UnitValue.INSTANCE is
        // returned.
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }

    @Override
    public final float dispatchRawDelta(float f) {
        // The consumer's numeric result comes back as a float.
        return ((Number) this.deltaConsumer.invoke(f)).floatValue();
    }
}
