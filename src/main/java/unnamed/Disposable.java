/*
 * Declares a single operation, dispose(), for implementers to provide.
 */
package unnamed;

public interface Disposable {
    void dispose();
}
