/*
 * Supplies a value from SettingsRegistry.shared on each invoke. Kind 0 looks up the holder's first
 * key, and any other kind looks up its second.
 */
package unnamed;

public final class DefaultValueSupplier implements NoArgAction {
    public final SettingsHolder source;
    public final byte kind;

    public DefaultValueSupplier(SettingsHolder holder, byte i) {
        this.kind = i;
        this.source = holder;
    }

    @Override // unnamed.NoArgAction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsRegistry.shared.lookup(this.source.first);
            default:
                return SettingsRegistry.shared.lookup(this.source.second);
        }
    }
}
