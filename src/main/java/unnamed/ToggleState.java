/*
 * Mutable pair of an int index and a nullable Boolean flag, with no behaviour of its own.
 */
package unnamed;

public final class ToggleState {
    public int index;
    public Boolean enabled;
}
