/*
 * Singleton that returns RuntimeApi.getVersion on every call, with no caching.
 */
package unnamed;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion(){
        return RuntimeApi.getVersion();
    }
}
