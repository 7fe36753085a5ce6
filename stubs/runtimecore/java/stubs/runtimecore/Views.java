/*
 * Gives the stub engine's answers for maps, basemaps, layers, viewpoints, images, locations and
 * views by building or updating Dispatcher objects, and returns NONE for any owner and call name
 * it does not handle. The view's state is worked out anew on each call from the stored viewpoint,
 * the map's initial viewpoint or the map's maximum extent. A viewpoint change is stored before the
 * call returns, whereas the engine animates such changes over time.
 */
package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): maps, basemaps and
 * layers as the engine builds them, viewpoints, images, location data sources, and the map view.
 * The view draws nothing; it keeps its size, map and viewpoint, and converts between screen and
 * map by an affine transform (centre, scale at 96 dpi scaled by the density, rotation), and
 * identifies an overlay's graphics and the layers' point features near a screen point.
 */
final class Views {
    private Views() {}

    private static final double METRES_PER_INCH = 0.0254, DPI = 96, METRES_PER_DEGREE = 111319.49079327357;

    static Object call(Class<?> owner, String o, String n, Dispatcher.Obj t, Object[] a) {
        switch (o) {
            case "CoreMap":
                if (n.equals("CreateWithBasemap")) return Dispatcher.create("CoreMap").set("Basemap", a[0]);
                if (n.equals("CreateWithBasemapStyle")) return Dispatcher.create("CoreMap").set("Basemap", basemapStyle(a[0]).h);
                break;
            case "CoreBasemap":
                switch (n) {
                    case "Create":
                        return basemap(0, 0);
                    case "CreateWithLayers":
                        return basemap((Long) a[0], (Long) a[1]);
                    case "CreateWithBaseLayer": {
                        Dispatcher.Obj b = basemap(0, 0);
                        Containers.items(Dispatcher.obj(b.ref("BaseLayers"))).add(Containers.element(Enums.elementType("LAYER"), a[0]).h);
                        return b;
                    }
                    case "CreateWithStyle":
                        return basemapStyle(a[0]);
                    default:
                        break;
                }
                break;
            case "CoreImageTiledLayer":
                if (n.equals("CreateWithInfoFullExtent")) {
                    Dispatcher.Obj info = Dispatcher.obj((Long) a[0]);
                    return Dispatcher.create("CoreImageTiledLayer").set("TileInfo", a[0]).set("FullExtent", a[1])
                            .set("SpatialReference", info == null ? null : info.get("SpatialReference"));
                }
                // The tiles that a custom image tiled layer hands over are dropped here. The
                // engine keeps those tiles and draws them.
                if (n.equals("SetTile") || n.equals("SetTileWithResponse") || n.equals("SetNoDataTile")) return null;
                break;
            case "CoreTileInfo":
                if (n.equals("CreateWith")) {
                    return Dispatcher.create("CoreTileInfo").set("DPI", a[0]).set("Format", a[1]).set("LevelsOfDetail", a[2])
                            .set("Origin", a[3]).set("SpatialReference", a[4]).set("TileWidth", a[5]).set("TileHeight", a[6]);
                }
                break;
            case "CoreLevelOfDetail":
                if (n.equals("CreateWith")) return Dispatcher.create(o).set("Level", a[0]).set("Resolution", a[1]).set("Scale", a[2]);
                break;
            case "CoreBookmark":
                if (n.equals("CreateWith")) return Dispatcher.create(o).set("Name", a[0]).set("Viewpoint", a[1]);
                break;
            case "CoreViewpoint":
                return viewpointCall(n, t, a);
            case "CoreImage":
                if (n.equals("Create")) return Dispatcher.create(o).set("Width", a[0]).set("Height", a[1]).set("Buffer", a[2]);
                if (n.equals("CreateWithBuffer")) return image((byte[]) a[0]);
                break;
            case "CoreLocationDataSource":
                return locationCall(n, t, a);
            case "CoreLocation":
                return location(n, a);
            default:
                break;
        }
        if (o.equals("CoreMapView") || o.equals("CoreGeoView") || o.equals("CoreSceneView")) return viewCall(o, n, t, a);
        return NONE;
    }

    private static Dispatcher.Obj basemap(long base, long reference) {
        int layer = Enums.elementType("LAYER");
        return Dispatcher.create("CoreBasemap")
                .set("BaseLayers", base != 0 ? base : Containers.list("CoreVector", layer).h)
                .set("ReferenceLayers", reference != 0 ? reference : Containers.list("CoreVector", layer).h);
    }

    /** Basemap styles are served from the network: they fail to load here. */
    private static Dispatcher.Obj basemapStyle(Object style) {
        return basemap(0, 0).set("URI", "basemap-style:" + style);
    }

    private static Dispatcher.Obj image(byte[] png) {
        Dispatcher.Obj i = Dispatcher.create("CoreImage").set("Buffer", png);
        // Only a PNG buffer gets a size, read big-endian from its IHDR header: width from bytes 16
        // to 19, height from bytes 20 to 23. The engine also decodes the other image formats it
        // supports, so here any other buffer gets no Width or Height.
        if (png != null && png.length >= 24 && png[1] == 'P' && png[2] == 'N' && png[3] == 'G') {
            i.set("Width", ((png[16] & 0xff) << 24) | ((png[17] & 0xff) << 16) | ((png[18] & 0xff) << 8) | (png[19] & 0xff));
            i.set("Height", ((png[20] & 0xff) << 24) | ((png[21] & 0xff) << 16) | ((png[22] & 0xff) << 8) | (png[23] & 0xff));
        }
        return i;
    }

    // --- location data sources: start and stop complete at once

    private static Object locationCall(String n, Dispatcher.Obj t, Object[] a) {
        if (t == null) return NONE;
        switch (n) {
            case "Start":
            case "StartAsync":
                Dispatcher.fire(t.h, "LocationDataSourceStart");
                return n.endsWith("Async") ? Loading.completed(0, 0) : null;
            case "Stop":
            case "StopAsync":
                Dispatcher.fire(t.h, "LocationDataSourceStop");
                return n.endsWith("Async") ? Loading.completed(0, 0) : null;
            case "HandleStart":
                return status(t, a.length > 1 && a[1] != null ? "FAILEDTOSTART" : "STARTED");
            case "HandleStop":
                return status(t, "STOPPED");
            case "UpdateLocation":
                t.set("Location", a[1]);
                Dispatcher.fire(t.h, "LocationChanged", a[1]);
                display(t.h, (Long) a[1]);
                return null;
            default:
                return NONE;
        }
    }

    /**
     * The location displays fed by this data source take the location; one whose auto-pan mode is
     * not off recentres its view on it (keeping the scale and rotation), as the engine does.
     */
    private static void display(long source, long location) {
        Dispatcher.Obj loc = Dispatcher.obj(location);
        if (loc == null || loc.ref("Position") == 0) return;
        for (Dispatcher.Obj d : Dispatcher.OBJS.values()) {
            if (!d.type.equals("CoreLocationDisplay") || d.ref("DataSource") != source) continue;
            d.set("Location", location);
            Dispatcher.fire(d.h, "LocationChanged", location);
            Object mode = d.get("AutoPanMode");
            boolean pan = mode instanceof Integer && (Integer) mode != Enums.value("CoreLocationDisplayAutoPanMode", "OFF", 0);
            for (Dispatcher.Obj v : Dispatcher.OBJS.values()) {
                if (v.ref("LocationDisplay") != d.h) continue;
                long sr = spatialReference(v);
                long at = sr == 0 ? loc.ref("Position") : Geometries.project(loc.ref("Position"), sr);
                d.set("MapLocation", at == 0 ? null : at);
                double[] s = state(v);
                if (!pan || at == 0) continue;
                v.set("Viewpoint", viewpoint(at, s == null ? d.d("InitialZoomScale", 1e4) : s[2], s == null ? 0 : s[3]).h);
                changed(v);
            }
        }
    }

    /** A location: its values as given (timestamp, position, course, velocity, accuracies, last known, properties). */
    private static Object location(String n, Object[] a) {
        switch (n) {
            case "Create":
                return Dispatcher.create("CoreLocation").set("Position", a[0]).set("Course", a[1]).set("Velocity", a[2])
                        .set("HorizontalAccuracy", a[3]).set("VerticalAccuracy", Double.NaN).set("LastKnown", a[4])
                        .set("Timestamp", Dispatcher.create("CoreDateTime").set("$millis", System.currentTimeMillis()).h);
            case "CreateWithTimestamp":
            case "CreateWithAdditionalSourceProperties": {
                Dispatcher.Obj l = Dispatcher.create("CoreLocation").set("Timestamp", a[0]).set("Position", a[1]).set("Course", a[2])
                        .set("Velocity", a[3]).set("HorizontalAccuracy", a[4]).set("VerticalAccuracy", a[5]).set("LastKnown", a[6]);
                return a.length > 7 && !Long.valueOf(0).equals(a[7]) ? l.set("AdditionalSourceProperties", a[7]) : l;
            }
            default:
                return NONE;
        }
    }

    private static Object status(Dispatcher.Obj t, String s) {
        int v = Enums.value("CoreLocationDataSourceStatus", s, 0);
        t.set("Status", v).set("Started", s.equals("STARTED"));
        Dispatcher.fire(t.h, "StatusChanged", v);
        return null;
    }

    // --- viewpoints

    private static Dispatcher.Obj viewpoint(long target, double scale, double rotation) {
        Dispatcher.Obj g = Dispatcher.obj(target);
        boolean centre = g != null && g.type.equals("CorePoint");
        return Dispatcher.create("CoreViewpoint").set("TargetGeometry", target).set("TargetScale", centre ? scale : Double.NaN)
                .set("Rotation", rotation)
                .set("ViewpointType", Enums.value("CoreViewpointType", centre ? "CENTERANDSCALE" : "BOUNDINGGEOMETRY", centre ? 0 : 1));
    }

    private static Object viewpointCall(String n, Dispatcher.Obj t, Object[] a) {
        switch (n) {
            case "CreateWithCenterPointScale":
            case "CreateWithPointScaleCamera":
                return viewpoint((Long) a[0], (Double) a[1], 0);
            case "CreateWithCenterPointScaleRotation":
            case "CreateWithCenterPointScaleRotationCamera":
                return viewpoint((Long) a[0], (Double) a[1], (Double) a[2]);
            case "CreateWithExtent":
            case "CreateWithExtentCamera":
                return viewpoint((Long) a[0], Double.NaN, 0);
            case "CreateWithExtentRotation":
            case "CreateWithExtentRotationCamera":
                return viewpoint((Long) a[0], Double.NaN, (Double) a[1]);
            case "CreateWithLatLongScale":
            case "CreateWithLatLongScaleCamera":
                return viewpoint(Geometries.point((Double) a[1], (Double) a[0], Double.NaN, Double.NaN, Geometries.sr(4326).h).h, (Double) a[2], 0);
            case "FromJSON":
                try {
                    JsonObject j = JsonParser.parseString(Dispatcher.str(a[0])).getAsJsonObject();
                    long g = Geometries.fromJson(j.getAsJsonObject("targetGeometry"));
                    return g == 0 ? 0L : viewpoint(g, j.has("scale") ? j.get("scale").getAsDouble() : Double.NaN,
                            j.has("rotation") ? j.get("rotation").getAsDouble() : 0);
                } catch (RuntimeException e) {
                    return 0L;
                }
            default:
                break;
        }
        if (t == null) return NONE;
        switch (n) {
            case "ToJSON":
                return json(t);
            case "Equals": {
                Dispatcher.Obj o = Dispatcher.obj((Long) a[1]);
                return o != null && json(o).equals(json(t));
            }
            default:
                return NONE;
        }
    }

    private static String json(Dispatcher.Obj vp) {
        Dispatcher.Obj g = Dispatcher.obj(vp.ref("TargetGeometry"));
        JsonObject j = new JsonObject();
        j.addProperty("rotation", vp.d("Rotation", 0));
        if (!Double.isNaN(vp.d("TargetScale", Double.NaN))) j.addProperty("scale", vp.d("TargetScale", 0));
        if (g != null) j.add("targetGeometry", JsonParser.parseString(Geometries.toJson(g)));
        return j.toString();
    }

    // --- the view

    private static Object viewCall(String o, String n, Dispatcher.Obj t, Object[] a) {
        if (n.equals("Create") && o.equals("CoreMapView")) {
            Dispatcher.Obj v = Dispatcher.create(o);
            int ints = 0;
            for (Object x : a) {
                if (x instanceof Integer && ints < 2) v.set(ints++ == 0 ? "Width" : "Height", x);
                else if (x instanceof Float && v.get("Density") == null) v.set("Density", ((Float) x).doubleValue());
            }
            return v;
        }
        if (t == null) return NONE;
        switch (n) {
            case "Resize":
                t.set("Width", a[1]).set("Height", a[2]);
                return null;
            case "HasValidSize":
                return width(t) > 0 && height(t) > 0;
            case "SetMap": {
                t.set("Map", a[1]);
                Dispatcher.Obj map = Dispatcher.obj((Long) a[1]);
                if (map != null && map.get("LoadStatus") == null) Loading.load(map);
                Dispatcher.fire(t.h, "SpatialReferenceChanged");
                return null;
            }
            case "GetSpatialReference":
                return spatialReference(t);
            case "GetCurrentViewpoint":
                return current(t, a.length > 1 && a[1] instanceof Integer
                        && (Integer) a[1] == Enums.value("CoreViewpointType", "BOUNDINGGEOMETRY", 1));
            case "GetScale":
            case "GetMapScale": {
                double[] s = state(t);
                return s == null ? Double.NaN : s[2];
            }
            case "GetRotation":
            case "GetMapRotation": {
                double[] s = state(t);
                return s == null ? 0.0 : s[3];
            }
            case "GetUnitsPerDIP": {
                double[] s = state(t);
                return s == null ? Double.NaN : resolution(t, s[2]) * density(t);
            }
            case "ScreenToLocation": {
                double[] xy = a.length > 1 && a[1] instanceof double[] ? (double[]) a[1]
                        : a.length > 2 && a[1] instanceof Double ? new double[] {(Double) a[1], (Double) a[2]} : null;
                return xy == null ? 0L : screenToLocation(t, xy[0], xy[1]);
            }
            case "LocationToScreen":
                return locationToScreen(t, (Long) a[1]);
            case "IdentifyGraphicsOverlay":
            case "IdentifyGraphicsOverlayWithMaxResults":
                return identify(t, (Long) a[1], (double[]) a[2], (Double) a[3], a.length > 5 ? (Integer) a[5] : Integer.MAX_VALUE);
            case "IdentifyLayers":
            case "IdentifyLayersWithMaxResults": {
                Dispatcher.Obj map = Dispatcher.obj(t.ref("Map"));
                Dispatcher.Obj found = identifyLayers(t, map == null ? null : Dispatcher.obj(map.ref("OperationalLayers")), (double[]) a[1],
                        (Double) a[2], a.length > 4 ? (Integer) a[4] : Integer.MAX_VALUE);
                return Loading.completed(Containers.element(Enums.elementType("ARRAY"), found.h).h, 0);
            }
            case "SetViewpoint":
                setViewpoint(t, n, a);
                changed(t);
                return null;
            case "GetAttributionText":
                // This is always empty here, while the engine builds the text from the
                // attributions of the map's layers.
                return "";
            case "GetVisibleArea":
                return visibleArea(t);
            case "InteractionZoomToScale":
            case "InteractionRotate": {
                double[] s = state(t);
                if (s == null) return null;
                boolean zoom = n.endsWith("Scale");
                long centre = Geometries.point(s[0], s[1], Double.NaN, Double.NaN, spatialReference(t)).h;
                // A rotate gives the map's new rotation (the gesture's running angle), not a step.
                t.set("Viewpoint", viewpoint(centre, zoom ? (Double) a[1] : s[2], zoom ? s[3] : (Double) a[1]).h);
                changed(t);
                return null;
            }
            case "InteractionDrag": {
                double[] s = state(t);
                if (s == null) return null;
                double r = resolution(t, s[2]);
                long centre = Geometries.point(s[0] - (Double) a[1] * r, s[1] + (Double) a[2] * r, Double.NaN, Double.NaN, spatialReference(t)).h;
                t.set("Viewpoint", viewpoint(centre, s[2], s[3]).h);
                changed(t);
                return null;
            }
            default:
                if (n.startsWith("SetViewpoint") && !n.endsWith("Callback")) {
                    setViewpoint(t, n, a);
                    changed(t);
                    // Nothing animates here: the viewpoint is stored at once and the task reports
                    // true. The engine animates the change and reports false when another
                    // navigation interrupts it.
                    return n.endsWith("Async") ? Loading.completed(Containers.element(Enums.elementType("BOOL"), true).h, 0) : null;
                }
                return NONE;
        }
    }

    private static void changed(Dispatcher.Obj view) {
        for (String kind : new String[] {"ViewpointChanged", "ScaleChanged", "RotationChanged"}) Dispatcher.fire(view.h, kind);
    }

    /** Stores what a SetViewpoint* call gives: a viewpoint, or a centre, scale, rotation or geometry. */
    static void setViewpoint(Dispatcher.Obj view, String n, Object[] a) {
        if (view == null) return;
        if (n.startsWith("SetBookmark")) {
            Dispatcher.Obj b = Dispatcher.obj((Long) a[1]);
            if (b != null && b.ref("Viewpoint") != 0) view.set("Viewpoint", b.ref("Viewpoint"));
            return;
        }
        double[] s = state(view);
        long centre = 0;
        double scale = s == null ? Double.NaN : s[2], rotation = s == null ? 0 : s[3];
        java.util.List<Double> ds = new java.util.ArrayList<>();
        for (int i = 1; i < a.length; i++) {
            Dispatcher.Obj x = a[i] instanceof Long ? Dispatcher.obj((Long) a[i]) : null;
            if (x != null && x.type.equals("CoreViewpoint")) {
                view.set("Viewpoint", x.h);
                return;
            }
            if (x != null && x.type.equals("CorePoint")) centre = x.h;
            else if (x != null && !x.type.equals("CoreSpatialReference")) {
                view.set("Viewpoint", viewpoint(x.h, Double.NaN, rotation).h);
                return;
            } else if (a[i] instanceof Double) ds.add((Double) a[i]);
        }
        if (n.contains("Scale") && !ds.isEmpty()) scale = ds.get(0);
        if (n.contains("Rotation") && !ds.isEmpty()) rotation = ds.get(ds.size() - 1);
        if (centre == 0 && s != null) centre = Geometries.point(s[0], s[1], Double.NaN, Double.NaN, spatialReference(view)).h;
        if (centre != 0) view.set("Viewpoint", viewpoint(centre, scale, rotation).h);
    }

    private static int width(Dispatcher.Obj v) {
        return v.get("Width") instanceof Integer ? (Integer) v.get("Width") : 0;
    }

    private static int height(Dispatcher.Obj v) {
        return v.get("Height") instanceof Integer ? (Integer) v.get("Height") : 0;
    }

    private static double density(Dispatcher.Obj v) {
        double d = v.d("Density", 1);
        return d > 0 ? d : 1;
    }

    private static long spatialReference(Dispatcher.Obj view) {
        Dispatcher.Obj map = Dispatcher.obj(view.ref("Map"));
        if (map != null && map.ref("SpatialReference") != 0) return map.ref("SpatialReference");
        Dispatcher.Obj vp = Dispatcher.obj(view.ref("Viewpoint"));
        Dispatcher.Obj g = vp == null ? null : Dispatcher.obj(vp.ref("TargetGeometry"));
        return g == null ? 0 : g.ref("SpatialReference");
    }

    /** Map units per pixel at this scale. */
    private static double resolution(Dispatcher.Obj view, double scale) {
        double r = scale * METRES_PER_INCH / (DPI * density(view));
        int w = Geometries.wkid(spatialReference(view));
        // Only these two references are taken to be in degrees, and the units of any other
        // reference are taken as metres. The engine uses each spatial reference's own unit
        // instead.
        return w == 4326 || w == 4611 ? r / METRES_PER_DEGREE : r;
    }

    /** {centre x, centre y, scale, rotation} in the view's spatial reference, or null when nothing sets it. */
    private static double[] state(Dispatcher.Obj view) {
        long vph = view.ref("Viewpoint");
        Dispatcher.Obj map = Dispatcher.obj(view.ref("Map"));
        if (vph == 0 && map != null) vph = map.ref("InitialViewpoint");
        Dispatcher.Obj vp = Dispatcher.obj(vph);
        Dispatcher.Obj target = vp == null ? null : Dispatcher.obj(vp.ref("TargetGeometry"));
        double rotation = vp == null ? 0 : vp.d("Rotation", 0);
        if (target == null && map != null && map.ref("MaxExtent") != 0) target = Dispatcher.obj(map.ref("MaxExtent"));
        if (target == null) return null;
        long sr = spatialReference(view);
        if (sr != 0 && target.ref("SpatialReference") != 0 && Geometries.wkid(sr) != Geometries.wkid(target.ref("SpatialReference"))) {
            Dispatcher.Obj p = Dispatcher.obj(Geometries.project(target.h, sr));
            if (p == null) return null;
            target = p;
        }
        if (target.type.equals("CorePoint")) {
            double scale = vp == null ? Double.NaN : vp.d("TargetScale", Double.NaN);
            return new double[] {target.d("X", Double.NaN), target.d("Y", Double.NaN), Double.isNaN(scale) ? 1e6 : scale, rotation};
        }
        Dispatcher.Obj e = target.type.equals("CoreEnvelope") ? target : Geometries.extent(target);
        double cx = (e.d("XMin", 0) + e.d("XMax", 0)) / 2, cy = (e.d("YMin", 0) + e.d("YMax", 0)) / 2;
        double unit = resolution(view, 1); // map units per pixel at scale 1
        double w = Math.max(1, width(view)), h = Math.max(1, height(view));
        double scale = Math.max((e.d("XMax", 0) - e.d("XMin", 0)) / w, (e.d("YMax", 0) - e.d("YMin", 0)) / h) / unit;
        return new double[] {cx, cy, scale > 0 ? scale : 1e6, rotation};
    }

    private static Object current(Dispatcher.Obj view, boolean bounding) {
        double[] s = state(view);
        if (s == null) return 0L;
        long sr = spatialReference(view);
        if (!bounding) return viewpoint(Geometries.point(s[0], s[1], Double.NaN, Double.NaN, sr).h, s[2], s[3]);
        double r = resolution(view, s[2]), hw = width(view) * r / 2, hh = height(view) * r / 2;
        return viewpoint(Geometries.envelope(s[0] - hw, s[1] - hh, s[0] + hw, s[1] + hh, sr).h, Double.NaN, s[3]);
    }

    /** The view's rectangle on the map, as a polygon (corners turned with the rotation). */
    private static Object visibleArea(Dispatcher.Obj view) {
        long sr = spatialReference(view);
        Dispatcher.Obj g = Dispatcher.create("CorePolygon").set("SpatialReference", sr == 0 ? null : sr);
        Dispatcher.Obj part = Geometries.part(sr);
        int w = width(view), h = height(view);
        for (double[] c : new double[][] {{0, 0}, {w, 0}, {w, h}, {0, h}}) {
            Dispatcher.Obj p = Dispatcher.obj(Dispatcher.ref(screenToLocation(view, c[0], c[1])));
            if (p == null) return 0L;
            Geometries.points(part).add(new double[] {p.d("X", 0), p.d("Y", 0), Double.NaN});
        }
        Geometries.parts(g).add(part.h);
        return g;
    }

    private static Object screenToLocation(Dispatcher.Obj view, double sx, double sy) {
        double[] s = state(view);
        if (s == null || width(view) == 0 || height(view) == 0) return 0L;
        double r = resolution(view, s[2]), th = Math.toRadians(s[3]);
        double dx = (sx - width(view) / 2.0) * r, dy = (height(view) / 2.0 - sy) * r;
        double x = s[0] + dx * Math.cos(th) - dy * Math.sin(th), y = s[1] + dx * Math.sin(th) + dy * Math.cos(th);
        return Geometries.point(x, y, Double.NaN, Double.NaN, spatialReference(view));
    }

    /**
     * The overlay's graphics whose point lies within tolerance (dp) of the screen point, nearest
     * first, at most max: a finished task with the identify result.
     */
    private static Object identify(Dispatcher.Obj view, long overlay, double[] xy, double tolerance, int max) {
        Dispatcher.Obj o = Dispatcher.obj(overlay);
        Dispatcher.Obj hits = near(view, o == null ? null : Containers.items(Dispatcher.obj(o.ref("Graphics"))), "GRAPHIC", xy, tolerance, max);
        Dispatcher.Obj result = Dispatcher.create("CoreIdentifyGraphicsOverlayResult").set("Graphics", hits.h).set("GraphicsOverlay", overlay);
        return Loading.completed(Containers.element(Enums.elementType("IDENTIFYGRAPHICSOVERLAYRESULT"), result.h).h, 0);
    }

    /**
     * The visible layers of the list that have something within tolerance (dp) of the screen point,
     * as identify results: a group layer's are its members' results (its sublayer results), a
     * feature layer's the point features of its service table there ({@link FeatureServices}),
     * nearest first, at most max a layer. A layer's table loads when the layer is identified.
     */
    private static Dispatcher.Obj identifyLayers(Dispatcher.Obj view, Dispatcher.Obj layers, double[] xy, double tolerance, int max) {
        int type = Enums.elementType("IDENTIFYLAYERRESULT");
        Dispatcher.Obj results = Containers.list("CoreArray", type);
        for (long e : layers == null ? java.util.List.<Long>of() : Containers.newItems(Containers.items(layers))) {
            Dispatcher.Obj el = Dispatcher.obj(e);
            long h = el != null && el.get("$v") instanceof Long ? (Long) el.get("$v") : e;
            Dispatcher.Obj layer = Dispatcher.obj(h);
            if (layer == null || Boolean.FALSE.equals(layer.get("IsVisible"))) continue;
            Dispatcher.Obj members = identifyLayers(view, Dispatcher.obj(layer.ref("Layers")), xy, tolerance, max);
            Dispatcher.Obj hits = near(view, FeatureServices.layerFeatures(layer), "FEATURE", xy, tolerance, max);
            if (Containers.items(members).isEmpty() && Containers.items(hits).isEmpty()) continue;
            Dispatcher.Obj result = Dispatcher.create("CoreIdentifyLayerResult").set("GeoElements", hits.h).set("SublayerResults", members.h)
                    .set("LayerContent", Containers.element(Enums.elementType("LAYER"), h).h);
            Containers.items(results).add(Containers.element(type, result.h).h);
        }
        return results;
    }

    /** Of these graphics or features (or their elements), those whose point lies within tolerance (dp) of the screen point, nearest first, at most max. */
    private static Dispatcher.Obj near(Dispatcher.Obj view, java.util.List<Long> objects, String elementType, double[] xy, double tolerance, int max) {
        int type = Enums.elementType(elementType);
        Dispatcher.Obj hits = Containers.list("CoreArray", type);
        java.util.List<double[]> found = new java.util.ArrayList<>();
        if (objects != null) {
            for (long e : Containers.newItems(objects)) {
                Dispatcher.Obj el = Dispatcher.obj(e);
                long g = el != null && el.get("$v") instanceof Long ? (Long) el.get("$v") : e;
                Dispatcher.Obj object = Dispatcher.obj(g);
                Dispatcher.Obj geometry = object == null ? null : Dispatcher.obj(object.ref("Geometry"));
                // Only graphics and features with a point geometry (one that has an X) can be hit
                // here. The engine's identify also returns lines and polygons under the screen
                // point.
                if (geometry == null || geometry.get("X") == null) continue;
                double[] s = locationToScreen(view, geometry.h);
                double d = Math.hypot(s[0] - xy[0], s[1] - xy[1]);
                if (d <= tolerance * density(view)) found.add(new double[] {d, g});
            }
        }
        found.sort((p, q) -> Double.compare(p[0], q[0]));
        for (int i = 0; i < found.size() && i < max; i++) Containers.items(hits).add(Containers.element(type, (long) found.get(i)[1]).h);
        return hits;
    }

    private static double[] locationToScreen(Dispatcher.Obj view, long point) {
        double[] s = state(view);
        Dispatcher.Obj p = Dispatcher.obj(point);
        long sr = spatialReference(view);
        if (p != null && sr != 0 && p.ref("SpatialReference") != 0 && Geometries.wkid(p.ref("SpatialReference")) != Geometries.wkid(sr)) {
            p = Dispatcher.obj(Geometries.project(point, sr));
        }
        if (s == null || p == null || width(view) == 0 || height(view) == 0) return new double[] {Double.NaN, Double.NaN};
        double r = resolution(view, s[2]), th = Math.toRadians(s[3]);
        double dx = p.d("X", Double.NaN) - s[0], dy = p.d("Y", Double.NaN) - s[1];
        double ux = (dx * Math.cos(th) + dy * Math.sin(th)) / r, uy = (-dx * Math.sin(th) + dy * Math.cos(th)) / r;
        return new double[] {width(view) / 2.0 + ux, height(view) / 2.0 - uy};
    }
}
