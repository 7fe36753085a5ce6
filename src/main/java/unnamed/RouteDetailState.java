package unnamed;

import android.view.ViewGroup;

import com.sytenix.geometry.Point;

/**
 * The transport search panel's route-detail state, kept on a route search request (onError): the
 * overlay waiting for the next detail (pendingOverlay) and the walks built around the shown
 * detail's rides (detailOverlay). Kind 11 is the shown detail's walk-option listener: the detail's
 * holder (primary: this state, secondary: the panel), its view, its stops and the state it updates.
 * When the walker or the walk route changes on the detail's PedestrianPopupOptionsPanel, the walks
 * around the detail's rides are built again, as RouteDetailLoader first builds them.
 */
public final class RouteDetailState implements PedestrianOptionListener {
    public final SearchTransportPanel panel;
    public Object pendingOverlay;
    public Object detailOverlay;
    public final byte kind;
    public final TypedHolder2 holder;
    public final ViewGroup view;
    public final RouteCollection detail;
    public final RouteDetailState state;

    public RouteDetailState(SearchTransportPanel panel) {
        this.panel = panel;
        this.kind = 0;
        this.holder = null;
        this.view = null;
        this.detail = null;
        this.state = null;
    }

    public RouteDetailState(TypedHolder2 holder, ViewGroup view, RouteCollection detail, SearchTransportPanel panel, RouteDetailState state, byte kind) {
        this.holder = holder;
        this.view = view;
        this.detail = detail;
        this.panel = panel;
        this.state = state;
        this.kind = kind;
    }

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
