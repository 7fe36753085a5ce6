/*
 * Stand-in: the address detail of a keyword search result (SearchResultHandler kind 3's click:
 * {base}{type}/{id}/APP, read by AddressDetailLoader), here GET /address/{type}/{id}/APP: the
 * AddressVo records of that result (names, addresses, other names, facility groups as
 * {type FACI, eheader, cheader, addressInfo: [FacilityVo]}) from data/address-details.json;
 * an unknown result answers [].
 */
package stubs.server.address;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class AddressDetailEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /address/*", r -> {
            String[] parts = r.path.split("/");
            String key = parts.length >= 5 ? parts[2] + "/" + parts[3] : "";
            JsonObject all = JsonParser.parseString(new String(LocalServer.data("address-details.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            return LocalServer.Response.json((all.has(key) ? all.getAsJsonArray(key) : new JsonArray()).toString());
        });
    }
}
