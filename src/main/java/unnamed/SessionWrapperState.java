/*
 * Request holder whose close shuts down the component of its AppHost owner, after making sure that
 * component is initialized.
 */
package unnamed;

public abstract class SessionWrapperState extends RequestHolder {
    @Override
    public final void close() {
        HostComponent component = ((AppHost) owner).component;
        AppHost.ensureInitialized(component);
        component.close();
    }

    public SessionWrapperState(AppHost session) {
        super(session);
    }
}
