/*
 * A final subclass that only passes its ListHolder to ListHolderBase.
 */
package unnamed;

public final class ScopeWrapper extends ListHolderBase {
    public ScopeWrapper(final ListHolder listHolder) {
        super(listHolder);
    }
}
