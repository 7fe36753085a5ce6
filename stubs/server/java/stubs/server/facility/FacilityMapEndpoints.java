/*
 * Stand-in: the map services of the facility menu (ApiConstants.facilityMapServiceUrl, historicMapUrl),
 * as the map SDK reads them, over data/facility-map-services.json. For each service there:
 * GET /ags/map/{service}/MapServer?f=json, its layer list: each of its groups in order, then the
 * group's members (a group without members is a layer of its own), with id, name, parentLayerId,
 * subLayerIds, type and defaultVisibility; GET .../MapServer/{id}?f=json, one layer (id, name,
 * type, geometryType, fields); GET .../MapServer/{id}/query?where=...&returnGeometry=..., its
 * features (ArcGIS JSON, the where clause as ElectionFeatureEndpoints takes it). A layer without
 * data in the file has point geometry, no fields and no features. An unknown layer answers 404.
 * And the facility photo store (ApiConstants.CFIS_FTP_IMAGE and its GPS, old-tree and old-photo
 * siblings, GET /cfis/{kind}/{photo}): a plain image for every photo.
 */
package stubs.server.facility;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.LocalServer;
import stubs.server.election.ElectionFeatureEndpoints;

public final class FacilityMapEndpoints implements LocalServer.Endpoints {

    public static final String PATH = "/ags/map/";

    private static final Pattern LAYER = Pattern.compile(PATH + "([a-z]+)/MapServer(?:/(\\d+)(/query)?)?");

    @Override
    public void register(LocalServer server) {
        try {
            for (String service : services().keySet()) server.route("GET " + PATH + service + "/*", this::answer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.route("GET /cfis/*", r -> new LocalServer.Response(200, "image/jpeg", LocalServer.data("hiking-profile.jpg")));
    }

    private static JsonObject services() throws IOException {
        return JsonParser.parseString(new String(LocalServer.data("facility-map-services.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private LocalServer.Response answer(LocalServer.Request r) throws IOException {
        Matcher m = LAYER.matcher(r.path);
        JsonObject service = m.matches() ? services().getAsJsonObject(m.group(1)) : null;
        if (service == null) return LocalServer.Response.text(404, "no map service at " + r.path);
        JsonArray layers = layers(service);
        if (m.group(2) == null) {
            JsonObject info = new JsonObject();
            info.addProperty("mapName", m.group(1));
            info.add("spatialReference", service.get("spatialReference"));
            info.add("layers", layers);
            return LocalServer.Response.json(info.toString());
        }
        int id = Integer.parseInt(m.group(2));
        if (id >= layers.size()) return LocalServer.Response.text(404, "no layer " + id + " at " + r.path);
        JsonObject layer = layers.get(id).getAsJsonObject().deepCopy();
        JsonObject data = service.getAsJsonObject("layers").getAsJsonObject(layer.get("name").getAsString());
        layer.add("fields", data != null && data.has("fields") ? data.get("fields") : new JsonArray());
        if (m.group(3) == null) return LocalServer.Response.json(layer.toString());
        layer.add("spatialReference", service.get("spatialReference"));
        layer.add("features", data != null && data.has("features") ? data.get("features") : new JsonArray());
        return ElectionFeatureEndpoints.query(layer, r);
    }

    /** The service's layer list: each group, then its members, numbered in that order. */
    private static JsonArray layers(JsonObject service) {
        JsonArray layers = new JsonArray();
        for (Map.Entry<String, JsonElement> group : service.getAsJsonObject("groups").entrySet()) {
            JsonArray members = group.getValue().getAsJsonArray();
            int id = layers.size();
            JsonArray ids = new JsonArray();
            for (int i = 1; i <= members.size(); i++) ids.add(id + i);
            layers.add(layer(id, group.getKey(), -1, ids));
            for (JsonElement member : members) layers.add(layer(layers.size(), member.getAsString(), id, new JsonArray()));
        }
        return layers;
    }

    private static JsonObject layer(int id, String name, int parent, JsonArray subLayerIds) {
        JsonObject layer = new JsonObject();
        layer.addProperty("id", id);
        layer.addProperty("name", name);
        layer.addProperty("parentLayerId", parent);
        layer.addProperty("defaultVisibility", true);
        layer.add("subLayerIds", subLayerIds);
        layer.addProperty("type", subLayerIds.size() > 0 ? "Group Layer" : "Feature Layer");
        layer.addProperty("geometryType", "esriGeometryPoint");
        return layer;
    }
}
