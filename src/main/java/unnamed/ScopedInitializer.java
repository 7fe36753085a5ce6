/*
 * ScopedBase subclass that adds nothing beyond passing its owner to super.
 */
package unnamed;

public final class ScopedInitializer extends ScopedBase {
    public ScopedInitializer(ScopeOwner scopeOwner) {
        super(scopeOwner);
    }
}
