/*
 * A BasePolicy whose only behavior is a fixed descriptive toString.
 */
package unnamed;

public final class EmptyTypeSubstitution extends BasePolicy {
    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
