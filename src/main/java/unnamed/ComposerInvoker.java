/*
 * A no-arg action over a composer: kind 0 calls applyPending(null, null) and returns the unit
 * value, and any other kind returns snapshotState().
 */
package unnamed;

public final class ComposerInvoker implements NoArgAction {
    public final byte kind;
    public final ComposerEngine composer;

    /**
     * This constructor ignores handler and always sets kind 0.
     */
    public ComposerInvoker(ComposerEngine composer, RecomposeHandler handler) {
        this.kind = 0;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.composer.applyPending(null, null);
                return UnitValue.INSTANCE;
            case 1:
                return this.composer.snapshotState();
            default:
                return this.composer.snapshotState();
        }
    }

    public ComposerInvoker(ComposerEngine composer, byte kind) {
        this.kind = kind;
        this.composer = composer;
    }
}
