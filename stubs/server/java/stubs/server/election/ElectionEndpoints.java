/*
 * Stand-in: the election services (ApiConstants.PS_BASE_URL / dataUrl): a polling station looked
 * up by its code (e.g. ZEC01, A0101) answers its record as a map of strings (PSCODE, ENAME, CNAME,
 * EADDRESS, CADDRESS, X, Y in Hong Kong 1980 Grid metres, DISABLED_ACCESS Y/N); an unknown code
 * answers an empty map, which the maps report as no record. Data: data/election-polling-stations.json.
 */
package stubs.server.election;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stubs.server.LocalServer;

public final class ElectionEndpoints implements LocalServer.Endpoints {

    public static final String PS_PATH = "/election/ps";

    @Override
    public void register(LocalServer server) {
        server.route("GET " + PS_PATH + "/*", r -> {
            String code = r.path.substring(r.path.lastIndexOf('/') + 1).trim().toUpperCase(Locale.ROOT);
            JsonObject found = new JsonObject();
            for (JsonElement e : stations()) {
                JsonObject station = e.getAsJsonObject();
                if (station.get("PSCODE").getAsString().equals(code)) found = station;
            }
            return LocalServer.Response.json(found.toString());
        });
    }

    static JsonArray stations() throws java.io.IOException {
        return JsonParser.parseString(new String(LocalServer.data("election-polling-stations.json"), StandardCharsets.UTF_8)).getAsJsonArray();
    }
}
