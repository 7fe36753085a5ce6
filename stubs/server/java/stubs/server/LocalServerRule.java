/*
 * Stand-in helper: a JUnit rule that runs the local server (LocalServer) at the app's base URL
 * setting (string local_server_base_url) for the length of one test.
 */
package stubs.server;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

public final class LocalServerRule extends ExternalResource {
    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        server = LocalServer.start(RuntimeEnvironment.getApplication().getString(gis.android.map.R.string.local_server_base_url));
    }

    @Override
    protected void after() {
        server.stop();
    }

    public LocalServer server() {
        return server;
    }
}
