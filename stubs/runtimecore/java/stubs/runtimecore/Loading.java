package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import java.util.List;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): loading and tasks.
 * Loading happens at once on the calling thread (LOADING, then LOADED or FAILEDTOLOAD, then done
 * loading with the error). Local objects load; whatever needs a URL, a portal item or a file
 * that isn't there fails with an error, since the stand-in has no engine and no network (a
 * feature table or map image layer whose service answers loads, {@link FeatureServices}). A map
 * loads its basemap. Tasks complete at once; an async view change answers true.
 */
final class Loading {
    private Loading() {}

    static int status(String name) {
        return Enums.value("CoreLoadStatus", name, 0);
    }

    static Object call(String o, String n, Dispatcher.Obj t, Object[] a) {
        if (t != null && t.type.equals("CoreTask")) return task(n, t);
        if (t == null) return NONE;
        switch (n) {
            case "GetLoadStatus": {
                Object s = t.get("LoadStatus");
                return s != null ? s : status("NOTLOADED");
            }
            case "GetLoadError":
                return t.ref("LoadError");
            case "Load":
                if (t.get("LoadStatus") == null || (Integer) t.get("LoadStatus") == status("NOTLOADED")) load(t);
                else Dispatcher.fire(t.h, "DoneLoading", t.ref("LoadError"));
                return null;
            case "RetryLoad":
                if (t.get("LoadStatus") == null || (Integer) t.get("LoadStatus") != status("LOADED")) load(t);
                else Dispatcher.fire(t.h, "DoneLoading", 0L);
                return null;
            case "CancelLoad":
                return null;
            default:
                return NONE;
        }
    }

    static void load(Dispatcher.Obj t) {
        Dispatcher.Obj error = failure(t);
        if (error == null && (t.type.equals("CoreMap") || t.type.equals("CoreScene"))) {
            Dispatcher.Obj basemap = Dispatcher.obj(t.ref("Basemap"));
            if (basemap != null && basemap.get("LoadStatus") == null) load(basemap);
            if (t.get("SpatialReference") == null) t.set("SpatialReference", basemapSpatialReference(basemap));
        }
        int s = error == null ? status("LOADED") : status("FAILEDTOLOAD");
        set(t, status("LOADING"));
        t.set("LoadError", error == null ? null : error.h);
        set(t, s);
        Dispatcher.fire(t.h, "DoneLoading", error == null ? 0L : error.h);
    }

    private static void set(Dispatcher.Obj t, int s) {
        t.set("LoadStatus", s);
        Dispatcher.fire(t.h, "LoadStatusChanged", s);
    }

    /** Why this object can't load here, or null. */
    private static Dispatcher.Obj failure(Dispatcher.Obj t) {
        String uri = Dispatcher.str(t.get("URI"));
        if (uri != null && !uri.isEmpty()) {
            if (uri.startsWith("file:") || uri.startsWith("/")) {
                if (new java.io.File(uri.replaceFirst("^file:(//)?", "")).exists()) return null;
                return error("COMMONFILENOTFOUND", "File not found: " + uri);
            }
            if (t.type.equals("CoreServiceFeatureTable") && FeatureServices.answers(t, uri)) return null;
            if (t.type.equals("CoreArcGISMapImageLayer") && FeatureServices.answersMapService(t, uri)) return null;
            return error("COMMONIO", "No network in the engine stand-in: cannot load " + uri);
        }
        if (t.get("Item") != null) return error("COMMONIO", "No portal in the engine stand-in");
        return null;
    }

    static Dispatcher.Obj error(String type, String message) {
        return Dispatcher.create("CoreError")
                .set("Code", Enums.value("CoreErrorType", type, 16))
                .set("Domain", Enums.value("CoreErrorDomainType", "ARCGISRUNTIME", 0))
                .set("Message", message)
                .set("AdditionalMessage", "");
    }

    /** The spatial reference of a basemap's first base layer that has one (tiled layers: their tile info). */
    private static Object basemapSpatialReference(Dispatcher.Obj basemap) {
        List<Long> layers = basemap == null ? null : Containers.items(Dispatcher.obj(basemap.ref("BaseLayers")));
        if (layers == null) return null;
        for (long e : Containers.newItems(layers)) {
            Object v = Dispatcher.obj(e) == null ? null : Dispatcher.obj(e).get("$v");
            Dispatcher.Obj layer = v instanceof Long ? Dispatcher.obj((Long) v) : Dispatcher.obj(e);
            if (layer == null) continue;
            if (layer.get("SpatialReference") != null) return layer.get("SpatialReference");
            Dispatcher.Obj info = Dispatcher.obj(layer.ref("TileInfo"));
            if (info != null && info.get("SpatialReference") != null) return info.get("SpatialReference");
        }
        return null;
    }

    // --- tasks

    static Dispatcher.Obj task(Dispatcher.Obj on, Object[] a, String n) {
        Dispatcher.Obj result = null;
        if (n.startsWith("SetViewpoint") || n.startsWith("SetBookmark")) {
            Views.setViewpoint(on, n, a);
            result = Containers.element(Enums.elementType("BOOL"), true);
        }
        return completed(result == null ? 0L : result.h, 0L); // no value of its own: an empty element
    }

    /** A finished task; one without a value answers an empty element (the SDK reads one either way). */
    static Dispatcher.Obj completed(long result, long error) {
        if (result == 0 && error == 0) result = Containers.element(Enums.value("CoreElementType", "UNKNOWN", -1), null).h;
        return Dispatcher.create("CoreTask").set("Result", result).set("Error", error);
    }

    private static Object task(String n, Dispatcher.Obj t) {
        switch (n) {
            case "Get":
                return t.ref("Result");
            case "GetError":
                return t.ref("Error");
            case "IsDone":
                return true;
            case "IsCanceled":
            case "Cancel":
                return false;
            case "Wait":
                return Enums.value("CoreTaskStatus", "COMPLETED", 0);
            default:
                return NONE;
        }
    }
}
