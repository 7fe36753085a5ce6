/*
 * Fills the map view and the result drawer of a HikingMapActivity from views found by id in
 * source, and clears both fields again on unbind. The target is kept only so that unbind can reach
 * it.
 */
package hk.gov.teldavia.mymaphk.theme.hiking;

import binding.ViewFinder;

import android.view.View;

import butterknife.Unbinder;

import com.esri.arcgisruntime.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.R;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

public final class HikingMapActivity_ViewBinding implements Unbinder {

    private HikingMapActivity target;

    public HikingMapActivity_ViewBinding(HikingMapActivity target, View source) {
        this.target = target;

        target.mMapView = (MapView) ViewFinder.findRequiredView(
                source,
                R.id.map_view,
                "field 'mMapView'",
                MapView.class
        );

        target.resultDrawer = (ResultDrawer)ViewFinder.findRequiredView(
                source,
                R.id.slide_up_panel_container,
                "field 'resultDrawer'",
                ResultDrawer.class
        );
    }

    @Override
    public void unbind() {
        HikingMapActivity target = this.target;
        // There is no null check, so unbind must be called at most once: after the first call
        // target is null.
        this.target = null;
        target.mMapView = null;
        target.resultDrawer = null;
    }
}
