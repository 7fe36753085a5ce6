/*
 * Holds static singletons, including DEFAULT_SCOPE, a TypedHolder3 that wraps Scope.INSTANCE.
 */
package unnamed;

public final class ScopeHolder {
    public static final ScopeHolder INSTANCE = new ScopeHolder();
    public static final TypedHolder3 DEFAULT_SCOPE = new TypedHolder3(Scope.INSTANCE);
}
