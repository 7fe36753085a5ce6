/*
 * Stand-in: the route service (the app's EmApiService, POST EMAPI/) on the local server. It plans
 * public-transport routes over the small network in data/route-network.json: stops within the
 * request's radii of the origin and destination, each route usable in both directions, journeys
 * of one ride or two rides with a change at a shared stop, ordered by total time (ride plus walk
 * at 80 m/min). getDetailMulti6 answers the stops of each ride of a chosen journey and the walks
 * around them; getWalking3 plans a walk over the footway graph (WalkPlanner). A request whose
 * syscode does not verify, or whose api is not served, gets an errMsg; a request with no journey
 * gets an empty list.
 */
package stubs.server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.LocalServer;

public final class RouteEndpoints implements LocalServer.Endpoints {

    private static final double WALK_METRES_PER_MINUTE = 80;
    private static final int MAX_JOURNEYS = 5;

    @Override
    public void register(LocalServer server) {
        server.route("POST /EMAPI/", r -> answer(JsonParser.parseString(r.bodyText()).getAsJsonObject()));
    }

    static LocalServer.Response answer(JsonObject request) throws Exception {
        String user = request.get("user").getAsString();
        if (!syscodeValid(request.get("syscode").getAsString(), user)) return error("invalid syscode");
        String api = request.get("api").getAsString();
        JsonObject p = request.getAsJsonObject("param");
        if (api.equals("getDetailMulti6")) return LocalServer.Response.json(detail(p).toString());
        if (api.equals("getWalking3")) {
            load();
            JsonObject walk = walkPlanner.plan(p);
            return walk == null ? error("no walking route") : LocalServer.Response.json(walk.toString());
        }
        if (!api.equals("getRouteSearchResult4")) return error("api not served: " + api);
        return LocalServer.Response.json(search(p.get("olat").getAsDouble(), p.get("olng").getAsDouble(), p.get("oradius").getAsDouble(),
                p.get("dlat").getAsDouble(), p.get("dlng").getAsDouble(), p.get("dradius").getAsDouble()).toString());
    }

    /** The stops of each ride (route_id, route_seq, from/to_stop_seq) and the walks before, between and after them. */
    static JsonObject detail(JsonObject p) throws Exception {
        load();
        JsonArray rides = p.getAsJsonArray("routes");
        JsonArray routes = new JsonArray();
        for (JsonElement e : rides) {
            JsonObject ride = e.getAsJsonObject();
            Line line = null;
            for (Line l : lines) if (String.valueOf(l.id).equals(ride.get("route_id").getAsString())) line = l;
            if (line == null) throw new IllegalArgumentException("no route " + ride.get("route_id"));
            int from = ride.get("from_stop_seq").getAsInt() - 1, to = ride.get("to_stop_seq").getAsInt() - 1;
            int step = to >= from ? 1 : -1;
            JsonArray stopList = new JsonArray();
            for (int i = from, seq = 1; ; i += step, seq++) {
                Stop s = stops.get(line.stops.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("STOP_SEQ", seq);
                o.addProperty("ROUTE_NM", line.name);
                o.addProperty("STOP_NM", s.name);
                o.addProperty("stopId", s.id);
                boolean rail = line.lineCode != null;
                o.addProperty("railLineEn", rail ? line.name : "");
                o.addProperty("railLineTc", rail ? line.name : "");
                o.addProperty("railLineSc", rail ? line.name : "");
                o.addProperty("railLineColor", rail ? line.lineColor : "");
                o.addProperty("railLineCode", rail ? line.lineCode : "");
                o.addProperty("railLineId", rail ? String.valueOf(line.id) : "");
                o.addProperty("railLineSeq", rail ? String.valueOf(ride.get("route_seq").getAsInt()) : "");
                o.addProperty("mtrIsWalk", "N");
                o.addProperty("platform", "");
                o.addProperty("lng", s.lng);
                o.addProperty("lat", s.lat);
                stopList.add(o);
                if (i == to) break;
            }
            JsonObject route = new JsonObject();
            route.addProperty("routeSeq", ride.get("route_seq").getAsInt());
            route.addProperty("specialType", ride.get("special_type").getAsInt());
            route.add("stops", stopList);
            route.addProperty("hyperlink", "");
            routes.add(route);
        }
        JsonArray on = p.getAsJsonArray("getOnLocs"), off = p.getAsJsonArray("getOffLocs");
        String[] keys = {"WALK_0_LEG1", "WALK_LEG1_LEG2", "WALK_LEG2_LEG3", "WALK_LAST_LEG_D"};
        JsonObject out = new JsonObject();
        out.addProperty("routeSeq", routes.size() == 0 ? 0 : routes.get(0).getAsJsonObject().get("routeSeq").getAsInt());
        out.addProperty("specialType", routes.size() == 0 ? 0 : routes.get(0).getAsJsonObject().get("specialType").getAsInt());
        out.add("routes", routes);
        // Walks in metres: origin to the first boarding, each alighting to the next boarding, the last alighting to the destination.
        for (int k = 0; k < 3; k++) {
            String walk = "";
            if (k == 0 && on.size() > 0) walk = walkText(p.get("olat").getAsDouble(), p.get("olng").getAsDouble(), on.get(0));
            else if (k > 0 && on.size() > k) walk = walkText(off.get(k - 1).getAsJsonObject().get("lat").getAsDouble(), off.get(k - 1).getAsJsonObject().get("lng").getAsDouble(), on.get(k));
            out.addProperty(keys[k], walk);
        }
        out.addProperty(keys[3], off.size() == 0 ? "" : walkText(p.get("dlat").getAsDouble(), p.get("dlng").getAsDouble(), off.get(off.size() - 1)));
        return out;
    }

    private static String walkText(double lat, double lng, JsonElement loc) {
        JsonObject o = loc.getAsJsonObject();
        return String.valueOf(Math.round(metres(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble())));
    }

    private static LocalServer.Response error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errMsg", message);
        return LocalServer.Response.json(out.toString());
    }

    /** The syscode is ten shuffled time digits, then SHA-256 of those digits + shuffled user + "10000", then "10000". */
    static boolean syscodeValid(String syscode, String user) throws Exception {
        if (syscode.length() != 10 + 64 + 5 || user.length() < 8 || !syscode.endsWith("10000")) return false;
        String time = syscode.substring(0, 10);
        String user1 = "" + user.charAt(2) + user.charAt(7) + user.charAt(5) + user.charAt(4) + user.charAt(6) + user.charAt(3) + user.charAt(0) + user.charAt(1);
        byte[] hash = MessageDigest.getInstance("SHA-256").digest((time + user1 + "10000").getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) hex.append(String.format("%02x", b));
        return syscode.substring(10, 74).equals(hex.toString());
    }

    private static final class Stop {
        int id; String name; double lat; double lng;
    }

    private static final class Line {
        int id; String name; int routeType; int routeMode; String company; String companyCode; double fare; int minutesPerLink;
        String lineCode; String lineColor;
        List<Integer> stops = new ArrayList<>();
    }

    /** One ride: a line from the stop at index from to the stop at index to of its stop list, forward (seq 1) or back (seq 2). */
    private static final class Ride {
        Line line; int from; int to;
        int seq() { return to > from ? 1 : 2; }
        int minutes() { return Math.abs(to - from) * line.minutesPerLink; }
    }

    private static final class Journey {
        List<Ride> rides = new ArrayList<>();
        int minutes;
        double price;
    }

    private static Map<Integer, Stop> stops;
    private static List<Line> lines;
    private static WalkPlanner walkPlanner;

    private static synchronized void load() throws Exception {
        if (stops != null) return;
        JsonObject network = JsonParser.parseString(new String(LocalServer.data("route-network.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Map<Integer, Stop> s = new LinkedHashMap<>();
        for (JsonElement e : network.getAsJsonArray("stops")) {
            JsonObject o = e.getAsJsonObject();
            Stop stop = new Stop();
            stop.id = o.get("id").getAsInt(); stop.name = o.get("name").getAsString();
            stop.lat = o.get("lat").getAsDouble(); stop.lng = o.get("lng").getAsDouble();
            s.put(stop.id, stop);
        }
        List<Line> l = new ArrayList<>();
        for (JsonElement e : network.getAsJsonArray("routes")) {
            JsonObject o = e.getAsJsonObject();
            Line line = new Line();
            line.id = o.get("id").getAsInt(); line.name = o.get("name").getAsString();
            line.routeType = o.get("routeType").getAsInt(); line.routeMode = o.get("routeMode").getAsInt();
            line.company = o.get("company").getAsString(); line.companyCode = o.get("companyCode").getAsString();
            line.fare = o.get("fare").getAsDouble(); line.minutesPerLink = o.get("minutesPerLink").getAsInt();
            if (o.has("lineCode")) { line.lineCode = o.get("lineCode").getAsString(); line.lineColor = o.get("lineColor").getAsString(); }
            for (JsonElement id : o.getAsJsonArray("stops")) line.stops.add(id.getAsInt());
            l.add(line);
        }
        stops = s;
        lines = l;
        walkPlanner = new WalkPlanner(network);
    }

    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static double walk(Stop s, double lat, double lng) {
        return metres(s.lat, s.lng, lat, lng);
    }

    static JsonArray search(double olat, double olng, double oradius, double dlat, double dlng, double dradius) throws Exception {
        load();
        List<Journey> journeys = new ArrayList<>();
        for (Line a : lines) {
            for (int i = 0; i < a.stops.size(); i++) {
                Stop board = stops.get(a.stops.get(i));
                double walkIn = walk(board, olat, olng);
                if (walkIn > oradius) continue;
                for (int j = 0; j < a.stops.size(); j++) {
                    if (j == i) continue;
                    Stop alight = stops.get(a.stops.get(j));
                    double walkOut = walk(alight, dlat, dlng);
                    Ride first = ride(a, i, j);
                    if (walkOut <= dradius) journeys.add(journey(walkIn + walkOut, first));
                    // One change: another line through the alighting stop.
                    for (Line b : lines) {
                        if (b == a) continue;
                        int k = b.stops.indexOf(alight.id);
                        if (k < 0) continue;
                        for (int m = 0; m < b.stops.size(); m++) {
                            if (m == k) continue;
                            double out = walk(stops.get(b.stops.get(m)), dlat, dlng);
                            if (out <= dradius) journeys.add(journey(walkIn + out, first, ride(b, k, m)));
                        }
                    }
                }
            }
        }
        journeys.sort(Comparator.comparingInt((Journey x) -> x.minutes).thenComparingDouble(x -> x.price));
        JsonArray out = new JsonArray();
        for (int n = 0; n < journeys.size() && n < MAX_JOURNEYS; n++) out.add(toJson(journeys.get(n), n));
        return out;
    }

    private static Ride ride(Line line, int from, int to) {
        Ride r = new Ride();
        r.line = line; r.from = from; r.to = to;
        return r;
    }

    private static Journey journey(double walkMetres, Ride... rides) {
        Journey j = new Journey();
        j.minutes = (int) Math.ceil(walkMetres / WALK_METRES_PER_MINUTE);
        for (Ride r : rides) {
            j.rides.add(r);
            j.minutes += r.minutes();
            j.price += r.line.fare;
        }
        return j;
    }

    private static JsonObject toJson(Journey j, int rank) {
        JsonObject o = new JsonObject();
        o.addProperty("TOTAL_IMPED", j.minutes);
        o.addProperty("price", j.price);
        o.addProperty("mixMode", j.rides.size() > 1 ? 1 : 0);
        o.addProperty("withUpdateNews", 0);
        o.addProperty("sortDefault", rank);
        o.addProperty("sortTime", rank);
        o.addProperty("sortPrice", rank);
        o.addProperty("withCctv", 0);
        JsonArray routes = new JsonArray();
        for (Ride r : j.rides) {
            Stop from = stops.get(r.line.stops.get(r.from)), to = stops.get(r.line.stops.get(r.to));
            JsonObject leg = new JsonObject();
            leg.addProperty("routeId", r.line.id);
            leg.addProperty("routeSeq", r.seq());
            leg.addProperty("FR_STOP_SEQ", r.from + 1);
            leg.addProperty("FR_Y", from.lat);
            leg.addProperty("FR_X", from.lng);
            leg.addProperty("FR_NM", from.name);
            leg.addProperty("FR_STOP_ID", from.id);
            leg.addProperty("FR_MTR_STOP_ID", 0);
            leg.addProperty("TO_STOP_SEQ", r.to + 1);
            leg.addProperty("TO_Y", to.lat);
            leg.addProperty("TO_X", to.lng);
            leg.addProperty("TO_NM", to.name);
            leg.addProperty("TO_STOP_ID", to.id);
            leg.addProperty("TO_MTR_STOP_ID", 0);
            leg.addProperty("routeType", r.line.routeType);
            leg.addProperty("routeMode", r.line.routeMode);
            leg.addProperty("companyName", r.line.company);
            leg.addProperty("companyCode", r.line.companyCode);
            leg.addProperty("hyperlink", "");
            leg.addProperty("ROUTE_NM", r.line.name);
            leg.addProperty("specialType", 0);
            leg.addProperty("paymentMethod", 0);
            leg.addProperty("fareRemark", "");
            leg.addProperty("mtrRouteId", 0);
            leg.add("mtrStopList", new JsonArray());
            routes.add(leg);
        }
        o.add("routes", routes);
        return o;
    }
}
