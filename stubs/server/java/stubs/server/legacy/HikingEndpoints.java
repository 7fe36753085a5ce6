/*
 * Stand-in: the hiking trail service of the older hiking screens (ApiConstants.urlPrefix,
 * TRAIL_DETAIL_URL, IMAGE_PROFILE_ROOT_URL, TRAIL_PHOTO_ROOT_URL, TRAIL_MAP_ROOT_URL) over
 * data/hiking-trails.json (each trail with its English, traditional and simplified Chinese names;
 * the app picks one; Dragon's Back with its photos and the buses at its start and end).
 * GET /hiking/trails/{en|tc}: the trail list. GET /hiking/trail/{trailNo}: that trail (404 for an
 * unknown number). GET /hiking/profile/{LANG}/{trailNo}.jpg, /hiking/photo/{photo} and
 * /hiking/map/{trailNo}.jpg: its profile graph, photos and map (the same plain image).
 */
package stubs.server.legacy;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class HikingEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /hiking/trails/*", r -> LocalServer.Response.json(trails()));
        server.route("GET /hiking/trail/*", r -> {
            String no = r.path.substring("/hiking/trail/".length());
            for (JsonElement trail : JsonParser.parseString(trails()).getAsJsonArray()) {
                if (trail.getAsJsonObject().get("trailNo").getAsString().equals(no)) return LocalServer.Response.json(trail.toString());
            }
            return LocalServer.Response.text(404, "no trail " + no);
        });
        for (String image : new String[] {"profile", "photo", "map"}) {
            server.route("GET /hiking/" + image + "/*", r -> new LocalServer.Response(200, "image/jpeg", LocalServer.data("hiking-profile.jpg")));
        }
    }

    private static String trails() throws java.io.IOException {
        return new String(LocalServer.data("hiking-trails.json"), StandardCharsets.UTF_8);
    }
}
