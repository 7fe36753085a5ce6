package stubs.runtimecore;

/**
 * Stand-in for the native engine (stubs/runtimecore, see README "Stand-ins"): the coordinate maths
 * of the three spatial references the app uses. WGS84 (4326) is the hub; Web Mercator (3857) is the
 * spherical Mercator on R = 6378137; Hong Kong 1980 Grid (2326) is a Transverse Mercator on the
 * International 1924 ellipsoid, joined to WGS84 by the 7-parameter (position vector) shift of
 * HK1980 (the maths of shared/analysis/hk80_check.py).
 */
public final class Projection {
    private Projection() {}

    static final int WGS84 = 4326, WEB_MERCATOR = 3857, HK1980_GRID = 2326, HK1980 = 4611;

    /** The wkid the maths knows under the given one (aliases), or 0. */
    static int canonical(int wkid) {
        switch (wkid) {
            case 4326: return WGS84;
            case 3857: case 102100: case 102113: case 900913: return WEB_MERCATOR;
            case 2326: case 102140: return HK1980_GRID;
            default: return 0;
        }
    }

    static boolean supported(int wkid) {
        return canonical(wkid) != 0;
    }

    /** x, y in {@code from} to x, y in {@code to}; null when either reference is not supported. */
    public static double[] project(double x, double y, int from, int to) {
        int f = canonical(from), t = canonical(to);
        // Any wkid that canonical does not map to one of the three references gives null here,
        // while the native engine this stands in for projects between a great many spatial
        // references.
        if (f == 0 || t == 0) return null;
        if (f == t || Double.isNaN(x) || Double.isNaN(y)) return new double[] {x, y};
        double[] lonLat = f == WGS84 ? new double[] {x, y} : f == WEB_MERCATOR ? fromMercator(x, y) : fromHk80Grid(x, y);
        return t == WGS84 ? lonLat : t == WEB_MERCATOR ? toMercator(lonLat[0], lonLat[1]) : toHk80Grid(lonLat[0], lonLat[1]);
    }

    // --- Web Mercator
    private static final double R = 6378137.0;

    static double[] toMercator(double lon, double lat) {
        double l = Math.max(-85.0511287798066, Math.min(85.0511287798066, lat));
        return new double[] {R * Math.toRadians(lon), R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(l) / 2))};
    }

    static double[] fromMercator(double x, double y) {
        return new double[] {Math.toDegrees(x / R), Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2)};
    }

    // --- HK1980 Grid: TM on International 1924, then the shift to WGS84
    private static final double A = 6378388.0, F = 1 / 297.0, E2 = F * (2 - F), K0 = 1.0;
    private static final double LAT0 = Math.toRadians(22.31213333333334), LON0 = Math.toRadians(114.1785555555556);
    private static final double FE = 836694.05, FN = 819069.8;
    private static final double WA = 6378137.0, WE2 = 0.00669437999014;
    private static final double SEC = Math.PI / (180 * 3600);
    private static final double TX = -162.619, TY = -276.959, TZ = -161.764;
    private static final double RX = 0.067753 * SEC, RY = -2.24365 * SEC, RZ = -1.15883 * SEC, M = 1 + -1.09425e-6;

    private static double meridian(double phi) {
        double e4 = E2 * E2, e6 = e4 * E2;
        return A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi - (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi) - (35 * e6 / 3072) * Math.sin(6 * phi));
    }

    /** Grid easting/northing to HK1980 latitude/longitude (radians). */
    private static double[] tmInverse(double e, double n) {
        double ep2 = E2 / (1 - E2);
        double m1 = meridian(LAT0) + (n - FN) / K0;
        double mu = m1 / (A * (1 - E2 / 4 - 3 * E2 * E2 / 64 - 5 * E2 * E2 * E2 / 256));
        double e1 = (1 - Math.sqrt(1 - E2)) / (1 + Math.sqrt(1 - E2));
        double phi1 = mu + (3 * e1 / 2 - 27 * Math.pow(e1, 3) / 32) * Math.sin(2 * mu)
                + (21 * e1 * e1 / 16 - 55 * Math.pow(e1, 4) / 32) * Math.sin(4 * mu)
                + (151 * Math.pow(e1, 3) / 96) * Math.sin(6 * mu) + (1097 * Math.pow(e1, 4) / 512) * Math.sin(8 * mu);
        double c1 = ep2 * Math.pow(Math.cos(phi1), 2), t1 = Math.pow(Math.tan(phi1), 2);
        double n1 = A / Math.sqrt(1 - E2 * Math.pow(Math.sin(phi1), 2));
        double r1 = A * (1 - E2) / Math.pow(1 - E2 * Math.pow(Math.sin(phi1), 2), 1.5);
        double d = (e - FE) / (n1 * K0);
        double lat = phi1 - (n1 * Math.tan(phi1) / r1) * (d * d / 2 - (5 + 3 * t1 + 10 * c1 - 4 * c1 * c1 - 9 * ep2) * Math.pow(d, 4) / 24
                + (61 + 90 * t1 + 298 * c1 + 45 * t1 * t1 - 252 * ep2 - 3 * c1 * c1) * Math.pow(d, 6) / 720);
        double lon = LON0 + (d - (1 + 2 * t1 + c1) * Math.pow(d, 3) / 6
                + (5 - 2 * c1 + 28 * t1 - 3 * c1 * c1 + 8 * ep2 + 24 * t1 * t1) * Math.pow(d, 5) / 120) / Math.cos(phi1);
        return new double[] {lat, lon};
    }

    /** HK1980 latitude/longitude (radians) to grid easting/northing. */
    private static double[] tmForward(double lat, double lon) {
        double ep2 = E2 / (1 - E2);
        double n = A / Math.sqrt(1 - E2 * Math.pow(Math.sin(lat), 2));
        double t = Math.pow(Math.tan(lat), 2), c = ep2 * Math.pow(Math.cos(lat), 2), a = (lon - LON0) * Math.cos(lat);
        double x = K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6 + (5 - 18 * t + t * t + 72 * c - 58 * ep2) * Math.pow(a, 5) / 120);
        double y = K0 * (meridian(lat) - meridian(LAT0) + n * Math.tan(lat) * (a * a / 2 + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * ep2) * Math.pow(a, 6) / 720));
        return new double[] {FE + x, FN + y};
    }

    private static double[] toEcef(double lat, double lon, double a, double e2) {
        double n = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(lat), 2));
        return new double[] {n * Math.cos(lat) * Math.cos(lon), n * Math.cos(lat) * Math.sin(lon), n * (1 - e2) * Math.sin(lat)};
    }

    private static double[] fromEcef(double[] p, double a, double e2) {
        double lon = Math.atan2(p[1], p[0]), r = Math.hypot(p[0], p[1]), lat = Math.atan2(p[2], r * (1 - e2));
        for (int i = 0; i < 10; i++) {
            double n = a / Math.sqrt(1 - e2 * Math.pow(Math.sin(lat), 2)), h = r / Math.cos(lat) - n;
            lat = Math.atan2(p[2], r * (1 - e2 * n / (n + h)));
        }
        return new double[] {lat, lon};
    }

    static double[] fromHk80Grid(double e, double n) {
        double[] ll = tmInverse(e, n);
        double[] p = toEcef(ll[0], ll[1], A, E2);
        double[] w = {TX + M * (p[0] - RZ * p[1] + RY * p[2]), TY + M * (RZ * p[0] + p[1] - RX * p[2]), TZ + M * (-RY * p[0] + RX * p[1] + p[2])};
        double[] g = fromEcef(w, WA, WE2);
        return new double[] {Math.toDegrees(g[1]), Math.toDegrees(g[0])};
    }

    static double[] toHk80Grid(double lon, double lat) {
        double[] w = toEcef(Math.toRadians(lat), Math.toRadians(lon), WA, WE2);
        // the shift inverted exactly: solve M * Rot * p = w - T (Cramer's rule on the 3x3 rotation)
        double bx = (w[0] - TX) / M, by = (w[1] - TY) / M, bz = (w[2] - TZ) / M;
        double[][] r = {{1, -RZ, RY}, {RZ, 1, -RX}, {-RY, RX, 1}};
        double det = det(r[0][0], r[0][1], r[0][2], r[1][0], r[1][1], r[1][2], r[2][0], r[2][1], r[2][2]);
        double[] p = {
            det(bx, r[0][1], r[0][2], by, r[1][1], r[1][2], bz, r[2][1], r[2][2]) / det,
            det(r[0][0], bx, r[0][2], r[1][0], by, r[1][2], r[2][0], bz, r[2][2]) / det,
            det(r[0][0], r[0][1], bx, r[1][0], r[1][1], by, r[2][0], r[2][1], bz) / det};
        double[] g = fromEcef(p, A, E2);
        return tmForward(g[0], g[1]);
    }

    private static double det(double a, double b, double c, double d, double e, double f, double g, double h, double i) {
        return a * (e * i - f * h) - b * (d * i - f * g) + c * (d * h - e * g);
    }
}
