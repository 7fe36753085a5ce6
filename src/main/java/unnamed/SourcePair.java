/*
 * Immutable pair of OneArgFunction values exposed as a ResolveContext, with no behaviour.
 */
package unnamed;

public final class SourcePair implements ResolveContext {
    public final OneArgFunction first;
    public final OneArgFunction second;

    public SourcePair(OneArgFunction first, OneArgFunction second) {
        this.first = first;
        this.second = second;
    }
}
