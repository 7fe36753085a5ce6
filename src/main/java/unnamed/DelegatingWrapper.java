/*
 * Adds nothing to ListWrapper beyond passing the holder to its constructor.
 */
package unnamed;

public final class DelegatingWrapper extends ListWrapper {
    public DelegatingWrapper(ListHolder listHolder) {
        super(listHolder);
    }
}
