/*
 * Continuation for a suspended identifyLayers call on the presenter. Resuming stores the incoming
 * result and re-enters identifyLayers with this object as the continuation.
 */
package unnamed;

public final class IdentifyLayersContinuation extends Continuation2 {
    public final IdentifyPresenter delegate;
    public Object result;
    public int state;

    public IdentifyLayersContinuation(IdentifyPresenter layer, Continuation2 argument) {
        super(argument);
        this.delegate = layer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend call.
        this.state |= Integer.MIN_VALUE;
        Object identifyLayers = this.delegate.identifyLayers(0, 0, this);
        // The suspension marker is passed through unchanged, and any other return value is wrapped
        // in a Result.
        return identifyLayers == CoroutineSingletons.COROUTINE_SUSPENDED ? identifyLayers : new Result(identifyLayers);
    }
}
