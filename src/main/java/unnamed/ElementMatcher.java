/*
 * Single-method predicate that decides whether an element matches within a given visitor scope
 * context.
 */
package unnamed;

public interface ElementMatcher {
    boolean matches(do3 element, ScopeContext visitorContext);
}
