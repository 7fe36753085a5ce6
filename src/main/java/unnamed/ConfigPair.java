/*
 * Immutable pair holding a DragPointer as primary and a Callback2 as secondary.
 */
package unnamed;

public final class ConfigPair {
    public final DragPointer primary;
    public final Callback2 secondary;

    public ConfigPair(DragPointer primary, Callback2 secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
