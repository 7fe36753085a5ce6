/*
 * Stand-in: the address detail of a keyword search result (SearchResultHandler kind 3's click:
 * {base}{type}/{id}/APP, read by AddressDetailLoader), here GET /address/{type}/{id}/APP: the
 * AddressVo records of that result (names, addresses, other names, facility groups as
 * {type FACI, eheader, cheader, addressInfo: [FacilityVo]}) from data/address-details.json;
 * an unknown result answers []. For a facility (type F, SearchResultHandler kinds 2 and 3's web
 * sheet), GET /address/F/{faciType}~{id}/APP: the facility's page (HTML), its English and Chinese
 * names and addresses, from its record: the keyword search's place (data/search-places.json) or
 * the facility map service's feature (data/facility-map-services.json); an unknown one answers 404.
 */
package stubs.server.address;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class AddressDetailEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /address/*", r -> {
            String[] parts = r.path.split("/");
            String key = parts.length >= 5 ? parts[2] + "/" + parts[3] : "";
            JsonObject all = json("address-details.json");
            return LocalServer.Response.json((all.has(key) ? all.getAsJsonArray(key) : new JsonArray()).toString());
        });
        server.route("GET /address/F/*", r -> {
            String key = r.path.split("/")[3];
            for (JsonElement e : json("search-places.json").getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                if (place.get("type").getAsString().equals("F") && key.equals(place.get("faciType").getAsString() + "~" + place.get("id").getAsString())) {
                    return page(place, "ename", "eaddress", "cname", "caddress");
                }
            }
            JsonObject layers = json("facility-map-services.json").getAsJsonObject("facility").getAsJsonObject("layers");
            for (String layer : layers.keySet()) {
                for (JsonElement e : layers.getAsJsonObject(layer).getAsJsonArray("features")) {
                    JsonObject attributes = e.getAsJsonObject().getAsJsonObject("attributes");
                    if (attributes.has("FACI_ID") && key.equals(attributes.get("FACI_TYPE").getAsString() + "~" + attributes.get("FACI_ID").getAsString())) {
                        return page(attributes, "ENAME", "EADDRESS", "CNAME", "CADDRESS");
                    }
                }
            }
            return LocalServer.Response.text(404, "no facility " + key);
        });
    }

    private static JsonObject json(String name) throws IOException {
        return JsonParser.parseString(new String(LocalServer.data(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The facility's page: the record's fields given, a paragraph each. */
    private static LocalServer.Response page(JsonObject facility, String... fields) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (String field : fields) {
            html.append("<p>").append(facility.get(field).getAsString()).append("</p>");
        }
        html.append("</body></html>");
        return new LocalServer.Response(200, "text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
