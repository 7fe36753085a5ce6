/*
 * Stand-in: the facility data-source service (ApiConstants.DATASOURCE_URL, GET /datasource/{slug}):
 * the data sources of a facility type's slug (e.g. carpark, aewt) as a JSON array of
 * {Title, Provider, Link, CreatedDatetime}, in the order of data/facility-datasources.json (not
 * sorted: the app sorts them). An unknown slug answers []; the slug "error" answers HTTP 500.
 * And the identify service (ApiConstants.IDENTIFY_URL, GET /identify?x=easting&y=northing in HK1980
 * Grid metres) over data/identify-places.json: the addresses within 100 m of the point as one
 * {type ADDRESS, eheader, cheader, addressInfo: [AddressVo]} and the lots whose extent holds it as
 * one {type LOT, eheader, cheader, addressInfo: [lot attributes]}; nothing there gives []. An x or y
 * that is no number answers HTTP 400.
 * And the nearby-facility service (ApiConstants.NEARBY_URL, GET /nearby?x=easting&y=northing) over
 * data/nearby-facilities.json: [the category map (category to facility types), the facilities
 * within 3 km of the point (x, y in HK1980 Grid metres, faciType, names, addresses, and where
 * known their info text and extra-info fields)]; an x or y
 * that is no number answers HTTP 400.
 */
package stubs.server.facility;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import stubs.server.LocalServer;

public final class FacilityEndpoints implements LocalServer.Endpoints {

    public static final String DATASOURCE_PATH = "/datasource";
    public static final String IDENTIFY_PATH = "/identify";
    public static final String NEARBY_PATH = "/nearby";

    @Override
    public void register(LocalServer server) {
        server.route("GET " + DATASOURCE_PATH + "/*", r -> {
            String slug = r.path.substring(r.path.lastIndexOf('/') + 1).trim();
            if (slug.equals("error")) return LocalServer.Response.text(500, "service error");
            JsonObject all = JsonParser.parseString(new String(LocalServer.data("facility-datasources.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray found = all.has(slug) ? all.getAsJsonArray(slug) : new JsonArray();
            return LocalServer.Response.json(found.toString());
        });
        server.route("GET " + IDENTIFY_PATH, r -> {
            double x, y;
            try {
                x = Double.parseDouble(r.query.getOrDefault("x", ""));
                y = Double.parseDouble(r.query.getOrDefault("y", ""));
            } catch (NumberFormatException e) {
                return LocalServer.Response.text(400, "x and y must be HK1980 Grid metres");
            }
            JsonObject places = JsonParser.parseString(new String(LocalServer.data("identify-places.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray addresses = new JsonArray();
            for (JsonElement e : places.getAsJsonArray("addresses")) {
                JsonObject a = e.getAsJsonObject();
                if (Math.hypot(a.get("x").getAsDouble() - x, a.get("y").getAsDouble() - y) <= 100) addresses.add(a);
            }
            JsonArray lots = new JsonArray();
            for (JsonElement e : places.getAsJsonArray("lots")) {
                JsonObject l = e.getAsJsonObject();
                if (l.get("xmin").getAsDouble() <= x && x <= l.get("xmax").getAsDouble()
                        && l.get("ymin").getAsDouble() <= y && y <= l.get("ymax").getAsDouble()) lots.add(l.get("attributes"));
            }
            JsonArray results = new JsonArray();
            if (addresses.size() > 0) results.add(result("ADDRESS", "Address", "地址", addresses));
            if (lots.size() > 0) results.add(result("LOT", "Lot", "地段", lots));
            return LocalServer.Response.json(results.toString());
        });
        server.route("GET " + NEARBY_PATH, r -> {
            try {
                return LocalServer.Response.json(nearby(Double.parseDouble(r.query.getOrDefault("x", "")), Double.parseDouble(r.query.getOrDefault("y", ""))).toString());
            } catch (NumberFormatException e) {
                return LocalServer.Response.text(400, "x and y must be HK1980 Grid metres");
            }
        });
    }

    static JsonArray nearby(double x, double y) throws java.io.IOException {
        JsonObject data = JsonParser.parseString(new String(LocalServer.data("nearby-facilities.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("facilities")) {
            JsonObject f = e.getAsJsonObject();
            if (Math.hypot(f.get("x").getAsDouble() - x, f.get("y").getAsDouble() - y) <= 3000) found.add(f);
        }
        JsonArray answer = new JsonArray();
        answer.add(data.get("categories"));
        answer.add(found);
        return answer;
    }

    static JsonObject result(String type, String eheader, String cheader, JsonArray items) {
        JsonObject result = new JsonObject();
        result.addProperty("type", type);
        result.addProperty("eheader", eheader);
        result.addProperty("cheader", cheader);
        result.add("addressInfo", items);
        return result;
    }
}
