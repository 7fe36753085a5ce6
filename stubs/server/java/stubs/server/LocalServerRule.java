/*
 * Stand-in helper: a JUnit rule that runs the local server (LocalServer) at the app's base URL
 * setting (string local_server_base_url) for the length of one test, the geo-address lookup
 * (ApiConstants.GEOADDRESS_LOOKUP_URL) pointed at it too.
 */
package stubs.server;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

public final class LocalServerRule extends ExternalResource {
    private LocalServer server;

    @Override
    protected void before() throws Throwable {
        String baseUrl = RuntimeEnvironment.getApplication().getString(gis.android.map.R.string.local_server_base_url);
        server = LocalServer.start(baseUrl);
        // the geo-address lookup's setting defaults to the outside service: point it here
        unnamed.ApiConstants.GEOADDRESS_LOOKUP_URL = baseUrl + "galookup?ga=%s";
    }

    @Override
    protected void after() {
        server.stop();
    }

    public LocalServer server() {
        return server;
    }
}
