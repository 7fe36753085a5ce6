/*
 * Answers native calls for spatial references, points, envelopes, multipart geometries and their
 * builders, parts and point collections. call routes each one to a handler chosen by the native
 * type name or by what the target object holds. Geometries keep their coordinates in the object's
 * property map, and their parts as lists of handles to {x, y, z} arrays. Projection covers three
 * references, and length, distance and containment are computed in simplified planar or spherical
 * form.
 */
package stubs.runtimecore;

import static stubs.runtimecore.Dispatcher.NONE;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): spatial references,
 * points, envelopes, polylines, polygons and multipoints (with their builders and parts), their
 * extents and JSON, and projection between WGS84, Web Mercator and HK1980 Grid
 * ({@link Projection}). A geometry keeps its coordinates and the handle of its spatial reference.
 */
final class Geometries {
    private Geometries() {}

    static final double NAN = Double.NaN;

    // --- spatial references

    static Dispatcher.Obj sr(int wkid) {
        int w = wkid == 102100 || wkid == 900913 ? 3857 : wkid == 102140 ? 2326 : wkid;
        return Dispatcher.create("CoreSpatialReference").set("WKID", w);
    }

    static int wkid(long srHandle) {
        Dispatcher.Obj s = Dispatcher.obj(srHandle);
        return s == null || !(s.get("WKID") instanceof Integer) ? 0 : (Integer) s.get("WKID");
    }

    private static boolean geographic(int wkid) {
        return wkid == 4326 || wkid == 4611 || (wkid >= 4000 && wkid < 5000);
    }

    private static String wkt(int wkid) {
        switch (wkid) {
            case 4326: return "GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]]";
            case 3857: return "PROJCS[\"WGS_1984_Web_Mercator_Auxiliary_Sphere\",GEOGCS[\"GCS_WGS_1984\",DATUM[\"D_WGS_1984\",SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Mercator_Auxiliary_Sphere\"],PARAMETER[\"False_Easting\",0.0],PARAMETER[\"False_Northing\",0.0],PARAMETER[\"Central_Meridian\",0.0],PARAMETER[\"Standard_Parallel_1\",0.0],PARAMETER[\"Auxiliary_Sphere_Type\",0.0],UNIT[\"Meter\",1.0]]";
            case 2326: return "PROJCS[\"Hong_Kong_1980_Grid\",GEOGCS[\"GCS_Hong_Kong_1980\",DATUM[\"D_Hong_Kong_1980\",SPHEROID[\"International_1924\",6378388.0,297.0]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"False_Easting\",836694.05],PARAMETER[\"False_Northing\",819069.8],PARAMETER[\"Central_Meridian\",114.1785555555556],PARAMETER[\"Scale_Factor\",1.0],PARAMETER[\"Latitude_Of_Origin\",22.31213333333334],UNIT[\"Meter\",1.0]]";
            // Only these three WKIDs have text here and any other gives no text, whereas the real
            // engine returns the well-known text of every reference it knows.
            default: return "";
        }
    }

    private static Object spatialReference(String n, Dispatcher.Obj t, Object[] a) {
        switch (n) {
            case "Create":
                return sr((Integer) a[0]);
            case "CreateVerticalWKID":
                return sr((Integer) a[0]).set("VerticalWKID", a[1]);
            case "WGS84":
                return sr(4326);
            case "WebMercator":
                return sr(3857);
            case "CreateFromWKText": {
                String w = Dispatcher.str(a[0]);
                int id = w == null ? 0 : w.contains("Hong_Kong_1980_Grid") ? 2326 : w.contains("Web_Mercator") ? 3857
                        : w.startsWith("GEOGCS") && w.contains("WGS_1984") ? 4326 : 0;
                return sr(id).set("WKText", w);
            }
            case "FromJSON":
                try {
                    return sr(wkid(JsonParser.parseString(Dispatcher.str(a[0])).getAsJsonObject()));
                } catch (RuntimeException e) {
                    return 0L;
                }
            default:
                break;
        }
        if (t == null) return NONE;
        int w = wkid(t.h);
        switch (n) {
            case "GetWKID":
                return w;
            case "GetWKText":
                return t.get("WKText") != null ? t.get("WKText") : wkt(w);
            case "GetIsGeographic":
                return geographic(w);
            case "GetIsProjected":
                return w != 0 && !geographic(w);
            case "GetIsPannable":
                return w == 3857 || w == 4326;
            case "GetHasVertical":
                return t.get("VerticalWKID") != null;
            case "GetHash":
                return (long) w;
            case "Equals":
                // Equality here is by WKID alone, so two references built from the same custom
                // well-known text (WKID 0) are never equal, unlike the real engine, which compares
                // the definitions themselves.
                return w != 0 && w == wkid((Long) a[1]);
            case "ToJSON":
                return w == 3857 ? "{\"wkid\":102100,\"latestWkid\":3857}" : "{\"wkid\":" + w + "}";
            case "GetUnit":
                return geographic(w) ? Dispatcher.create("CoreAngularUnit").set("WKID", 9102).set("Name", "Degree")
                        : Dispatcher.create("CoreLinearUnit").set("WKID", 9001).set("Name", "Meter");
            case "GetBaseGeographic":
                return w == 2326 ? sr(4611) : w == 0 ? 0L : sr(4326);
            case "GetTolerance":
                return geographic(w) ? 8.983152841195215E-9 : 0.001;
            case "GetResolution":
                return geographic(w) ? 8.983152841195215E-10 : 0.0001;
            default:
                return NONE;
        }
    }

    // --- geometries

    static Dispatcher.Obj point(double x, double y, double z, double m, long sr) {
        return Dispatcher.create("CorePoint").set("X", x).set("Y", y).set("Z", z).set("M", m).set("SpatialReference", sr == 0 ? null : sr);
    }

    static Dispatcher.Obj envelope(double x0, double y0, double x1, double y1, long sr) {
        return Dispatcher.create("CoreEnvelope").set("XMin", Math.min(x0, x1)).set("YMin", Math.min(y0, y1))
                .set("XMax", Math.max(x0, x1)).set("YMax", Math.max(y0, y1)).set("SpatialReference", sr == 0 ? null : sr);
    }

    private static Object pointCall(String n, Dispatcher.Obj t, Object[] a) {
        if (n.startsWith("CreateWith")) {
            String s = n.substring(10);
            long sr = s.endsWith("SpatialReference") ? (Long) a[a.length - 1] : 0;
            double x = (Double) a[0], y = (Double) a[1];
            switch (s.replace("SpatialReference", "")) {
                case "XY": return point(x, y, NAN, NAN, sr);
                case "XYZ": return point(x, y, (Double) a[2], NAN, sr);
                case "M": return point(x, y, NAN, (Double) a[2], sr);
                case "ZM": return point(x, y, (Double) a[2], (Double) a[3], sr);
                default: return NONE;
            }
        }
        if (t == null) return NONE;
        switch (n) {
            case "GetX": return t.d("X", NAN);
            case "GetY": return t.d("Y", NAN);
            case "GetZ": return t.d("Z", NAN);
            case "GetM": return t.d("M", NAN);
            default: return NONE;
        }
    }

    private static Object envelopeCall(String n, Dispatcher.Obj t, Object[] a) {
        switch (n) {
            case "CreateWithPoints": {
                Dispatcher.Obj p = Dispatcher.obj((Long) a[0]), q = Dispatcher.obj((Long) a[1]);
                if (p == null || q == null) return 0L;
                return envelope(p.d("X", NAN), p.d("Y", NAN), q.d("X", NAN), q.d("Y", NAN), p.ref("SpatialReference"));
            }
            case "CreateWithCenterPoint":
            case "CreateWithCenterPointAndDepth": {
                Dispatcher.Obj c = Dispatcher.obj((Long) a[0]);
                if (c == null) return 0L;
                double w = (Double) a[1] / 2, hh = (Double) a[2] / 2, x = c.d("X", NAN), y = c.d("Y", NAN);
                return envelope(x - w, y - hh, x + w, y + hh, c.ref("SpatialReference"));
            }
            case "CreateWithXY":
            case "CreateWithXYSpatialReference":
                return envelope((Double) a[0], (Double) a[1], (Double) a[2], (Double) a[3], a.length > 4 ? (Long) a[4] : 0);
            case "CreateWithXYZ":
            case "CreateWithXYZSpatialReference":
                return envelope((Double) a[0], (Double) a[1], (Double) a[3], (Double) a[4], a.length > 6 ? (Long) a[6] : 0)
                        .set("ZMin", a[2]).set("ZMax", a[5]);
            case "CreateWithM":
            case "CreateWithMSpatialReference":
                return envelope((Double) a[0], (Double) a[1], (Double) a[3], (Double) a[4], a.length > 6 ? (Long) a[6] : 0)
                        .set("MMin", a[2]).set("MMax", a[5]);
            case "CreateWithZM":
            case "CreateWithZMSpatialReference":
                return envelope((Double) a[0], (Double) a[1], (Double) a[4], (Double) a[5], a.length > 8 ? (Long) a[8] : 0)
                        .set("ZMin", a[2]).set("MMin", a[3]).set("ZMax", a[6]).set("MMax", a[7]);
            default:
                break;
        }
        if (t == null) return NONE;
        switch (n) {
            case "GetWidth": return t.d("XMax", NAN) - t.d("XMin", NAN);
            case "GetHeight": return t.d("YMax", NAN) - t.d("YMin", NAN);
            case "GetDepth": return t.d("ZMax", NAN) - t.d("ZMin", NAN);
            case "GetCenter":
                return point((t.d("XMin", NAN) + t.d("XMax", NAN)) / 2, (t.d("YMin", NAN) + t.d("YMax", NAN)) / 2, NAN, NAN, t.ref("SpatialReference"));
            default:
                if (n.startsWith("Get") && n.matches("Get[XYZM](Min|Max)")) return t.d(n.substring(3), NAN);
                return NONE;
        }
    }

    /** Parts of a multipart geometry or builder: part handles, each part a list of {x, y, z}. */
    @SuppressWarnings("unchecked")
    static List<Long> parts(Dispatcher.Obj g) {
        Object p = g.get("$parts");
        if (p == null) {
            p = Dispatcher.<Long>synced();
            g.set("$parts", p);
        }
        return (List<Long>) p;
    }

    @SuppressWarnings("unchecked")
    static List<double[]> points(Dispatcher.Obj part) {
        Object p = part.get("$pts");
        if (p == null) {
            p = Dispatcher.<double[]>synced();
            part.set("$pts", p);
        }
        return (List<double[]>) p;
    }

    static Dispatcher.Obj part(long sr) {
        Dispatcher.Obj p = Dispatcher.create("CoreMutablePart").set("SpatialReference", sr == 0 ? null : sr);
        points(p);
        return p;
    }

    private static List<double[]> lastPart(Dispatcher.Obj g) {
        List<Long> ps = parts(g);
        if (ps.isEmpty()) ps.add(part(g.ref("SpatialReference")).h);
        return points(Dispatcher.obj(ps.get(ps.size() - 1)));
    }

    private static double[] xyz(Object pointHandle) {
        Dispatcher.Obj p = Dispatcher.obj((Long) pointHandle);
        return p == null ? new double[] {NAN, NAN, NAN} : new double[] {p.d("X", NAN), p.d("Y", NAN), p.d("Z", NAN)};
    }

    /** A deep copy of a multipart's parts as a new geometry of the given type. */
    static Dispatcher.Obj multipart(String type, Dispatcher.Obj from, long sr) {
        Dispatcher.Obj g = Dispatcher.create(type).set("SpatialReference", sr == 0 ? null : sr);
        for (long ph : Containers.newItems(parts(from))) {
            Dispatcher.Obj np = part(sr);
            for (double[] c : Containers.newItems(points(Dispatcher.obj(ph)))) points(np).add(c.clone());
            parts(g).add(np.h);
        }
        return g;
    }

    private static boolean multipartType(String type) {
        return type.equals("CorePolyline") || type.equals("CorePolygon") || type.equals("CoreMultipoint");
    }

    private static Object partCall(String n, Dispatcher.Obj t, Object[] a) {
        List<double[]> pts = points(t);
        synchronized (pts) {
            switch (n) {
                case "AddPoint": pts.add(xyz(a[1])); return (long) pts.size() - 1;
                case "AddPointXY": pts.add(new double[] {(Double) a[1], (Double) a[2], NAN}); return (long) pts.size() - 1;
                case "AddPointXYZ": pts.add(new double[] {(Double) a[1], (Double) a[2], (Double) a[3]}); return (long) pts.size() - 1;
                case "InsertPoint": pts.add((int) (long) (Long) a[1], xyz(a[2])); return null;
                case "InsertPointXY": pts.add((int) (long) (Long) a[1], new double[] {(Double) a[2], (Double) a[3], NAN}); return null;
                case "InsertPointXYZ": pts.add((int) (long) (Long) a[1], new double[] {(Double) a[2], (Double) a[3], (Double) a[4]}); return null;
                case "SetPoint": pts.set((int) (long) (Long) a[1], xyz(a[2])); return null;
                case "RemovePoint": pts.remove((int) (long) (Long) a[1]); return null;
                case "RemoveAll": pts.clear(); return null;
                case "GetPointCount":
                case "GetSize": return (long) pts.size();
                case "IndexOf": {
                    double[] c = xyz(a[1]);
                    for (int i = 0; i < pts.size(); i++) if (pts.get(i)[0] == c[0] && pts.get(i)[1] == c[1]) return (long) i;
                    return -1L;
                }
                case "GetSegmentCount": return (long) Math.max(0, pts.size() - 1);
                case "GetIsEmpty": return pts.isEmpty();
                case "GetHasCurves": return false;
                case "GetPoint": return pointAt(t, pts, (int) (long) (Long) a[1]);
                case "GetStartPoint": return pts.isEmpty() ? 0L : pointAt(t, pts, 0);
                case "GetEndPoint": return pts.isEmpty() ? 0L : pointAt(t, pts, pts.size() - 1);
                default: return NONE;
            }
        }
    }

    private static Dispatcher.Obj pointAt(Dispatcher.Obj part, List<double[]> pts, int i) {
        double[] c = pts.get(i);
        return point(c[0], c[1], c[2], NAN, part.ref("SpatialReference"));
    }

    private static Object builderCall(String n, Dispatcher.Obj t, Object[] a) {
        String made = t.type.replace("Builder", "");
        if (made.equals("CoreEnvelope")) {
            Object r = envelopeBuilderCall(n, t, a);
            if (r != NONE) return r;
        }
        switch (n) {
            case "AddPoint":
                if (made.equals("CorePoint")) return NONE;
                lastPart(t).add(xyz(a[1]));
                return (long) lastPart(t).size() - 1;
            case "AddPointXY":
                lastPart(t).add(new double[] {(Double) a[1], (Double) a[2], NAN});
                return (long) lastPart(t).size() - 1;
            case "AddPointXYZ":
                lastPart(t).add(new double[] {(Double) a[1], (Double) a[2], (Double) a[3]});
                return (long) lastPart(t).size() - 1;
            case "SetXY":
                if (!made.equals("CorePoint")) return NONE;
                t.set("X", a[1]).set("Y", a[2]);
                return null;
            case "OffsetBy":
                if (made.equals("CorePoint")) t.set("X", t.d("X", NAN) + (Double) a[1]).set("Y", t.d("Y", NAN) + (Double) a[2]);
                return null;
            case "GetParts":
                return Dispatcher.create("CoreMutablePartCollection").set("$list", parts(t)).set("SpatialReference", t.get("SpatialReference"));
            case "ToGeometry":
                if (made.equals("CorePoint") || made.equals("CoreEnvelope")) return Dispatcher.copyAs(t, made);
                return multipart(made, t, t.ref("SpatialReference"));
            case "ReplaceGeometry":
            case "SetGeometry": {
                Dispatcher.Obj g = Dispatcher.obj((Long) a[1]);
                if (g != null && multipartType(g.type)) t.set("$parts", parts(multipart(made, g, g.ref("SpatialReference"))));
                else if (g != null) t.p.putAll(g.p);
                return null;
            }
            case "GetIsEmpty":
                return isEmpty(t);
            case "GetExtent":
                return extent(t);
            case "GetPoints":
                return pointCollection(t);
            default:
                return NONE;
        }
    }

    private static Object envelopeBuilderCall(String n, Dispatcher.Obj t, Object[] a) {
        double x0 = t.d("XMin", NAN), y0 = t.d("YMin", NAN), x1 = t.d("XMax", NAN), y1 = t.d("YMax", NAN);
        switch (n) {
            case "SetXY":
                t.set("XMin", Math.min((Double) a[1], (Double) a[3])).set("YMin", Math.min((Double) a[2], (Double) a[4]))
                        .set("XMax", Math.max((Double) a[1], (Double) a[3])).set("YMax", Math.max((Double) a[2], (Double) a[4]));
                return null;
            case "Expand": {
                double f = (Double) a[1], cx = (x0 + x1) / 2, cy = (y0 + y1) / 2, w = (x1 - x0) * f / 2, h = (y1 - y0) * f / 2;
                t.set("XMin", cx - w).set("YMin", cy - h).set("XMax", cx + w).set("YMax", cy + h);
                return null;
            }
            case "OffsetBy":
                t.set("XMin", x0 + (Double) a[1]).set("XMax", x1 + (Double) a[1]).set("YMin", y0 + (Double) a[2]).set("YMax", y1 + (Double) a[2]);
                return null;
            case "CenterAt": {
                double[] c = xyz(a[1]);
                double w = (x1 - x0) / 2, h = (y1 - y0) / 2;
                t.set("XMin", c[0] - w).set("YMin", c[1] - h).set("XMax", c[0] + w).set("YMax", c[1] + h);
                return null;
            }
            case "UnionWithPoint":
            case "UnionWithEnvelope": {
                Dispatcher.Obj o = Dispatcher.obj((Long) a[1]);
                if (o == null) return null;
                Dispatcher.Obj e = extent(o);
                boolean empty = Double.isNaN(x0);
                t.set("XMin", empty ? e.d("XMin", NAN) : Math.min(x0, e.d("XMin", NAN))).set("YMin", empty ? e.d("YMin", NAN) : Math.min(y0, e.d("YMin", NAN)))
                        .set("XMax", empty ? e.d("XMax", NAN) : Math.max(x1, e.d("XMax", NAN))).set("YMax", empty ? e.d("YMax", NAN) : Math.max(y1, e.d("YMax", NAN)));
                return null;
            }
            default:
                return envelopeCall(n, t, a);
        }
    }

    /** A builder of the type that builds this kind of geometry. */
    private static Dispatcher.Obj builderFor(String geometryType, Dispatcher.Obj from, long sr) {
        String type = geometryType + "Builder";
        if (from == null) return Dispatcher.create(type).set("SpatialReference", sr == 0 ? null : sr);
        if (multipartType(from.type)) return multipart(type, from, from.ref("SpatialReference"));
        return Dispatcher.copyAs(from, type);
    }

    /** The points of a multipoint (or its builder): its single part, seen as a point collection. */
    private static Dispatcher.Obj pointCollection(Dispatcher.Obj g) {
        lastPart(g);
        Dispatcher.Obj part = Dispatcher.obj(parts(g).get(0));
        return Dispatcher.create("CoreMutablePointCollection").set("$pts", points(part)).set("SpatialReference", g.get("SpatialReference"));
    }

    private static boolean isEmpty(Dispatcher.Obj g) {
        if (g.get("X") != null) return Double.isNaN(g.d("X", NAN));
        if (g.get("XMin") != null) return Double.isNaN(g.d("XMin", NAN));
        for (long p : Containers.newItems(parts(g))) if (!points(Dispatcher.obj(p)).isEmpty()) return false;
        return true;
    }

    /** The length in metres of a WGS84 polyline, part by part, along great circles (mean earth radius). */
    private static double lengthGeodetic(long h) {
        Dispatcher.Obj g = Dispatcher.obj(h);
        if (g == null || g.get("X") != null || g.get("XMin") != null) return 0.0;
        double sum = 0;
        for (long p : Containers.newItems(parts(g))) {
            List<double[]> pts = Containers.newItems(points(Dispatcher.obj(p)));
            for (int i = 1; i < pts.size(); i++) sum += greatCircle(pts.get(i - 1), pts.get(i));
        }
        return sum;
    }

    /** The great-circle distance in metres between two WGS84 {x, y} (mean earth radius). */
    private static double greatCircle(double[] p1, double[] p2) {
        double la1 = Math.toRadians(p1[1]), la2 = Math.toRadians(p2[1]);
        double dla = la2 - la1, dlo = Math.toRadians(p2[0] - p1[0]);
        double q = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(q)));
    }

    /**
     * GeometryEngine.distanceGeodetic between two WGS84 points: the great-circle distance in metres
     * (the unit asked is kept on the result but not converted; azimuths are not computed).
     */
    private static Object distanceGeodetic(Object[] a) {
        Dispatcher.Obj g1 = Dispatcher.obj((Long) a[0]), g2 = Dispatcher.obj((Long) a[1]);
        if (g1 == null || g2 == null || g1.get("X") == null || g2.get("X") == null) return 0L;
        double d = greatCircle(new double[] {g1.d("X", NAN), g1.d("Y", NAN)}, new double[] {g2.d("X", NAN), g2.d("Y", NAN)});
        return Dispatcher.create("CoreGeodeticDistanceResult").set("Distance", d).set("DistanceUnit", a[2]).set("AzimuthUnit", a[3]);
    }

    /** The planar length of a polyline in the units of its spatial reference, part by part. */
    private static double length(long h) {
        Dispatcher.Obj g = Dispatcher.obj(h);
        if (g == null || g.get("X") != null || g.get("XMin") != null) return 0.0;
        double sum = 0;
        for (long p : Containers.newItems(parts(g))) {
            List<double[]> pts = Containers.newItems(points(Dispatcher.obj(p)));
            for (int i = 1; i < pts.size(); i++) sum += Math.hypot(pts.get(i)[0] - pts.get(i - 1)[0], pts.get(i)[1] - pts.get(i - 1)[1]);
        }
        return sum;
    }

    /** Whether an envelope or polygon holds every vertex of the other geometry (taken into its spatial reference). */
    private static boolean contains(long outer, long inner) {
        Dispatcher.Obj g = Dispatcher.obj(outer), h = Dispatcher.obj(inner);
        if (!isGeometry(g) || !isGeometry(h) || isEmpty(g) || isEmpty(h)) return false;
        if (wkid(g.ref("SpatialReference")) != wkid(h.ref("SpatialReference"))) h = Dispatcher.obj(project(inner, g.ref("SpatialReference")));
        if (h == null) return false;
        for (double[] c : coordinates(h)) {
            if (g.type.equals("CoreEnvelope")) {
                if (c[0] < g.d("XMin", NAN) || c[0] > g.d("XMax", NAN) || c[1] < g.d("YMin", NAN) || c[1] > g.d("YMax", NAN)) return false;
            } else if (g.type.equals("CorePolygon")) {
                // even-odd rule over all rings
                boolean in = false;
                for (long p : Containers.newItems(parts(g))) {
                    List<double[]> r = Containers.newItems(points(Dispatcher.obj(p)));
                    for (int i = 0, j = r.size() - 1; i < r.size(); j = i++) {
                        if ((r.get(i)[1] > c[1]) != (r.get(j)[1] > c[1])
                                && c[0] < (r.get(j)[0] - r.get(i)[0]) * (c[1] - r.get(i)[1]) / (r.get(j)[1] - r.get(i)[1]) + r.get(i)[0]) in = !in;
                    }
                }
                if (!in) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /** The planar distance between two points (the nearby search's facilities); NaN for other geometries. */
    private static double distance(long h1, long h2) {
        Dispatcher.Obj g1 = Dispatcher.obj(h1), g2 = Dispatcher.obj(h2);
        if (g1 == null || g2 == null || g1.get("X") == null || g2.get("X") == null) return NAN;
        return Math.hypot(g1.d("X", NAN) - g2.d("X", NAN), g1.d("Y", NAN) - g2.d("Y", NAN));
    }

    /** Every {x, y} of a geometry. */
    private static List<double[]> coordinates(Dispatcher.Obj g) {
        List<double[]> out = new ArrayList<>();
        if (g.get("X") != null) out.add(new double[] {g.d("X", NAN), g.d("Y", NAN)});
        else if (g.get("XMin") != null) {
            out.add(new double[] {g.d("XMin", NAN), g.d("YMin", NAN)});
            out.add(new double[] {g.d("XMax", NAN), g.d("YMax", NAN)});
        } else {
            for (long p : Containers.newItems(parts(g))) out.addAll(Containers.newItems(points(Dispatcher.obj(p))));
        }
        return out;
    }

    static Dispatcher.Obj extent(Dispatcher.Obj g) {
        double x0 = Double.POSITIVE_INFINITY, y0 = x0, x1 = Double.NEGATIVE_INFINITY, y1 = x1;
        for (double[] c : coordinates(g)) {
            x0 = Math.min(x0, c[0]);
            y0 = Math.min(y0, c[1]);
            x1 = Math.max(x1, c[0]);
            y1 = Math.max(y1, c[1]);
        }
        if (x0 > x1) return envelope(NAN, NAN, NAN, NAN, g.ref("SpatialReference"));
        return envelope(x0, y0, x1, y1, g.ref("SpatialReference"));
    }

    private static boolean isGeometry(Dispatcher.Obj t) {
        return t != null && (t.type.equals("CorePoint") || t.type.equals("CoreEnvelope") || multipartType(t.type));
    }

    /** Natives every geometry answers, whichever wrapper declares them. */
    private static Object geometryCall(String n, Dispatcher.Obj t, Object[] a) {
        switch (n) {
            case "GetSpatialReference": return t.ref("SpatialReference");
            case "GetExtent": return t.type.equals("CoreEnvelope") ? Dispatcher.copy(t) : extent(t);
            case "GetIsEmpty": return isEmpty(t);
            case "GetHasZ": return t.get("X") != null ? !Double.isNaN(t.d("Z", NAN)) : t.get("ZMin") != null;
            case "GetHasM": return t.get("X") != null ? !Double.isNaN(t.d("M", NAN)) : t.get("MMin") != null;
            case "GetHasCurves": return false;
            case "GetDimension":
                return Enums.value("CoreGeometryDimension", t.type.equals("CorePoint") || t.type.equals("CoreMultipoint") ? "POINT"
                        : t.type.equals("CorePolyline") ? "CURVE" : "AREA", 0);
            case "Equals": {
                Dispatcher.Obj o = Dispatcher.obj((Long) a[1]);
                return o != null && o.type.equals(t.type) && wkid(t.ref("SpatialReference")) == wkid(o.ref("SpatialReference"))
                        && toJson(t).equals(toJson(o));
            }
            case "ToJSON": return toJson(t);
            case "GetPoints":
                return pointCollection(t);
            case "GetParts":
                return Dispatcher.create("CorePartCollection").set("$list", parts(t)).set("SpatialReference", t.get("SpatialReference"));
            case "ToPolyline": return multipart("CorePolyline", t, t.ref("SpatialReference"));
            default: return NONE;
        }
    }

    private static int wkid(JsonObject s) {
        JsonPrimitive w = s.getAsJsonPrimitive(s.has("latestWkid") ? "latestWkid" : "wkid");
        return w == null ? 0 : w.getAsInt();
    }

    static String toJson(Dispatcher.Obj g) {
        JsonObject j = new JsonObject();
        if (g.get("X") != null) {
            j.addProperty("x", g.d("X", NAN));
            j.addProperty("y", g.d("Y", NAN));
            // Z is written for points only and M never; the real engine writes the hasZ and hasM
            // flags and the extra ordinates for every geometry type.
            if (!Double.isNaN(g.d("Z", NAN))) j.addProperty("z", g.d("Z", NAN));
        } else if (g.get("XMin") != null) {
            for (String k : new String[] {"XMin", "YMin", "XMax", "YMax"}) j.addProperty(k.toLowerCase(java.util.Locale.ROOT), g.d(k, NAN));
        } else {
            JsonArray paths = new JsonArray();
            for (long p : Containers.newItems(parts(g))) {
                JsonArray path = new JsonArray();
                for (double[] c : Containers.newItems(points(Dispatcher.obj(p)))) {
                    JsonArray xy = new JsonArray();
                    xy.add(c[0]);
                    xy.add(c[1]);
                    path.add(xy);
                }
                if (g.type.equals("CoreMultipoint")) paths.addAll(path);
                else paths.add(path);
            }
            j.add(g.type.equals("CorePolygon") ? "rings" : g.type.equals("CoreMultipoint") ? "points" : "paths", paths);
        }
        int w = wkid(g.ref("SpatialReference"));
        if (w != 0) {
            JsonObject s = new JsonObject();
            s.addProperty("wkid", w);
            j.add("spatialReference", s);
        }
        return j.toString();
    }

    static long fromJson(String json) {
        try {
            return fromJson(JsonParser.parseString(json).getAsJsonObject());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static long fromJson(JsonObject j) {
        JsonObject s = j.getAsJsonObject("spatialReference");
        long sr = s == null ? 0 : sr(wkid(s)).h;
        if (j.has("x")) return point(j.get("x").getAsDouble(), j.get("y").getAsDouble(), j.has("z") ? j.get("z").getAsDouble() : NAN, NAN, sr).h;
        if (j.has("xmin")) {
            return envelope(j.get("xmin").getAsDouble(), j.get("ymin").getAsDouble(), j.get("xmax").getAsDouble(), j.get("ymax").getAsDouble(), sr).h;
        }
        String key = j.has("rings") ? "rings" : j.has("paths") ? "paths" : j.has("points") ? "points" : null;
        if (key == null) return 0;
        Dispatcher.Obj g = Dispatcher.create(key.equals("rings") ? "CorePolygon" : key.equals("paths") ? "CorePolyline" : "CoreMultipoint")
                .set("SpatialReference", sr == 0 ? null : sr);
        JsonArray arr = j.getAsJsonArray(key);
        for (int i = 0; i < arr.size(); i++) {
            JsonArray path = arr.get(i).getAsJsonArray();
            if (key.equals("points")) {
                JsonArray one = new JsonArray();
                one.add(path);
                path = one;
            }
            Dispatcher.Obj p = part(sr);
            for (int k = 0; k < path.size(); k++) {
                JsonArray c = path.get(k).getAsJsonArray();
                // Any third ordinate in the JSON coordinates is dropped here, so polylines,
                // polygons and multipoints read back without Z, unlike the real engine.
                points(p).add(new double[] {c.get(0).getAsDouble(), c.get(1).getAsDouble(), NAN});
            }
            parts(g).add(p.h);
        }
        return g.h;
    }

    // --- projection

    /** The geometry in another spatial reference, or 0 when the stand-in can't project between them. */
    static long project(long geometry, long toSr) {
        Dispatcher.Obj g = Dispatcher.obj(geometry);
        if (g == null || !isGeometry(g)) return 0;
        int from = wkid(g.ref("SpatialReference")), to = wkid(toSr);
        if (from == 0 || Projection.project(0, 0, from, to) == null) return 0;
        if (g.type.equals("CorePoint")) {
            double[] c = Projection.project(g.d("X", NAN), g.d("Y", NAN), from, to);
            return point(c[0], c[1], g.d("Z", NAN), g.d("M", NAN), toSr).h;
        }
        if (g.type.equals("CoreEnvelope")) {
            // the edges, densified, so the projected box holds the whole envelope
            double x0 = Double.POSITIVE_INFINITY, y0 = x0, x1 = Double.NEGATIVE_INFINITY, y1 = x1;
            for (int i = 0; i <= 16; i++) {
                for (int k = 0; k <= 16; k += (i == 0 || i == 16) ? 1 : 16) {
                    double x = g.d("XMin", NAN) + (g.d("XMax", NAN) - g.d("XMin", NAN)) * i / 16;
                    double y = g.d("YMin", NAN) + (g.d("YMax", NAN) - g.d("YMin", NAN)) * k / 16;
                    double[] c = Projection.project(x, y, from, to);
                    x0 = Math.min(x0, c[0]);
                    y0 = Math.min(y0, c[1]);
                    x1 = Math.max(x1, c[0]);
                    y1 = Math.max(y1, c[1]);
                }
            }
            return envelope(x0, y0, x1, y1, toSr).h;
        }
        Dispatcher.Obj out = multipart(g.type, g, toSr);
        for (long p : Containers.newItems(parts(out))) {
            for (double[] c : Containers.newItems(points(Dispatcher.obj(p)))) {
                double[] q = Projection.project(c[0], c[1], from, to);
                c[0] = q[0];
                c[1] = q[1];
            }
        }
        return out.h;
    }

    static Object call(Class<?> owner, String o, String n, Dispatcher.Obj t, Object[] a) {
        switch (o) {
            case "CoreSpatialReference":
                return spatialReference(n, t, a);
            case "CorePoint": {
                Object r = pointCall(n, t, a);
                if (r != NONE) return r;
                break;
            }
            case "CoreEnvelope": {
                Object r = envelopeCall(n, t, a);
                if (r != NONE) return r;
                break;
            }
            case "CoreGeometryEngine":
                // Any transformation argument of the Project variants is ignored here, whereas the
                // real engine applies the datum transformation it is given.
                if (n.startsWith("Project") && a.length >= 2) return project((Long) a[0], (Long) a[1]);
                // The geometry comes back unchanged in this stub; the real engine folds parts that
                // cross the antimeridian back into the central longitude range.
                if (n.equals("NormalizeCentralMeridian") && a.length == 1) return a[0];
                // Only the geometry argument is read: the unit and curve type that the real engine
                // honours are ignored, so the result is always metres along a sphere.
                if (n.equals("LengthGeodetic") && a.length >= 1) return lengthGeodetic((Long) a[0]);
                if (n.equals("DistanceGeodetic") && a.length >= 4) return distanceGeodetic(a);
                if (n.equals("Length") && a.length == 1) return length((Long) a[0]);
                if (n.equals("Contains") && a.length == 2) return contains((Long) a[0], (Long) a[1]);
                if (n.equals("Within") && a.length == 2) return contains((Long) a[1], (Long) a[0]);
                if (n.equals("Distance") && a.length == 2) return distance((Long) a[0], (Long) a[1]);
                return NONE;
            case "CoreMutablePart":
            case "CoreMutablePointCollection":
                if (n.equals("CreateWithSpatialReference")) return Dispatcher.copyAs(part((Long) a[0]), o);
                break;
            case "CoreMutablePartCollection":
                if (n.equals("CreateWithSpatialReference")) return Dispatcher.create(o).set("$list", Dispatcher.<Long>synced()).set("SpatialReference", a[0]);
                break;
            case "CoreMultipointBuilder":
            case "CorePolylineBuilder":
            case "CorePolygonBuilder":
            case "CorePointBuilder":
            case "CoreEnvelopeBuilder":
                if (n.startsWith("CreateFromCenterPoint")) {
                    Object e = envelopeCall("CreateWithCenterPoint", null, a);
                    return e instanceof Dispatcher.Obj ? Dispatcher.copyAs((Dispatcher.Obj) e, o) : 0L;
                }
                if (n.startsWith("CreateFrom") && !n.endsWith("SpatialReference")) {
                    Dispatcher.Obj g = Dispatcher.obj((Long) a[0]);
                    return g == null ? 0L : builderFor(o.replace("Builder", ""), g, 0);
                }
                break;
            case "CoreGeometryBuilder":
                if (n.equals("CreateFromGeometry")) {
                    Dispatcher.Obj g = Dispatcher.obj((Long) a[0]);
                    return g == null ? 0L : builderFor(g.type, g, 0);
                }
                if (n.equals("CreateFromGeometryTypeAndSpatialReference")) {
                    for (String k : new String[] {"Point", "Envelope", "Polyline", "Polygon", "Multipoint"}) {
                        if (Enums.value("CoreGeometryType", k, -2) == (Integer) a[0]) return builderFor("Core" + k, null, (Long) a[1]);
                    }
                    return 0L;
                }
                break;
            default:
                break;
        }
        if (o.equals("CoreGeometry") && n.startsWith("FromJSON")) {
            Dispatcher.Obj g = Dispatcher.obj(fromJson(Dispatcher.str(a[0])));
            if (g != null && a.length > 1 && g.get("SpatialReference") == null) g.set("SpatialReference", a[1]);
            return g == null ? 0L : g;
        }
        if (t == null) return NONE;
        if (t.get("$pts") != null) return partCall(n, t, a);
        if (t.type.endsWith("Builder") && t.type.startsWith("Core") && !t.type.equals("CoreArrayBuilder")) {
            Object r = builderCall(n, t, a);
            if (r != NONE) return r;
        }
        if (isGeometry(t)) return geometryCall(n, t, a);
        return NONE;
    }
}
