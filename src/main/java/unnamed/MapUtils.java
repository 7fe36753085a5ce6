/*
 * Map helpers. One turns easting/northing coordinates inside a fixed box into an eight-character
 * grid code, and one converts a route detail response into a RouteCollection. The grid code
 * interleaves easting and northing digits at four scales (2000, 100, 5 and 1 units), each written
 * as one character of a 32-symbol alphabet. Coordinates outside the box go to invalidArgument
 * instead.
 */
package unnamed;

import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailMultiResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailRouteResponse;
import hk.gov.teldavia.mymaphk.td.emapi.data.response.DetailStopResponse;

import java.util.AbstractCollection;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class MapUtils {
    public static String toGridCode(int easting, int north) {
        if (isValidGrid(easting, north)) {
            // Offsets from the box's lower corner: easting 812345 and northing 805678 give ee
            // 12345 and nn 5678.
            int ee = easting - 800000;
            int nn = north - 800000;
            // Scale 2000: e = 6 and n = 2. Easting tops out at 863999, so e stays within 0..31.
            int e = ee / 2000;
            int n = nn / 2000;
            // Scale 100 within the 2000 cell: e1 = 345 / 100 = 3 and n1 = 1678 / 100 = 16, always
            // 0..19.
            int e1 = (ee % 2000) / 100;
            int n1 = (nn % 2000) / 100;
            // Scale 5 within the 100 cell: e2 = 45 / 5 = 9 and n2 = 78 / 5 = 15.
            int e2 = (ee % 100) / 5;
            int n2 = (nn % 100) / 5;
            int e3 = ee % 5;
            int n3 = nn % 5;
            // The example gives 6, 2, 3, 16, 9, 15, 0, 3, which becomes "623G9F03".
            return String.valueOf(toBase32Char(e)) + toBase32Char(n) + toBase32Char(e1) + toBase32Char(n1) + toBase32Char(e2) + toBase32Char(n2) + toBase32Char(e3) + toBase32Char(n3);
        }
        // null is returned only if invalidArgument returns instead of throwing.
        ErrorReporter.invalidArgument(CoreUtils.joinWithSeparators(easting, "easting or nothing not valid: ", north, ", "));
        return null;
    }

    public static char toBase32Char(int index) {
        if (index < 0 || index >= 32) {
            ErrorReporter.invalidArgument(NumberText.prefixed(index, "Index out of range: "));
            return 0;
        }
        // The alphabet is the ten digits and 22 letters without I, L, O and U, so index 16 maps to
        // 'G'.
        return "0123456789ABCDEFGHJKMNPQRSTVWXYZ".charAt(index);
    }

    public static boolean isValidGrid(int easting, int northing) {
        // The easting bound is exclusive (up to 863999), while the northing bound 848000 is
        // inclusive.
        if (easting >= 800000 && northing >= 800000 && easting < 864000 && northing <= 848000) {
            return true;
        }
        return false;
    }

    /**
     * Each route in the response becomes one RouteSegment, in response order. Every stop also
     * carries its route's sequence, special type and hyperlink.
     */
    public static RouteCollection toRouteCollection(DetailMultiResponse response) {
        ArrayList routeLists = new ArrayList();
        Iterable<DetailRouteResponse> routes = (Iterable) response.getRoutes();
        ArrayList addResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(routes, 10));
        for (DetailRouteResponse routeResponse : routes) {
            // Each response route gets its own segment, filled with that route's stops in response
            // order.
            AbstractCollection stopList = new RouteSegment();
            Iterable<DetailStopResponse> stops = (Iterable) routeResponse.getStops();
            ArrayList routeStops = new ArrayList(CollectionsKt.collectionSizeOrDefault(stops, 10));
            for (DetailStopResponse stopResponse : stops) {
                RouteStop stop = new RouteStop();
                stop.routeSeq = routeResponse.getRouteSeq();
                stop.stopSeq = stopResponse.getStopSeq();
                stop.title = stopResponse.getStopName();
                // The title and the route name both take the stop name.
                stop.routeName = stopResponse.getStopName();
                stop.stopNameZh = stopResponse.getRailLineCode();
                stop.stopName = stopResponse.getRailLineEn();
                stop.routeDestination = stopResponse.getRailLineSc();
                stop.routeOrigin = stopResponse.getRailLineTc();
                stopResponse.getRailLineId();
                stop.stopNameEn = stopResponse.getRailLineColor();
                stopResponse.getRailLineSeq();
                stop.latitude = stopResponse.getLat();
                stop.longitude = stopResponse.getLng();
                stop.specialType = routeResponse.getSpecialType();
                stop.hyperlink = routeResponse.getHyperlink();
                routeStops.add(stop);
            }
            for (RouteStop stop : (ArrayList<RouteStop>) routeStops) {
                stopList.add(stop);
            }
            addResults.add(Boolean.valueOf(routeLists.add(stopList)));
        }
        RouteCollection collection = new RouteCollection();
        // segments is always empty. legs ends up with one list per response route, or an empty
        // array when there are none.
        collection.legs = new RouteSegment[0];
        collection.segments = new RouteSegment[0];
        collection.legs = (RouteSegment[]) routeLists.toArray(new RouteSegment[0]);
        return collection;
    }
}
