/*
 * Stand-in: the address-lookup service of the geo-address search option (ApiConstants.GEOADDRESS_LOOKUP_URL,
 * which tests and the start command point here) over data/geoaddresses.json.
 * GET /galookup?ga=code: the addresses whose GeoAddress is the code (case-insensitive) as
 *   {"SuggestedAddress": [{"Address": {"PremisesAddress": {...}}}]}, each premises address in English
 *   and Chinese with its HK1980 Grid and WGS84 position as strings; a code found nowhere gives {}.
 */
package stubs.server.geoaddress;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class GeoAddressEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /galookup", r -> {
            String code = r.query.getOrDefault("ga", "").trim();
            JsonObject data = JsonParser.parseString(new String(LocalServer.data("geoaddresses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray found = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("addresses")) {
                String geoAddress = e.getAsJsonObject().getAsJsonObject("Address").getAsJsonObject("PremisesAddress").get("GeoAddress").getAsString();
                if (!code.isEmpty() && geoAddress.equalsIgnoreCase(code)) found.add(e);
            }
            JsonObject reply = new JsonObject();
            if (found.size() > 0) reply.add("SuggestedAddress", found);
            return LocalServer.Response.json(reply.toString());
        });
    }
}
