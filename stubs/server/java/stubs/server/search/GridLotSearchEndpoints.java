/*
 * Stand-in: the UTM grid and lot searches of the map's search options (ApiConstants.UTM_SEARCH_URL,
 * LOT_SEARCH_URL, LOT_ABBR_URL).
 * GET /search/utm/{zone band square}/{easting digits}/{northing digits}: the UTM grid cell the
 *   reference names (MGRS form on WGS84, 1 to 5 digits each, as "50QKK", "082", "676"), as
 *   {name, geoRefno, verticesSeq, x_coord, y_coord, outsidehk}: the reference written out, the cell
 *   centre in Hong Kong 1980 Grid (x_coord, y_coord, and rounded to whole metres as the 12 digits of
 *   geoRefno), the cell's corners in HK1980 Grid ("x,y;x,y;x,y;x,y"), and whether the centre lies
 *   outside the map's extent (E 800000-867500, N 800000-848000). A reference that is not well formed
 *   answers {error_code, message}. WGS84 to HK1980 Grid is the engine stand-in's Projection.
 * GET /search/lot/{code}: the lots of data/search-lots.json whose lot code (LCD, "IL 8624") equals
 *   the code with its spaces taken out, case-insensitive, as records {LOTID, LCD, LN, X, Y}; none
 *   gives []. GET /search/lotabbr: the lot-type abbreviations of those lots (the code before its
 *   number), sorted.
 */
package stubs.server.search;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.runtimecore.Projection;
import stubs.server.LocalServer;

public final class GridLotSearchEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /search/utm/*", r -> {
            String[] parts = r.path.substring("/search/utm/".length()).split("/");
            JsonObject answer = parts.length == 3 ? cell(parts[0], parts[1], parts[2]) : null;
            if (answer == null) {
                answer = new JsonObject();
                answer.addProperty("error_code", 404);
                answer.addProperty("message", "UTM grid reference not found");
            }
            return LocalServer.Response.json(answer.toString());
        });
        server.route("GET /search/lot/*", r -> {
            String code = r.path.substring("/search/lot/".length()).replace(" ", "");
            JsonArray found = new JsonArray();
            for (JsonElement e : lots()) {
                if (e.getAsJsonObject().get("LCD").getAsString().replace(" ", "").equalsIgnoreCase(code)) found.add(e);
            }
            return LocalServer.Response.json(found.toString());
        });
        server.route("GET /search/lotabbr", r -> {
            TreeSet<String> abbreviations = new TreeSet<>();
            for (JsonElement e : lots()) {
                String lcd = e.getAsJsonObject().get("LCD").getAsString();
                abbreviations.add(lcd.substring(0, lcd.lastIndexOf(' ')));
            }
            JsonArray list = new JsonArray();
            abbreviations.forEach(list::add);
            return LocalServer.Response.json(list.toString());
        });
    }

    static JsonArray lots() throws java.io.IOException {
        return JsonParser.parseString(new String(LocalServer.data("search-lots.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("lots");
    }

    private static final Pattern GRID = Pattern.compile("(\\d{1,2})([C-HJ-NP-X])([A-HJ-NP-Z])([A-HJ-NP-V])");
    private static final String BANDS = "CDEFGHJKLMNPQRSTUVWX", ROWS = "ABCDEFGHJKLMNPQRSTUV";
    private static final String[] COLUMNS = {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"};
    private static final double A = 6378137.0, F = 1 / 298.257223563, E2 = F * (2 - F), K0 = 0.9996;

    /** The answer for a grid reference, or null when it is not well formed. */
    static JsonObject cell(String grid, String x, String y) {
        Matcher m = GRID.matcher(grid.replace(" ", "").toUpperCase(Locale.ROOT));
        if (!m.matches() || !x.matches("\\d{1,5}") || x.length() != y.length()) return null;
        int zone = Integer.parseInt(m.group(1));
        if (zone < 1 || zone > 60) return null;
        int set = (zone - 1) % 6;
        int column = COLUMNS[set % 3].indexOf(m.group(3).charAt(0));
        if (column < 0) return null;
        // the 100 km row letters repeat every 2000 km: the band's southern edge picks the cycle
        int n100 = Math.floorMod(ROWS.indexOf(m.group(4).charAt(0)) - (set % 2 == 1 ? 5 : 0), 20);
        double bandSouth = K0 * meridian(Math.toRadians(-80 + 8 * BANDS.indexOf(m.group(2).charAt(0))));
        if (bandSouth < 0) return null; // southern hemisphere: not this map's
        while ((n100 + 1) * 100000.0 <= bandSouth) n100 += 20;
        double size = Math.pow(10, 5 - x.length());
        double e0 = (column + 1) * 100000.0 + Integer.parseInt(x) * size, n0 = n100 * 100000.0 + Integer.parseInt(y) * size;
        double[] centre = toHk80(zone, e0 + size / 2, n0 + size / 2);
        StringBuilder vertices = new StringBuilder();
        double[][] corners = {{e0, n0}, {e0 + size, n0}, {e0 + size, n0 + size}, {e0, n0 + size}};
        for (double[] c : corners) {
            double[] p = toHk80(zone, c[0], c[1]);
            if (vertices.length() > 0) vertices.append(';');
            vertices.append(String.format(Locale.ROOT, "%.2f,%.2f", p[0], p[1]));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("name", zone + m.group(2) + " " + m.group(3) + m.group(4) + " " + x + " " + y);
        answer.addProperty("geoRefno", String.format(Locale.ROOT, "%06d%06d", Math.round(centre[0]), Math.round(centre[1])));
        answer.addProperty("verticesSeq", vertices.toString());
        answer.addProperty("x_coord", centre[0]);
        answer.addProperty("y_coord", centre[1]);
        answer.addProperty("outsidehk", !(centre[0] >= 800000 && centre[0] <= 867500 && centre[1] >= 800000 && centre[1] <= 848000));
        return answer;
    }

    private static double meridian(double phi) {
        double e4 = E2 * E2, e6 = e4 * E2;
        return A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - (35 * e6 / 3072) * Math.sin(6 * phi));
    }

    /** UTM (northern hemisphere) easting/northing of a zone to HK1980 Grid E, N. */
    static double[] toHk80(int zone, double easting, double northing) {
        double ep2 = E2 / (1 - E2);
        double mu = northing / K0 / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256));
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu) + (1097 * Math.pow(e1, 4) / 512) * Math.sin(8 * mu);
        double c1 = ep2 * Math.pow(Math.cos(phi1), 2), t1 = Math.pow(Math.tan(phi1), 2);
        double n1 = A / Math.sqrt(1 - E2 * Math.pow(Math.sin(phi1), 2));
        double r1 = A * (1 - E2) / Math.pow(1 - E2 * Math.pow(Math.sin(phi1), 2), 1.5);
        double d = (easting - 500000) / (n1 * K0);
        double lat = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = Math.toRadians((zone - 1) * 6 - 180 + 3)
                + (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6 + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / Math.cos(phi1);
        return Projection.project(Math.toDegrees(lon), Math.toDegrees(lat), 4326, 2326);
    }
}
