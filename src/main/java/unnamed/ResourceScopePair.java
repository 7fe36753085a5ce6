/*
 * Immutable pair. The constructor's first argument becomes resource and its second becomes scope,
 * whatever the parameter names suggest.
 */
package unnamed;

public final class ResourceScopePair {
    public final ModifierChain resource;
    public final IntRectSpec scope;

    public ResourceScopePair(ModifierChain lifecycleProvider, IntRectSpec lifeCycleOwner) {
        super();
        this.resource = lifecycleProvider;
        this.scope = lifeCycleOwner;

    }
}
