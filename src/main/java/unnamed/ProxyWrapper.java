/*
 * ProxyBase subclass that adds nothing; it passes the ListHolder straight to the base constructor.
 */
package unnamed;

public final class ProxyWrapper extends ProxyBase {
    public ProxyWrapper(ListHolder all) {
        super(all);
    }
}
