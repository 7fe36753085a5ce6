/*
 * Stand-in: the walking planner of the route service (api getWalking3). Plans the shortest walk
 * over the footway graph of data/route-network.json (walkNodes, walkLinks): the origin and the
 * destination join their nearest node (within 500 m) by a plain road; an elderly walker (walkuser
 * "E") is kept off stairs. Answers the header, one instruction per link (turn, distance, footway
 * type, opening hours, warnings) and each link's line as a GeoJSON LineString string.
 */
package stubs.server.route;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WalkPlanner {

    private static final double JOIN_LIMIT_METRES = 500;
    private static final double WALK_METRES_PER_MINUTE = 80;
    private static final String[] WARNINGS = {"Slopes", "Narrow", "Stair", "Crossing", "Escalator", "NoDropKerb", "PossibleObstacles", "Rail", "NoLight"};

    private static final class Node {
        int id; double lat; double lng;
        final List<Link> links = new ArrayList<>();
    }

    private static final class Link {
        Node a; Node b; String type; String name; String openFrom; String openTo;
        Node other(Node n) { return n == a ? b : a; }
    }

    private final Map<Integer, Node> nodes = new HashMap<>();

    WalkPlanner(JsonObject network) {
        for (JsonElement e : network.getAsJsonArray("walkNodes")) {
            JsonObject o = e.getAsJsonObject();
            Node n = new Node();
            n.id = o.get("id").getAsInt(); n.lat = o.get("lat").getAsDouble(); n.lng = o.get("lng").getAsDouble();
            nodes.put(n.id, n);
        }
        for (JsonElement e : network.getAsJsonArray("walkLinks")) {
            JsonObject o = e.getAsJsonObject();
            Link l = new Link();
            l.a = nodes.get(o.get("from").getAsInt()); l.b = nodes.get(o.get("to").getAsInt());
            l.type = o.get("type").getAsString(); l.name = o.get("name").getAsString();
            l.openFrom = o.has("openFrom") ? o.get("openFrom").getAsString() : "";
            l.openTo = o.has("openTo") ? o.get("openTo").getAsString() : "";
            l.a.links.add(l);
            l.b.links.add(l);
        }
    }

    private static double length(Node a, Node b) {
        return RouteEndpoints.metres(a.lat, a.lng, b.lat, b.lng);
    }

    private Node nearest(double lat, double lng) {
        Node best = null;
        double bestMetres = JOIN_LIMIT_METRES;
        for (Node n : nodes.values()) {
            double m = RouteEndpoints.metres(lat, lng, n.lat, n.lng);
            if (m <= bestMetres) { best = n; bestMetres = m; }
        }
        return best;
    }

    /** The walk for a getWalking3 param, or null when either end is off the graph or no way joins them. */
    JsonObject plan(JsonObject p) {
        JsonObject o = p.getAsJsonObject("o"), d = p.getAsJsonObject("d");
        String walkUser = p.get("walkuser").getAsString();
        Node start = new Node(), end = new Node();
        start.lat = o.get("lat").getAsDouble(); start.lng = o.get("lon").getAsDouble();
        end.lat = d.get("lat").getAsDouble(); end.lng = d.get("lon").getAsDouble();
        Node first = nearest(start.lat, start.lng), last = nearest(end.lat, end.lng);
        if (first == null || last == null) return null;
        List<Link> path = shortest(first, last, "E".equals(walkUser));
        if (path == null) return null;
        List<Link> links = new ArrayList<>();
        Node walkFrom = start;
        if (length(start, first) > 1) links.add(join(start, first));
        else walkFrom = first;
        Node at = first;
        for (Link l : path) { links.add(l); at = l.other(at); }
        if (length(last, end) > 1) links.add(join(last, end));
        // Walk the links in order, noting each one's far end.
        at = walkFrom;
        JsonArray textual = new JsonArray(), lineData = new JsonArray();
        double total = 0, previousBearing = Double.NaN;
        for (int i = 0; i < links.size(); i++) {
            Link l = links.get(i);
            Node next = l.a == at ? l.b : l.a;
            double metres = length(at, next);
            double bearing = Math.toDegrees(Math.atan2((next.lng - at.lng) * Math.cos(Math.toRadians(at.lat)), next.lat - at.lat));
            textual.add(step(i, turn(previousBearing, bearing), (int) Math.round(metres), l));
            JsonObject line = new JsonObject();
            line.addProperty("turning_point_index", i);
            JsonArray lines = new JsonArray();
            lines.add("{\"type\":\"LineString\",\"coordinates\":[[" + at.lng + "," + at.lat + "],[" + next.lng + "," + next.lat + "]]}");
            line.add("lines", lines);
            lineData.add(line);
            total += metres;
            previousBearing = bearing;
            at = next;
        }
        JsonObject header = new JsonObject();
        header.addProperty("dist", (int) Math.round(total));
        header.addProperty("time", (int) Math.ceil(total / WALK_METRES_PER_MINUTE));
        header.addProperty("showCautionaryInOverView", "N");
        header.addProperty("walkuser", walkUser);
        header.addProperty("walkroute", p.get("walkroute").getAsString());
        header.addProperty("slat", start.lat);
        header.addProperty("slon", start.lng);
        header.addProperty("elat", end.lat);
        header.addProperty("elon", end.lng);
        JsonObject out = new JsonObject();
        out.add("header", header);
        out.add("textual_data", textual);
        out.add("line_data", lineData);
        out.addProperty("oName", o.get("name").getAsString());
        out.addProperty("dName", d.get("name").getAsString());
        return out;
    }

    private static Link join(Node a, Node b) {
        Link l = new Link();
        l.a = a; l.b = b; l.type = "road"; l.name = ""; l.openFrom = ""; l.openTo = "";
        return l;
    }

    private static String turn(double previous, double bearing) {
        if (Double.isNaN(previous)) return "straight";
        double delta = ((bearing - previous) % 360 + 540) % 360 - 180;
        return delta > 30 ? "right" : delta < -30 ? "left" : "straight";
    }

    /** One instruction; an unnamed way's text carries <NULL>, which the app fills with the way's type. */
    private static JsonObject step(int index, String dir, int metres, Link l) {
        JsonObject s = new JsonObject();
        s.addProperty("turning_point_index", index);
        s.addProperty("dir", dir);
        s.addProperty("dist", metres);
        s.addProperty("desc", "Walk along " + (l.name.isEmpty() ? "<NULL>" : l.name));
        s.addProperty("type", l.type);
        boolean hours = !l.openFrom.isEmpty();
        for (int day = 0; day < 8; day++) {
            s.addProperty("oh_from_" + day, hours ? l.openFrom : "");
            s.addProperty("oh_to_" + day, hours ? l.openTo : "");
            s.addProperty("oh_" + day, hours ? "Y" : "");
        }
        for (String w : WARNINGS) {
            s.addProperty("showWarning" + w, w.equals("Stair") && l.type.equals("stair") ? "Y" : "N");
        }
        s.addProperty("roadWarningText", "");
        return s;
    }

    /** Dijkstra over the footway links; stairs left out when asked. */
    private List<Link> shortest(Node from, Node to, boolean noStairs) {
        Map<Node, Double> dist = new HashMap<>();
        Map<Node, Link> via = new HashMap<>();
        List<Node> open = new ArrayList<>();
        dist.put(from, 0.0);
        open.add(from);
        while (!open.isEmpty()) {
            Node n = open.get(0);
            for (Node m : open) if (dist.get(m) < dist.get(n)) n = m;
            open.remove(n);
            if (n == to) break;
            for (Link l : n.links) {
                if (noStairs && l.type.equals("stair")) continue;
                Node m = l.other(n);
                double alt = dist.get(n) + length(n, m);
                if (alt < dist.getOrDefault(m, Double.MAX_VALUE)) {
                    if (!dist.containsKey(m)) open.add(m);
                    dist.put(m, alt);
                    via.put(m, l);
                }
            }
        }
        if (!dist.containsKey(to)) return null;
        List<Link> path = new ArrayList<>();
        for (Node n = to; n != from; ) {
            Link l = via.get(n);
            path.add(l);
            n = l.other(n);
        }
        Collections.reverse(path);
        return path;
    }
}
