/*
 * Shared instance whose getApiLevel returns RuntimeApi.apiLevel unchanged.
 */
package unnamed;

public final class PlatformSupport {

    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public final int getApiLevel() {
        return RuntimeApi.apiLevel();
    }
}
