/*
 * Mutable holder for one int location, where Integer.MIN_VALUE is the sentinel for no location,
 * which hasLocation tests.
 */
package unnamed;

public final class CursorPosition {
    public int location;

    public CursorPosition(int i) {
        this.location = i;
    }

    public final boolean hasLocation() {
        return location != Integer.MIN_VALUE;
    }

    @Override
    public final String toString() {
        return SpecialEffectsUtils.appendIntAndString(new StringBuilder().append(super.toString()).append("{ location = "), location, " }");
    }
}
