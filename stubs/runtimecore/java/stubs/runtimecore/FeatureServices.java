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
 * the task with an error.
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

    private static Dispatcher.Obj query(Dispatcher.Obj table, Dispatcher.Obj parameters) {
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
            Dispatcher.Obj f = Dispatcher.create("CoreFeature").set("Attributes", attributes.h);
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

    /** Whether the feature service at this URL answers (GET URL?f=json). */
    static boolean answers(String url) {
        try {
            get(url + "?f=json");
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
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
