/*
 * Declares a single dispose() method with no argument and no result.
 */
package unnamed;

public interface Disposable2 {
    void dispose();
}
