/*
 * Loads the native library through NativeLibs.loadLibrary once, when this class is initialized.
 */
package unnamed;

public final class NativeLoader implements Initializable {
    static {
        NativeLibs.loadLibrary();
    }
}
