/*
 * Stand-in: the map's search services (ApiConstants.KEYWORD_SEARCH_URL, LP_/FH_/GEODETIC_SEARCH_URL,
 * SUGGESTION_URL) over data/search-places.json.
 * GET /search/keyword?q=words: the places whose English or Chinese name or address holds every
 *   word (case-insensitive), as WsLuceneResult records (id, type, nameStatus P for a former name, ename, cname, eaddress,
 *   caddress, easting, northing in Hong Kong 1980 Grid metres); none gives [].
 * GET /search/lp/{no}, /search/fh/{no}, /search/geodetic/{no}: the lamp posts, fire hydrants or
 *   geodetic stations with that number (case-insensitive), their fields and X, Y; none gives [].
 * GET /search/suggest?q=text: the names (English and Chinese) that hold the text, at most 10.
 */
package stubs.server.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import stubs.server.LocalServer;

public final class SearchEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /search/keyword", r -> {
            String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
            JsonArray found = new JsonArray();
            if (!q.isEmpty()) {
                for (JsonElement e : data().getAsJsonArray("places")) {
                    JsonObject place = e.getAsJsonObject();
                    String text = (place.get("ename").getAsString() + " " + place.get("cname").getAsString() + " "
                            + place.get("eaddress").getAsString() + " " + place.get("caddress").getAsString()).toLowerCase(Locale.ROOT);
                    boolean all = true;
                    for (String word : q.split("\\s+")) all &= text.contains(word);
                    if (all) found.add(place);
                }
            }
            return LocalServer.Response.json(found.toString());
        });
        for (String kind : new String[]{"lp", "fh", "geodetic"}) {
            String key = kind.equals("geodetic") ? "STN_NO-LABEL" : "UTILITYNUMBER";
            server.route("GET /search/" + kind + "/*", r -> {
                String no = r.path.substring(r.path.lastIndexOf('/') + 1).trim();
                JsonArray found = new JsonArray();
                for (JsonElement e : data().getAsJsonArray(kind)) {
                    if (e.getAsJsonObject().get(key).getAsString().equalsIgnoreCase(no)) found.add(e);
                }
                return LocalServer.Response.json(found.toString());
            });
        }
        server.route("GET /search/suggest", r -> {
            String q = r.query.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim();
            JsonArray names = new JsonArray();
            for (JsonElement e : data().getAsJsonArray("places")) {
                for (String field : new String[]{"ename", "cname"}) {
                    String name = e.getAsJsonObject().get(field).getAsString();
                    if (!q.isEmpty() && names.size() < 10 && name.toLowerCase(Locale.ROOT).contains(q)) names.add(name);
                }
            }
            return LocalServer.Response.json(names.toString());
        });
    }

    static JsonObject data() throws java.io.IOException {
        return JsonParser.parseString(new String(LocalServer.data("search-places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
