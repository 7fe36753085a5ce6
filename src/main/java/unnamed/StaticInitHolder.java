/*
 * Registers its class with LifecycleConnection once, when the class is first initialized.
 */
package unnamed;

public final class StaticInitHolder {
    static {
        LifecycleConnection.register(StaticInitHolder.class);
    }
}
