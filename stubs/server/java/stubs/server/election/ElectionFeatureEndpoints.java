/*
 * Stand-in: the election feature services that the app's configuration (unnamed.AppConfig, set by
 * ApiConstants.initialize) resolves a layer's table (LayerConfigRegistry) to: the 2027 rural
 * representative village (GIH3_VRE_2027_POLY) and market-town (GIH3_KRE_2027_POLY) areas and the
 * 2025 LC constituencies (GIH3_LC_2025_POLY), each the one layer of a feature service:
 * GET /ags/map/election/<table>/FeatureServer/0 (the layer:
 * geometry type and fields) and .../query?where=...&returnGeometry=... (the features, ArcGIS JSON).
 * The where clause takes "1=1", "FIELD = 'value'" and "FIELD IN ('a','b')"; an unknown service
 * answers 404. Data: data/election-feature-services.json (a few polygons in HK1980 Grid with the
 * attributes the app reads).
 */
package stubs.server.election;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.LocalServer;

public final class ElectionFeatureEndpoints implements LocalServer.Endpoints {

    public static final String PATH = "/ags/map/election";

    private static final Pattern LAYER = Pattern.compile(PATH + "/([A-Z0-9_]+)/FeatureServer/0(/query)?");
    private static final Pattern WHERE = Pattern.compile("\\s*(\\w+)\\s*(=|IN)\\s*(.+?)\\s*", Pattern.CASE_INSENSITIVE);

    @Override
    public void register(LocalServer server) {
        server.route("GET " + PATH + "/*", r -> {
            Matcher m = LAYER.matcher(r.path);
            JsonObject services = JsonParser.parseString(
                    new String(LocalServer.data("election-feature-services.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!m.matches() || !services.has(m.group(1))) {
                return LocalServer.Response.text(404, "no feature service at " + r.path);
            }
            JsonObject layer = services.getAsJsonObject(m.group(1));
            if (m.group(2) == null) {
                JsonObject info = new JsonObject();
                info.add("geometryType", layer.get("geometryType"));
                info.add("fields", layer.get("fields"));
                return LocalServer.Response.json(info.toString());
            }
            return query(layer, r);
        });
    }

    /** A layer's query answer (ArcGIS JSON): its features that the where clause takes, with or without geometry. */
    public static LocalServer.Response query(JsonObject layer, LocalServer.Request r) {
        boolean geometry = !"false".equals(r.query.get("returnGeometry"));
        JsonArray features = new JsonArray();
        for (JsonElement e : layer.getAsJsonArray("features")) {
            JsonObject feature = e.getAsJsonObject();
            if (!matches(r.query.getOrDefault("where", "1=1"), feature.getAsJsonObject("attributes"))) continue;
            JsonObject out = new JsonObject();
            out.add("attributes", feature.get("attributes"));
            if (geometry) out.add("geometry", feature.get("geometry"));
            features.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.add("geometryType", layer.get("geometryType"));
        answer.add("spatialReference", layer.get("spatialReference"));
        answer.add("fields", layer.get("fields"));
        answer.add("features", features);
        return LocalServer.Response.json(answer.toString());
    }

    /** "1=1", FIELD = 'value' or FIELD IN ('a','b') ('' inside a value stands for '). */
    static boolean matches(String where, JsonObject attributes) {
        if (where.replace(" ", "").equals("1=1")) return true;
        Matcher m = WHERE.matcher(where);
        if (!m.matches() || !attributes.has(m.group(1))) return false;
        String value = attributes.get(m.group(1)).getAsString();
        List<String> wanted = new ArrayList<>();
        Matcher literal = Pattern.compile("'((?:[^']|'')*)'").matcher(m.group(3));
        while (literal.find()) wanted.add(literal.group(1).replace("''", "'"));
        return wanted.contains(value);
    }
}
