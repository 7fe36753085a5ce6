/*
 * Holds one shared instance and a wg1 tag named after the class; both are created once in the
 * static initializer.
 */
package unnamed;

public final class PackageViewDescriptorFactory {
    public static final PackageViewDescriptorFactory INSTANCE;
    public static final wg1 TAG;

    static {
        INSTANCE = new PackageViewDescriptorFactory();
        TAG = new wg1("PackageViewDescriptorFactory", (byte) 1);
    }
}
