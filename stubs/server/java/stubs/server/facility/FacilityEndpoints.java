/*
 * Stand-in: the facility data-source service (ApiConstants.DATASOURCE_URL, GET /datasource/{slug}):
 * the data sources of a facility type's slug (e.g. carpark, aewt) as a JSON array of
 * {Title, Provider, Link, CreatedDatetime}, in the order of data/facility-datasources.json (not
 * sorted: the app sorts them). An unknown slug answers []; the slug "error" answers HTTP 500.
 */
package stubs.server.facility;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class FacilityEndpoints implements LocalServer.Endpoints {

    public static final String DATASOURCE_PATH = "/datasource";

    @Override
    public void register(LocalServer server) {
        server.route("GET " + DATASOURCE_PATH + "/*", r -> {
            String slug = r.path.substring(r.path.lastIndexOf('/') + 1).trim();
            if (slug.equals("error")) return LocalServer.Response.text(500, "service error");
            JsonObject all = JsonParser.parseString(new String(LocalServer.data("facility-datasources.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray found = all.has(slug) ? all.getAsJsonArray(slug) : new JsonArray();
            return LocalServer.Response.json(found.toString());
        });
    }
}
