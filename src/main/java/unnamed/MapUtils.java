package unnamed;

public abstract class MapUtils {
    /**
     * The code is made of base-32 digits of the offset from 800000, in steps of 2000, 100, 5 and
     * 1, with easting and northing alternating. For example, easting 836123 and northing 800000
     * give "J0104030".
     */
    public static String toGridCode(int easting, int north) {
        // Easting must lie in [800000, 864000) and northing in [800000, 848000], both ends
        // included for northing. Within this range every digit stays below 32.
        if (isValidGrid(easting, north)) {
            int ee = easting - 800000;
            int nn = north - 800000;
            int e = ee / 2000;
            int n = nn / 2000;
            int e1 = (ee % 2000) / 100;
            int n1 = (nn % 2000) / 100;
            int e2 = (ee % 100) / 5;
            int n2 = (nn % 100) / 5;
            int e3 = ee % 5;
            int n3 = nn % 5;
            return String.valueOf(toBase32Char(e)) + toBase32Char(n) + toBase32Char(e1) + toBase32Char(n1) + toBase32Char(e2) + toBase32Char(n2) + toBase32Char(e3) + toBase32Char(n3);
        }
        // If argumentError returns, null is returned.
        ErrorReporter.invalidArgument(CoreUtils.joinWithSeparators(easting, "easting or nothing not valid: ", north, ", "));
        return null;
    }

    /**
     * If argumentError returns, the char 0 is returned.
     */
    public static char toBase32Char(int index) {
        if (index < 0 || index >= 32) {
            ErrorReporter.invalidArgument(NumberText.prefixed(index, "Index out of range: "));
            return 0;
        }
        return "0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt(index);
    }

    public static boolean isValidGrid(int easting, int northing) {
        if (easting >= 800000 && northing >= 800000 && easting < 864000 && northing <= 848000) {
            return true;
        }
        return false;
    }
}
