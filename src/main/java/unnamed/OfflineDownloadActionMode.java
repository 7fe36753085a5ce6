/*
 * Runs the map's offline-download action mode. onPrepareActionMode saves the pointer-center
 * visibility into savedState.enabled and the current location state into savedState.primary. It
 * then hides the basemap selector and location button and turns overlayState's download overlays
 * on. onDestroyActionMode reads those saved values back to restore the map, removes and resets the
 * overlays, then runs onDismiss. Prepare must therefore run before destroy, because destroy
 * depends on what prepare stored.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.view.ActionMode;

import com.sytenix.mapping.view.GeoView;
import com.sytenix.mapping.view.GraphicsOverlay;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.BasemapSelectorWidget;
import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import java.util.List;
import java.util.Objects;

/**
 * savedState holds the values saved on prepare, with its secondary cast to the activity;
 * overlayState owns the overlays, the GeoView and the Activity context.
 */
public final class OfflineDownloadActionMode extends ActionModeCallback {
    public final GihMapActivity activity;
    public final Runnable onDismiss;
    public final PreferenceHolder overlayState;
    public final LocationSourceProvider savedState;

    /**
     * The superclass gets the menu resource, the menuDownloadMap item id, and the title and
     * subtitle strings.
     */
    public OfflineDownloadActionMode(GihMapActivity gihMapActivity, LocationSourceProvider locationSourceProvider, PreferenceHolder preferenceHolder, Runnable dismissCallback) {
        super(gihMapActivity, R.menu.offline_download_map_action_mode_menu, R.id.menuDownloadMap, gihMapActivity.getResources().getString(R.string.offline_map_download_title), gihMapActivity.getResources().getString(R.string.offline_map_download_subtitle));
        this.activity = gihMapActivity;
        this.savedState = locationSourceProvider;
        this.overlayState = preferenceHolder;
        this.onDismiss = dismissCallback;
    }

    @Override // unnamed.ActionModeCallback
    public final boolean onActionItemClicked(ActionMode actionModeController, MenuItem menuItem) {
        menuItem.getClass();
        // Only the confirm item is handled here; any other item goes to the superclass. Both paths
        // report the click as handled.
        if (menuItem.getItemId() == R.id.menuConfirmDownload) {
            // On the IO dispatcher: the service is started when the server has a newer map.
            this.overlayState.confirmDownload();
            return true;
        }
        super.onActionItemClicked(actionModeController, menuItem);
        return true;
    }

    @Override // unnamed.ActionModeCallback
    public final void onDestroyActionMode(ActionMode actionModeController) {
        actionModeController.getClass();
        LocationSourceProvider locationSourceProvider = this.savedState;
        GihMapActivity gihMapActivity = (GihMapActivity) locationSourceProvider.secondary;
        MapNavigationPanel mvController = gihMapActivity.getMvController();
        // enabled is the pointer-center visibility saved by onPrepareActionMode.
        boolean centerVisible = locationSourceProvider.enabled;
        CoordinatePointerView coordinatePointerView = mvController.pointerHolder.getPointerView();
        if (coordinatePointerView != null) {
            coordinatePointerView.setMapCenterVisibility(centerVisible);
        }
        View icon = ((BasemapSelectorWidget) gihMapActivity.findViewById(R.id.basemapSelectorWidget)).icon;
        icon.setVisibility(View.VISIBLE);
        // The saved location state is reapplied with setMapType2 only when it differs from the
        // current value and is not null.
        if (!Objects.equals((String) locationSourceProvider.primary, (String) gihMapActivity.getMvController().locationState.getValue())) {
            String savedLocationState = (String) locationSourceProvider.primary;
            if (savedLocationState != null) {
                gihMapActivity.setMapType2(savedLocationState);
            }
        }
        View myLocationButton = gihMapActivity.myLocationButton;
        myLocationButton.setVisibility(View.VISIBLE);
        PreferenceHolder preferenceHolder = this.overlayState;
        GraphicsOverlay downloadOverlay = preferenceHolder.downloadOverlay;
        GraphicsOverlay maskOverlay = preferenceHolder.maskOverlay;
        // overlayActive is cleared before the overlays are taken off the GeoView.
        preferenceHolder.overlayActive = false;
        GeoView geoView = preferenceHolder.geoView;
        List<GraphicsOverlay> graphicsOverlays = geoView.getGraphicsOverlays();
        GraphicsOverlay boundaryOverlay = preferenceHolder.boundaryOverlay;
        if (graphicsOverlays.contains(boundaryOverlay)) {
            geoView.getGraphicsOverlays().remove(boundaryOverlay);
        }
        if (geoView.getGraphicsOverlays().contains(downloadOverlay)) {
            geoView.getGraphicsOverlays().remove(downloadOverlay);
        }
        // The mask overlay's graphics are cleared before the overlay itself is removed.
        if (geoView.getGraphicsOverlays().contains(maskOverlay)) {
            maskOverlay.getGraphics().clear();
            geoView.getGraphicsOverlays().remove(maskOverlay);
        }
        preferenceHolder.reset();
        Context context = preferenceHolder.context;
        context.getClass();
        ((Activity) context).findViewById(R.id.offline_map_type_selection_container).setVisibility(View.GONE);
        // onDismiss runs last, after the map and overlays are restored.
        this.onDismiss.run();
    }

    @Override // unnamed.ActionModeCallback
    public final boolean onPrepareActionMode(ActionMode actionModeController, Menu menuBuilderCompat) {
        LocationSourceProvider locationSourceProvider = this.savedState;
        GihMapActivity gihMapActivity = (GihMapActivity) locationSourceProvider.secondary;
        CoordinatePointerView coordinatePointerView = gihMapActivity.getMvController().pointerHolder.getPointerView();
        // A missing pointer view is saved as hidden, so destroy will not show it.
        locationSourceProvider.enabled = coordinatePointerView != null ? coordinatePointerView.getMapCenterVisibility() : false;
        CoordinatePointerView pointerView = gihMapActivity.getMvController().pointerHolder.getPointerView();
        if (pointerView != null) {
            pointerView.setMapCenterVisibility(false);
        }
        gihMapActivity.getMvController().setAutoPan(false);
        View icon = ((BasemapSelectorWidget) gihMapActivity.findViewById(R.id.basemapSelectorWidget)).icon;
        icon.setVisibility(View.GONE);
        View myLocationButton = gihMapActivity.myLocationButton;
        myLocationButton.setVisibility(View.GONE);
        // The current location state is saved before the download overlays change the map.
        locationSourceProvider.primary = (String) gihMapActivity.getMvController().locationState.getValue();
        PreferenceHolder preferenceHolder = this.overlayState;
        preferenceHolder.overlayActive = true;
        GraphicsOverlay graphicsOverlay = preferenceHolder.downloadOverlay;
        // The download overlay's graphics are cleared on every prepare.
        graphicsOverlay.getGraphics().clear();
        Context context = preferenceHolder.context;
        context.getClass();
        // With ib20000 selected, only the mask overlay stays visible while baseUrl +
        // /last_update/android is fetched on the IO dispatcher.
        if (((RadioButton) ((Activity) context).findViewById(R.id.offline_map_type_ib20000)).isChecked()) {
            preferenceHolder.reset();
            preferenceHolder.boundaryOverlay.setVisible(false);
            graphicsOverlay.setVisible(false);
            preferenceHolder.maskOverlay.setVisible(true);
            String concat = ApiConstants.baseUrl.concat("/last_update/android");
            preferenceHolder.fetchLastUpdate(concat);
        }
        // The superclass prepares the menu after the map state is changed.
        super.onPrepareActionMode(actionModeController, menuBuilderCompat);
        MenuItem findItem = menuBuilderCompat.findItem(R.id.offline_download_type);
        // The offline_download_type item takes its title from the offline_download_type_topo item.
        findItem.setTitle(menuBuilderCompat.findItem(R.id.offline_download_type_topo).getTitle());
        return true;
    }
}
