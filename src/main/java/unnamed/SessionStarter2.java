/*
 * Registers a launcher when invoked, ignoring its argument. A StateCallback over the state holder
 * is registered with the factory under the stored key and config. The returned launcher is stored
 * on the shared KHolder, and a DisposableResult wrapping that holder is returned.
 */
package unnamed;

public final class SessionStarter2 implements OneArgFunction {
    public final KHolder holder;
    public final FactoryQ factory;
    public final MutableStateHolder scope;
    public final String key;
    public final ConfigH config;

    public SessionStarter2(KHolder holder, FactoryQ factory, String str, ConfigH configH, MutableStateHolder mutableStateHolder) {
        this.holder = holder;
        this.factory = factory;
        this.key = str;
        this.config = configH;
        this.scope = mutableStateHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        StateCallback callback = new StateCallback(scope, (byte) 0);
        RegisteredLauncher launcher = this.factory.register(this.key, this.config, callback);
        KHolder kHolder = this.holder;
        kHolder.launcher = launcher;
        return new DisposableResult(kHolder, (byte) 0);
    }
}
