/*
 * Interface that supplies an untyped object on demand through provide.
 */
package unnamed;

public interface ValueProvider {
    Object provide();
}
