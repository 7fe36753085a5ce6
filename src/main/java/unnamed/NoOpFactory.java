/*
 * Holds one shared ObjectFactory instance, created when the class loads.
 */
package unnamed;

public final class NoOpFactory implements ObjectFactory {
    public static final NoOpFactory INSTANCE;

    static {
        INSTANCE = new NoOpFactory();
    }
}
