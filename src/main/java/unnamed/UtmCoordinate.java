/*
 * Converts a point to UTM. The zone comes from the longitude, with adjustments in bands V and X
 * for zones 31 to 37, and the hemisphere comes from the sign of the latitude. Easting and northing
 * come from closed-form series in the latitude and in the offset from the zone's central meridian.
 * Both values are rounded to two decimals before the immutable result is built, and toString
 * prints them after the zone and hemisphere text.
 */
package unnamed;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.regex.Pattern;

public final class UtmCoordinate {

    static {
        Pattern.compile("", 2);
    }

    /**
     * The hemisphere is 1 for north and 2 for south, as fromLatLng sets it; no value is checked.
     */
    public UtmCoordinate(double easting, double northing, int zone, int hemisphere) {
        this.zone = zone;
        this.hemisphere = hemisphere;
        this.easting = easting;
        this.northing = northing;
    }

    public static UtmCoordinate fromLatLng(ZoomedPoint point) {
        HashMap bandTable = UtmConstants.LETTER_MAP;
        LatLngPoint position = point.toLatLng();
        double x = position.longitude;
        double y = position.latitude;

        // create the utm zone (lon), wrapping out-of-range longitudes first
        int zoneNumber = (int) (((!(x < -180.0) && !(x > 180.0) ? x : (x - -180.0) % 360.0 + -180.0) - -180.0) / 6.0);
        // Example: x=10 gives 190/6=31.67, truncated to 31, then 32. x=180 gives 60, and 61 is
        // rejected, so the zone stays 60. x=190 wraps to -170 and gives zone 2.
        int nextZone = zoneNumber + 1;
        if(nextZone <= 60) {
            zoneNumber = nextZone;
        }

        // zones that may deviate from the standard grid
        boolean wideRange = zoneNumber >= 31 && zoneNumber <= 37;
        boolean borderPlane = zoneNumber >= 31 && zoneNumber <= 32;
        if(wideRange || borderPlane) {
            char band = UtmConstants.bandLetter(y);
            if(wideRange && band == 'X') {
                // In band X the zone is recomputed from the longitude, and an even result drops to
                // the odd zone below it, so 34 becomes 33.
                zoneNumber = (int) Math.round((x - UtmConstants.bandOffset()) / 6.0 + 31.0);
                if(zoneNumber % 2 == 0) {
                    --zoneNumber;
                }
            }
            else if(borderPlane && band == 'V') {
                zoneNumber = x >= UtmConstants.bandOffset() + 3.0 ? 32 : 31;
            }
        }

        // switch hemisphere
        int n = 1;
        // A NaN latitude also fails this test and is treated as south.
        if(!(point.latitude >= 0.0)) {
            n = 2;
        }
        LatLngPoint LatLngPoint0 = point.toLatLng();
        double latitude = LatLngPoint0.latitude;
        double longitude = LatLngPoint0.longitude;
        double latRad = latitude * 3.141592653589793 / 180.0;
        double cosLat = Math.cos(latRad);
        // This is the longitude minus the zone's central meridian at (6 × zone − 183) degrees, in
        // radians. Zone 32 has its meridian at 9°, so longitude 10° gives 1°.
        double centralMeridian = longitude * 3.141592653589793 / 180.0 - (zoneNumber * 6 - 183) * 3.141592653589793 / 180.0;
        double ratioTop = Math.sin(centralMeridian) * cosLat + 1.0;
        double cosLat1 = Math.cos(latRad);
        // Half the log of (1+s)/(1−s), with s = sin(dλ)·cos(φ), is the inverse hyperbolic tangent
        // of s; the same expression is recomputed below for the correction term.
        double eastingBase = Math.log(ratioTop / (1.0 - Math.sin(centralMeridian) * cosLat1)) * 0.5 * 0.9996 * 6.39959362E06
                / Math.pow(Math.pow(Math.cos(latRad), 2.0) * 0.006739496734116956 + 1.0, 0.5);
        double cosLat2 = Math.cos(latRad);
        double ratioTop2 = Math.sin(centralMeridian) * cosLat2 + 1.0;
        double cosLat3 = Math.cos(latRad);
        double eastingTerm = Math.pow(Math.log(ratioTop2 / (1.0 - Math.sin(centralMeridian) * cosLat3)) * 0.5, 2.0) * 0.003369748367058478;
        // Adds the 500000 false easting. Multiplying by 100, rounding and multiplying by 0.01
        // rounds to two decimals, so 500000.126 becomes 500000.13.
        double easting = Math.round(((Math.pow(Math.cos(latRad), 2.0) * eastingTerm / 3.0 + 1.0) * eastingBase + 500000.0) * 100.0) * 0.01;
        double northingBase = (Math.atan(Math.tan(latRad) / Math.cos(centralMeridian)) - latRad) * 0.9996 * 6.399593625E06
                / Math.sqrt(Math.pow(Math.cos(latRad), 2.0) * 0.006739496742 + 1.0);
        double cosLat4 = Math.cos(latRad);
        double ratioTop3 = Math.sin(centralMeridian) * cosLat4 + 1.0;
        double cosLat5 = Math.cos(latRad);
        double northingTerm = Math.pow(Math.log(ratioTop3 / (1.0 - Math.sin(centralMeridian) * cosLat5)) * 0.5, 2.0) * 0.003369748371;
        double northingCorrected = (Math.pow(Math.cos(latRad), 2.0) * northingTerm + 1.0) * northingBase;
        // doubleLat is 2φ in radians, shared by the sine terms of the arc series below.
        double doubleLat = latitude * 2.0 * 3.141592653589793 / 180.0;
        double arc1 = latRad - (Math.sin(doubleLat) / 2.0 + latRad) * 0.005054622556;
        double arc2 = (Math.sin(doubleLat) / 2.0 + latRad) * 3.0;
        double sinDouble = Math.sin(doubleLat);
        double arc3 = (Math.pow(Math.cos(latRad), 2.0) * sinDouble + arc2) * 4.258201531e-05 / 4.0 + arc1;
        double arc4 = (Math.sin(doubleLat) / 2.0 + latRad) * 3.0;
        double sinDouble1 = Math.sin(doubleLat);
        double arc5 = (Math.pow(Math.cos(latRad), 2.0) * sinDouble1 + arc4) * 5.0 / 4.0;
        double sinDouble2 = Math.sin(doubleLat);
        double arc6 = Math.pow(Math.cos(latRad), 2.0) * sinDouble2;
        double northing = (arc3 - (Math.pow(Math.cos(latRad), 2.0) * arc6 + arc5) * 1.674057895e-07 / 3.0) * 6.3970337875500005E06
                + northingCorrected;
        // Southern points get 10,000,000 added before rounding so that their northings stay
        // positive.
        double Yrounded = Math.round((n == 2 ? northing + 1E07 : northing) * 100.0) * 0.01;

        return new UtmCoordinate(easting, Yrounded, zoneNumber, n);
    }

    @Override
    public final String toString() {
        // "0.##" prints at most two decimals and drops trailing zeros, so 500000.10 prints as
        // "500000.1" and 12.0 as "12".
        NumberFormat format = new DecimalFormat("0.##");
        StringBuilder stringBuilder0 = new StringBuilder(String.format("", Integer.valueOf(this.zone))).append(" ");
        String s1 = this.hemisphere == 1 ? "" : "";
        return stringBuilder0.append(s1).append(" ").append(format.format(this.easting)).append(" ").append(format.format(this.northing)).toString();
    }

    public final double easting;
    public final int hemisphere;
    public final double northing;
    public final int zone;
}
