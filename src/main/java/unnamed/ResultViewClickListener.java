/*
 * Handles clicks on a pedestrian route result layout, with the type byte choosing the behaviour.
 * Type 0 toggles the route result list: showing it posts a DispatchRunnable3 on the list, zooms
 * the map to the route extent and calls clearStopGraphics on every controller in the listener's
 * group entries; hiding it calls clearStopGraphics on the wrapper's single controller. Any other
 * type only zooms to the route extent.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.pedestrian.PedestrianResultLayout;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.ArrayList;

public final class ResultViewClickListener implements View.OnClickListener {
    public final PedestrianResultLayout layout;
    public final byte type;

    public final MapView mapView;
    public final ResultDrawer drawer;

    public ResultViewClickListener(PedestrianResultLayout layout, MapView mapView, ResultDrawer drawer, byte type) {
        this.type = type;
        this.layout = layout;
        this.mapView = mapView;
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View view) {
        if (type == 0) {
            if (((ExpandableListView) layout.findViewById(R.id.pedestrian_route_result)).getVisibility() != View.VISIBLE) {
                View resultList = (ExpandableListView) layout.findViewById(R.id.pedestrian_route_result);
                resultList.setVisibility(View.VISIBLE);
                // post runs the runnable later on the view's message queue, after this click
                // handler has returned.
                resultList.post(new DispatchRunnable3(resultList, (byte) 4));
                layout.zoomToRouteExtent(mapView, drawer);
                if (layout.getStatusChangeListener() != null) {
                    StatusChangeListener listener = layout.getStatusChangeListener();
                    if (listener != null) {
                        for (RouteLayerController controller
                                : (ArrayList<RouteLayerController>) ((RouteDetailState) ((ListenerWrapper) listener).group).entries) {
                            controller.clearStopGraphics();
                        }
                    }
                }
            } else {
                ((ExpandableListView) layout.findViewById(R.id.pedestrian_route_result)).setVisibility(View.GONE);
                if (layout.getStatusChangeListener() != null) {
                    StatusChangeListener listener = layout.getStatusChangeListener();
                    if (listener != null) {
                        ((RouteLayerController) ((ListenerWrapper) listener).controller).clearStopGraphics();
                    }
                }
            }
            // Logged after both the show and the hide branch.
            Log.d("p_pedestrian", "Clicking on transport info");
        } else {
            int i = PedestrianResultLayout.DEFAULT_FLAG;
            layout.zoomToRouteExtent(mapView, drawer);
        }
    }
}
