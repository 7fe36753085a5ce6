package unnamed;

import android.content.Context;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

/**
 * The keyword search's presenter on the main map (GihMapActivity hands it to the location
 * controller as its route handler): the map, the result drawer the result list and messages go to,
 * and the listener told when a result is shown or hidden.
 */
public final class BroadcastHelper {
    public final TypedHolder2 holder;
    public final MapView mapView;
    public final ResultDrawer resultDrawer;
    public final ResultDrawer drawer;
    public final ColorMatrices colorMatrices;
    /** Expanded (state 3) before a result list or a detail is shown, when set. */
    public BottomSheetBehavior progressCallback;

    public BroadcastHelper(TypedHolder2 holder, ResultDrawer resultDrawer, ColorMatrices colorMatrices) {
        this.holder = holder;
        this.mapView = (MapView) holder.primary;
        this.resultDrawer = resultDrawer;
        this.drawer = resultDrawer;
        this.colorMatrices = colorMatrices;
    }

    /** Shows one line of text (loading, no record, an error) as the drawer's content. */
    public final void showMessage(int resId) {
        Context context = mapView.getContext();
        TextView text = new TextView(context);
        int padding = DensityUtils.dpToPx(context, 16.0f);
        text.setPadding(padding, padding, padding, padding);
        text.setText(resId);
        resultDrawer.setContentView(text);
        ResultDrawer.postAnchorReset(resultDrawer, 0);
    }
}
