package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): a feature table made
 * from a URL (CoreServiceFeatureTable) reaches its feature service over HTTP, the one thing the
 * stand-in fetches: it loads when GET URL?f=json answers 200; populate and query send GET
 * URL/query?where=...&outFields=*&returnGeometry=...&f=json and read the ArcGIS JSON answer (fields,
 * features with attributes and geometry) into a query result whose iterator gives the features;
 * the extent query answers the box around the features found. The where clause is the query's,
 * else the table's definition expression, else 1=1. An answer other than 200, or none, completes
 * the task with an error. A loaded table's display name is its layer's name, and each feature
 * found answers its table. A map image layer made from a URL (CoreArcGISMapImageLayer) loads the
 * same way: its service info lists the answer's layers (id, name, parent, sublayer ids, type,
 * default visibility), and its sublayers are the top layers, each holding its own.
 */
final class FeatureServices {
    private FeatureServices() {}

    static Object call(String o, String n, Dispatcher.Obj t, Object[] a) {
        if (t == null) return NONE;
        switch (o + "." + n) {
            case "CoreServiceFeatureTable.PopulateFromService":
            case "CoreServiceFeatureTable.QueryFeaturesWithFieldOptions":
                return query(t, Dispatcher.obj(a[1] instanceof Long ? (Long) a[1] : 0));
            case "CoreFeatureTable.QueryFeatures":
                return t.type.equals("CoreServiceFeatureTable") ? query(t, Dispatcher.obj((Long) a[1])) : NONE;
            case "CoreFeatureTable.QueryExtent":
                return t.type.equals("CoreServiceFeatureTable") ? extent(query(t, Dispatcher.obj((Long) a[1]))) : NONE;
            case "CoreFeatureQueryResult.Iterator":
                return Dispatcher.create("CoreIterator").set("$features", t.get("$features")).set("$next", 0);
            case "CoreIterator.HasNext":
                return (Integer) t.get("$next") < features(t).size();
            case "CoreIterator.Next": {
                int i = (Integer) t.get("$next");
                t.set("$next", i + 1);
                return i < features(t).size() ? Containers.element(Enums.elementType("FEATURE"), features(t).get(i)).h : 0L;
            }
            case "CoreIterator.Reset":
                t.set("$next", 0);
                return null;
            default:
                return NONE;
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Long> features(Dispatcher.Obj t) {
        return (List<Long>) t.get("$features");
    }

    static Dispatcher.Obj query(Dispatcher.Obj table, Dispatcher.Obj parameters) {
        String where = parameters == null ? null : Dispatcher.str(parameters.get("WhereClause"));
        if (where == null || where.isEmpty()) where = Dispatcher.str(table.get("DefinitionExpression"));
        if (where == null || where.isEmpty()) where = "1=1";
        boolean geometry = parameters == null || !Boolean.FALSE.equals(parameters.get("ReturnGeometry"));
        String url = Dispatcher.str(table.get("URI")) + "/query?where=" + URLEncoder.encode(where, StandardCharsets.UTF_8)
                + "&outFields=*&returnGeometry=" + geometry + "&f=json";
        JsonObject answer;
        try {
            answer = JsonParser.parseString(get(url)).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return Loading.completed(0L, Loading.error("COMMONIO", "Query failed: " + url + ": " + e.getMessage()).h);
        }
        Map<String, Integer> types = new HashMap<>();
        for (JsonElement f : answer.getAsJsonArray("fields")) {
            JsonObject field = f.getAsJsonObject();
            types.put(field.get("name").getAsString(), elementType(field.get("type").getAsString()));
        }
        JsonObject sr = answer.getAsJsonObject("spatialReference");
        List<Long> features = Dispatcher.synced();
        for (JsonElement e : answer.getAsJsonArray("features")) {
            JsonObject feature = e.getAsJsonObject();
            Dispatcher.Obj attributes = Containers.dictionary(Enums.elementType("STRING"), Enums.elementType("VARIANT"));
            for (Map.Entry<String, JsonElement> v : feature.getAsJsonObject("attributes").entrySet()) {
                int type = types.getOrDefault(v.getKey(), Enums.elementType("STRING"));
                Object value = v.getValue().isJsonNull() ? null : type == Enums.elementType("FLOAT64") ? (Object) v.getValue().getAsDouble()
                        : type == Enums.elementType("INT32") ? (Object) v.getValue().getAsInt() : v.getValue().getAsString();
                long key = Containers.element(Enums.elementType("STRING"), v.getKey()).h;
                Containers.call(null, "CoreDictionary", "Insert", attributes, new Object[] {attributes.h, key, Containers.element(type, value).h});
            }
            Dispatcher.Obj f = Dispatcher.create("CoreFeature").set("Attributes", attributes.h).set("FeatureTable", table.h);
            if (feature.has("geometry")) {
                JsonObject g = feature.getAsJsonObject("geometry");
                if (!g.has("spatialReference") && answer.has("spatialReference")) g.add("spatialReference", answer.get("spatialReference"));
                f.set("Geometry", Geometries.fromJson(g));
            }
            features.add(f.h);
        }
        Dispatcher.Obj result = Dispatcher.create("CoreFeatureQueryResult").set("$features", features)
                .set("SpatialReference", sr == null ? null : Geometries.sr(sr.get("wkid").getAsInt()).h);
        return Loading.completed(Containers.element(Enums.elementType("FEATUREQUERYRESULT"), result.h).h, 0L);
    }

    /**
     * The features of a feature layer whose table is a service's (made from a URL): the table loads
     * if it hasn't, then is queried with its definition expression. None for other layers, or when
     * the table doesn't load or answer.
     */
    static List<Long> layerFeatures(Dispatcher.Obj layer) {
        Object args = layer.type.equals("CoreFeatureLayer") ? layer.get("$args") : null;
        Dispatcher.Obj table = args instanceof List && !((List<?>) args).isEmpty() && ((List<?>) args).get(0) instanceof Long
                ? Dispatcher.obj((Long) ((List<?>) args).get(0)) : null;
        if (table == null || !table.type.equals("CoreServiceFeatureTable")) return null;
        if (table.get("LoadStatus") == null) Loading.load(table);
        if (!Integer.valueOf(Loading.status("LOADED")).equals(table.get("LoadStatus"))) return null;
        Dispatcher.Obj element = Dispatcher.obj(query(table, null).ref("Result"));
        Dispatcher.Obj result = element == null ? null : Dispatcher.obj(element.ref("$v"));
        return result == null ? null : features(result);
    }

    /** The box around the query's features (a task), or the query's error. */
    private static Dispatcher.Obj extent(Dispatcher.Obj task) {
        Dispatcher.Obj result = Dispatcher.obj(task.ref("Result"));
        if (result == null || Dispatcher.obj(result.ref("$v")) == null) return task;
        double x0 = Double.POSITIVE_INFINITY, y0 = x0, x1 = Double.NEGATIVE_INFINITY, y1 = x1;
        long sr = 0;
        for (long f : Containers.newItems(features(Dispatcher.obj(result.ref("$v"))))) {
            Dispatcher.Obj geometry = Dispatcher.obj(Dispatcher.obj(f).ref("Geometry"));
            if (geometry == null) continue;
            Dispatcher.Obj box = Geometries.extent(geometry);
            sr = geometry.ref("SpatialReference");
            x0 = Math.min(x0, box.d("XMin", x0));
            y0 = Math.min(y0, box.d("YMin", y0));
            x1 = Math.max(x1, box.d("XMax", x1));
            y1 = Math.max(y1, box.d("YMax", y1));
        }
        if (x0 > x1) return Loading.completed(0L, Loading.error("COMMONIO", "No features: no extent").h);
        return Loading.completed(Containers.element(Enums.elementType("GEOMETRY"), Geometries.envelope(x0, y0, x1, y1, sr).h).h, 0L);
    }

    /** Whether the feature service at this URL answers (GET URL?f=json); the table takes its layer's name. */
    static boolean answers(Dispatcher.Obj table, String url) {
        JsonObject layer = describe(url);
        if (layer != null && layer.has("name")) table.set("DisplayName", layer.get("name").getAsString());
        return layer != null;
    }

    /** Whether the map service at this URL answers; the layer takes its service info and sublayers. */
    static boolean answersMapService(Dispatcher.Obj layer, String url) {
        JsonObject service = describe(url);
        if (service == null) return false;
        int idInfo = Enums.elementType("IDINFO"), int64 = Enums.elementType("INT64"), sublayer = Enums.elementType("ARCGISSUBLAYER");
        Dispatcher.Obj infos = Containers.list("CoreArray", idInfo), top = Containers.list("CoreVector", sublayer);
        Map<Long, Dispatcher.Obj> sublayers = new LinkedHashMap<>();
        for (JsonElement e : service.getAsJsonArray("layers")) {
            JsonObject l = e.getAsJsonObject();
            long id = l.get("id").getAsLong(), parent = l.has("parentLayerId") ? l.get("parentLayerId").getAsLong() : -1;
            boolean visible = !l.has("defaultVisibility") || l.get("defaultVisibility").getAsBoolean();
            Dispatcher.Obj ids = Containers.list("CoreArray", int64);
            if (l.has("subLayerIds") && l.get("subLayerIds").isJsonArray()) {
                for (JsonElement i : l.getAsJsonArray("subLayerIds")) Containers.items(ids).add(Containers.element(int64, i.getAsLong()).h);
            }
            Dispatcher.Obj info = Dispatcher.create("CoreMapServiceLayerIdInfo").set("Id", id).set("Name", l.get("name").getAsString())
                    .set("ParentLayerId", parent).set("SublayerIds", ids.h).set("DefaultVisibility", visible)
                    .set("ServiceType", Enums.value("CoreArcGISMapServiceSublayerType", l.get("type").getAsString().replace(" ", ""), 0));
            Containers.items(infos).add(Containers.element(idInfo, info.h).h);
            Dispatcher.Obj sub = Dispatcher.create("CoreArcGISMapImageSublayer").set("Id", id).set("Name", l.get("name").getAsString())
                    .set("IsVisible", visible).set("Sublayers", Containers.list("CoreVector", sublayer).h);
            sublayers.put(id, sub);
            Dispatcher.Obj holder = sublayers.containsKey(parent) ? Dispatcher.obj(sublayers.get(parent).ref("Sublayers")) : top;
            Containers.items(holder).add(Containers.element(sublayer, sub.h).h);
        }
        JsonObject sr = service.getAsJsonObject("spatialReference");
        Dispatcher.Obj info = Dispatcher.create("CoreArcGISMapServiceInfo").set("Url", url).set("LayerInfos", infos.h)
                .set("MapName", service.has("mapName") ? service.get("mapName").getAsString() : "")
                .set("SpatialReference", sr == null ? null : Geometries.sr(sr.get("wkid").getAsInt()).h);
        layer.set("MapServiceInfo", info.h).set("MapImageSublayers", top.h);
        return true;
    }

    /** The service's description (GET URL?f=json), or null when it doesn't answer. */
    private static JsonObject describe(String url) {
        try {
            return JsonParser.parseString(get(url + "?f=json")).getAsJsonObject();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static int elementType(String esriFieldType) {
        switch (esriFieldType) {
            case "esriFieldTypeDouble":
            case "esriFieldTypeSingle":
                return Enums.elementType("FLOAT64");
            case "esriFieldTypeOID":
            case "esriFieldTypeInteger":
            case "esriFieldTypeSmallInteger":
                return Enums.elementType("INT32");
            default:
                return Enums.elementType("STRING");
        }
    }

    private static String get(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(10_000);
        c.setReadTimeout(30_000);
        try (InputStream in = c.getResponseCode() == 200 ? c.getInputStream() : null) {
            if (in == null) throw new IOException("HTTP " + c.getResponseCode());
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }
}
