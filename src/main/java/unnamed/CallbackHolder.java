/*
 * Pairs a callback target with a host component, and counts as enabled exactly while the host's
 * status reports active.
 */
package unnamed;

public final class CallbackHolder implements EnabledCheck {
    public CallbackTarget callback;
    public final HostComponent host;

    public CallbackHolder(CallbackTarget callback, HostComponent host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public final boolean isEnabled() {
        return this.host.getStatus().isActive();
    }
}
