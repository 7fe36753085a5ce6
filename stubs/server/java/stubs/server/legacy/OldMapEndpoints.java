/*
 * Stand-in: the photo service of the old Hong Kong screen (AppConfig.photoBaseUrl).
 * GET /oldmap/photo/{photo}.jpg: the point's old photo (a plain image).
 */
package stubs.server.legacy;

import stubs.server.LocalServer;

public final class OldMapEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /oldmap/photo/*", r -> new LocalServer.Response(200, "image/jpeg", LocalServer.data("hiking-profile.jpg")));
    }
}
