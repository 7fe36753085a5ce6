/*
 * Fills the gaps of a transit route with walking segments. A gap is checked from the start point
 * to the first stop, between each leg's last stop and the next leg's first stop, and from the
 * final stop to the end point. Each gap of at least 30 m becomes a NetworkCall from createSegment,
 * which is sent at once and kept in segments. pendingCount tracks outstanding calls: the panel's
 * two walk buttons are disabled when building starts. onSegmentFinished lowers the count and, when
 * it reaches zero, enables the buttons again and installs a new touch delegate.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sytenix.geometry.AngularUnit;
import com.sytenix.geometry.AngularUnitId;
import com.sytenix.geometry.GeodeticCurveType;
import com.sytenix.geometry.GeodeticDistanceResult;
import com.sytenix.geometry.GeometryEngine;
import com.sytenix.geometry.LinearUnit;
import com.sytenix.geometry.LinearUnitId;
import com.sytenix.geometry.Point;
import com.sytenix.geometry.SpatialReference;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianPopupOptionsPanel;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Objects;

public final class PedestrianRouteBuilder {
    /**
     * May be null, and then every button update is skipped; tertiary holds the options panel,
     * while primary and secondary are used when finishing.
     */
    public TypedHolder2 panel;
    /**
     * Raised once per segment by createSegment; onSegmentFinished must run once per segment for it
     * to reach zero.
     */
    public int pendingCount;
    public final String startAddress;
    public final String endAddress;
    public final ViewGroup panelHost;
    public final RouteCollection routeResult;
    public final Double startY;
    public final Double startX;
    public final Double endY;
    public final Double endX;
    public final Context context;
    public final ArrayList segments;

    public PedestrianRouteBuilder(Context context, ViewGroup panelHost, RouteCollection routeResult, double startX, double startY, String startAddress, double endX, double endY, String endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        this.panelHost = panelHost;
        this.routeResult = routeResult;
        this.startY = Double.valueOf(startY);
        this.startX = Double.valueOf(startX);
        this.endY = Double.valueOf(endY);
        this.endX = Double.valueOf(endX);
        this.context = context;
        this.segments = new ArrayList();
    }

    // True when the two WGS84 points are at least 30 metres apart.
    public static boolean isFarApart(double y1, double x1, double y2, double x2) {
        // Point takes x before y, so longitudes are passed first even though the method's
        // parameters list latitude first.
        SpatialReference spatialReference = new SpatialReference(4326);
        Point start = new Point(x1, y1, spatialReference);
        Point end = new Point(x2, y2, spatialReference);
        LinearUnit linearUnit = new LinearUnit(LinearUnitId.Meters.INSTANCE);
        AngularUnit angularUnit = new AngularUnit(AngularUnitId.Degrees.INSTANCE);
        GeodeticCurveType.Geodesic geodesic = GeodeticCurveType.Geodesic.INSTANCE;
        GeodeticDistanceResult geodeticDistanceResult = GeometryEngine.INSTANCE.distanceGeodeticOrNull(start, end, linearUnit, angularUnit, geodesic);
        // Example: two points 0.0003 degrees of latitude apart are about 33 m apart, so this
        // returns true; at 0.0002 degrees, about 22 m, it returns false.
        return geodeticDistanceResult.getDistance() >= 30.0d;
    }

    public final NetworkCall createSegment(double fromX, double fromY, String fromName, double toX, double toY, String toName, int index) {
        pendingCount++;
        // context must be non-null; index names the gap: 0 before the first leg, i between legs
        // i-1 and i, and legs.length after the last leg.
        NetworkCall segment = new NetworkCall(Objects.requireNonNull(this.context), fromX, fromY, fromName, toX, toY, toName, index);
        // Each call gets a callback holding this builder and the call itself.
        segment.currentCall = new RouteResultCallback(this, segment, (byte) 23);
        return segment;
    }

    public final void buildSegments() {
        TypedHolder2 panel = this.panel;
        if (panel != null) {
            // Buttons stay disabled while segment requests are pending.
            View optionsPanel = (PedestrianPopupOptionsPanel) ((ViewGroup) panel.tertiary)
                    .findViewById(R.id.public_transport_pedestrian_options_panel);
            View walkRoute = optionsPanel.findViewById(R.id.td_pedestrian_walk_route);
            View walkUser = optionsPanel.findViewById(R.id.td_pedestrian_walk_user);
            walkRoute.setEnabled(false);
            walkUser.setEnabled(false);
        }
        RouteCollection routeResult = this.routeResult;
        RouteSegment[] legs = routeResult.legs;
        // legs must be non-empty and each leg must hold at least one stop, or these reads throw.
        AbstractList firstLeg = legs[0];
        double firstY = ((RouteStop) firstLeg.get(0)).latitude;
        double firstX = ((RouteStop) firstLeg.get(0)).longitude;
        Double startY = this.startY;
        Double startX = this.startX;
        ArrayList segments = this.segments;
        if (isFarApart(startY, startX, firstY, firstX)) {
            String firstName = Objects.requireNonNull(((RouteStop) firstLeg.get(0)).title);
            NetworkCall segment = createSegment(startX, startY, this.startAddress, firstX, firstY, firstName, 0);
            segment.sendMessage();
            segments.add(segment);
        }
        RouteSegment[] routeSegmentArr = routeResult.legs;
        // Inner gaps exist only with two or more legs. Example: three legs give last = 2, and the
        // loop checks index 1 (legs 0 and 1) and index 2 (legs 1 and 2).
        if ((routeSegmentArr != null ? Integer.valueOf(routeSegmentArr.length) : null).intValue() > 1) {
            RouteSegment[] routeSegmentArr2 = routeResult.legs;
            int last = (routeSegmentArr2 != null ? Integer.valueOf(routeSegmentArr2.length) : null).intValue() - 1;
            if (1 <= last) {
                int index = 1;
                while (true) {
                    RouteSegment previousLeg = routeResult.legs[index - 1];
                    AbstractList nextLeg = routeResult.legs[index];
                    RouteStop previousStop = (RouteStop) previousLeg.get(previousLeg.size() - 1);
                    RouteStop nextStop = (RouteStop) nextLeg.get(0);
                    double previousY = previousStop.latitude;
                    double previousX = previousStop.longitude;
                    double nextY = nextStop.latitude;
                    double nextX = nextStop.longitude;
                    if (isFarApart(previousY, previousX, nextY, nextX)) {
                        // Stop titles must be non-null whenever a segment is made, or
                        // requireNonNull throws.
                        String previousName = Objects.requireNonNull(previousStop.title);
                        String nextName = Objects.requireNonNull(nextStop.title);
                        NetworkCall segment = createSegment(previousX, previousY, previousName, nextX, nextY, nextName, index);
                        segment.sendMessage();
                        segments.add(segment);
                    }
                    if (index == last) {
                        break;
                    }
                    index++;
                }
            }
        }
        RouteSegment[] allLegs = routeResult.legs;
        // The end gap runs from the last stop of the final leg to the end point.
        RouteSegment lastLeg = allLegs[routeResult.legs.length - 1];
        double lastY = ((RouteStop) lastLeg.get(lastLeg.size() - 1)).latitude;
        double lastX = ((RouteStop) lastLeg.get(lastLeg.size() - 1)).longitude;
        Double endY = this.endY;
        Double endX = this.endX;
        if (isFarApart(lastY, lastX, endY, endX)) {
            String lastName = Objects.requireNonNull(((RouteStop) lastLeg.get(lastLeg.size() - 1)).title);
            NetworkCall segment = createSegment(lastX, lastY, lastName, endX, endY, this.endAddress, routeResult.legs.length);
            segment.sendMessage();
            segments.add(segment);
        }
        // When no segment was made, nothing will finish, so restore the buttons now.
        if (pendingCount == 0) {
            // Set to 1 so the shared decrement in onSegmentFinished lands on 0 and re-enables the
            // buttons.
            pendingCount = 1;
            onSegmentFinished();
        }
    }

    public final void onSegmentFinished() {
        // Pre-decrement: only the call that brings the count to exactly zero restores the panel.
        if (--pendingCount == 0) {
            TypedHolder2 panel = this.panel;
            if (panel != null) {
                View optionsPanel = (PedestrianPopupOptionsPanel) ((ViewGroup) panel.tertiary)
                        .findViewById(R.id.public_transport_pedestrian_options_panel);
                View walkRoute = optionsPanel.findViewById(R.id.td_pedestrian_walk_route);
                View walkUser = optionsPanel.findViewById(R.id.td_pedestrian_walk_user);
                walkRoute.setEnabled(true);
                walkUser.setEnabled(true);
                TouchHandler touchHandler = ((SearchTransportPanel) panel.primary).touchHandler;
                // The touch delegate is replaced only when a touch handler exists.
                if (touchHandler != null) {
                    touchHandler.delegate = new DelegateRelay((RouteDetailState) panel.secondary, (byte) 10);
                }
            }
        }
    }
}
