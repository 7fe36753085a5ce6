/*
 * Action that marks the owner's range inactive, writes the fixed start and end into it and passes
 * the range to the current listener, if any.
 */
package unnamed;

public final class StateUpdater extends LambdaBase implements NoArgAction {
    public final StateHost owner;
    public final long startTime;
    public final long direction;
    public final CallbackHolder handler;

    public StateUpdater(StateHost stateHost, long j, long j2, CallbackHolder callbackHolder) {
        super(0);
        this.owner = stateHost;
        this.startTime = j;
        this.direction = j2;
        this.handler = callbackHolder;
    }

    @Override
    public final Object invoke() {
        this.owner.getRange().active = false;
        this.owner.getRange().start = this.startTime;
        this.owner.getRange().end = this.direction;
        // The listener is read when invoke() runs, so a callback replaced after construction is
        // the one notified; a null listener skips notification.
        OneArgFunction listener = this.handler.callback.getValue();
        if (listener != null) {
            listener.invoke(this.owner.getRange());
        }
        return UnitValue.INSTANCE;
    }
}
