package unnamed;

import android.view.ViewGroup;

import com.sytenix.geometry.Point;

/**
 * The rest of Annotations2 (its fields and constructors are in Annotations2.java): kind 11's role,
 * the shown route detail's walk-option listener. When the walker or the walk route changes on the
 * detail's PedestrianPopupOptionsPanel, the walks around the detail's rides are built again, as
 * RouteDetailLoader first builds them. It waits on the walk part's PedestrianOptionListener and on
 * PedestrianRouteBuilder (TypedHolder2.2's createMapView); it moves into Annotations2.java when
 * they compile.
 */
public final class Annotations2 implements PedestrianOptionListener {
    public final SearchTransportPanel panel;
    public Object pendingOverlay;
    public Object detailOverlay;
    public final byte kind;
    public final TypedHolder2 holder;
    public final ViewGroup view;
    public final RouteCollection detail;
    public final Annotations2 state;

    @Override
    public final void onOptionChanged() {
        if (kind != 11) {
            return;
        }
        // The start and end holders keep the name in primary and the point in secondary and
        // tertiary, read as RouteDetailLoader reads them.
        TypedHolder2 start = panel.startPoint;
        TypedHolder2 end = panel.endPoint;
        Point startPoint = panel.toWgs84Point((Double) start.tertiary, (Double) start.secondary);
        Point endPoint = panel.toWgs84Point((Double) end.tertiary, (Double) end.secondary);
        PedestrianRouteBuilder walks = holder.createMapView(view, detail, startPoint, (String) start.primary, endPoint, (String) end.primary);
        walks.buildSegments();
        state.detailOverlay = walks;
    }
}
