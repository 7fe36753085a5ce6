/*
 * Defines a PanelBase built for an AppHost with the value 0 that always reports itself as not
 * flagged.
 */
package unnamed;

public final class FlaggedPanel extends PanelBase {
    @Override
    public final boolean isFlagged() {
        return false;
    }

    public FlaggedPanel(AppHost appHost) {
        super(appHost, 0);
    }
}
