/*
 * Mutable holder for channel settings. The interface setters store the cancellable listener, the
 * disposable listener and the enabled flag in public fields without checks. The Flag fields are
 * only public state and are never assigned in this class.
 */
package unnamed;

public final class MutableConfig implements ChannelConfig {
    public boolean enabled;
    public OneArgFunction disposable;
    public OneArgFunction cancellable;
    public Flag startState;
    public Flag stopState;
    public Flag pauseState;
    public Flag resumeState;
    public Flag errorState;
    public Flag completeState;
    public Flag cancelState;
    public Flag idleState;

    @Override
    public final void setCancellable(Callback listener) {
        this.cancellable = listener;
    }

    @Override
    public final boolean getEnabled() {
        return this.enabled;
    }

    @Override
    public final void setDisposable(Callback listener) {
        this.disposable = listener;
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
