/*
 * Applies the stored enabled flag to the owner's toggle, then reports the change to the owner's
 * controller, and wraps the incoming session and the owner in an EnableSwitchResult.
 */
package unnamed;

public final class EnableSwitchAction implements DeltaFunction {
    public final SwitchOwner owner;
    public final boolean enabled;

    public EnableSwitchAction(SwitchOwner owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object session) {
        SwitchOwner switchOwner = this.owner;
        switchOwner.toggle.setEnabled(this.enabled);
        switchOwner.controller.onEnabledChanged(this.enabled);
        return new EnableSwitchResult((Session) session, switchOwner);
    }
}
