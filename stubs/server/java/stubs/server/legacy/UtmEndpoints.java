/*
 * Stand-in: the UTM grid reference service of the older "my location" screen (ApiConstants.UTM_URL).
 * GET /utm/{x}/{y} with a Hong Kong 1980 Grid point answers a JSON list whose first item is the
 * point's UTM grid reference on WGS84 as zone and band, 100 km square and 1 m easting and northing
 * (for example "50Q KK 08212 67634"). HK80 to WGS84 is the engine stand-in's projection.
 */
package stubs.server.legacy;

import stubs.runtimecore.Projection;
import stubs.server.LocalServer;

public final class UtmEndpoints implements LocalServer.Endpoints {

    @Override
    public void register(LocalServer server) {
        server.route("GET /utm/*", r -> {
            String[] parts = r.path.substring("/utm/".length()).split("/");
            double[] lonLat = Projection.project(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), 2326, 4326);
            return LocalServer.Response.json("[\"" + reference(lonLat[1], lonLat[0]) + "\"]");
        });
    }

    private static final double A = 6378137.0, F = 1 / 298.257223563, E2 = F * (2 - F), K0 = 0.9996;

    /** The UTM grid reference (MGRS form, 1 m) of a WGS84 latitude and longitude. */
    static String reference(double lat, double lon) {
        int zone = (int) Math.floor((lon + 180) / 6) + 1;
        double lon0 = Math.toRadians((zone - 1) * 6 - 180 + 3);
        double phi = Math.toRadians(lat), ep2 = E2 / (1 - E2);
        double n = A / Math.sqrt(1 - E2 * Math.sin(phi) * Math.sin(phi));
        double t = Math.tan(phi) * Math.tan(phi), c = ep2 * Math.cos(phi) * Math.cos(phi);
        double a = Math.cos(phi) * (Math.toRadians(lon) - lon0);
        double m = A * ((1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256) * phi
                - (3 * E2 / 8 + 3 * E2 * E2 / 32 + 45 * E2 * E2 * E2 / 1024) * Math.sin(2 * phi)
                + (15 * E2 * E2 / 256 + 45 * E2 * E2 * E2 / 1024) * Math.sin(4 * phi)
                - (35 * E2 * E2 * E2 / 3072) * Math.sin(6 * phi));
        double easting = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120) + 500000;
        double northing = K0 * (m + n * Math.tan(phi) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
        if (lat < 0) northing += 10000000;
        char band = "CDEFGHJKLMNPQRSTUVWXX".charAt((int) Math.floor((lat + 80) / 8));
        int set = (zone - 1) % 6;
        String columns = new String[] {"ABCDEFGH", "JKLMNPQR", "STUVWXYZ"}[set % 3];
        String rows = "ABCDEFGHJKLMNPQRSTUV";
        int e100 = (int) Math.floor(easting / 100000), n100 = (int) Math.floor(northing / 100000);
        char column = columns.charAt(e100 - 1);
        char row = rows.charAt((n100 + (set % 2 == 1 ? 5 : 0)) % 20);
        return String.format("%d%c %c%c %05d %05d", zone, band, column, row,
                (int) Math.floor(easting) % 100000, (int) Math.floor(northing) % 100000);
    }
}
