/*
 * Drives a map-screen action mode that runs one of two tools chosen by the kind byte: kind 1 is
 * the measurement tool and kind 0 the magnifier. Creating the mode first cancels any identify or
 * detail job still running in the identify presenter, then switches the tool on. Destroying the
 * mode undoes this. For the magnifier it resets the presenter and turns magnification off. For
 * measurement it cancels the measurement jobs, schedules a facility-menu task and shows the
 * facility menu again. Measurement state lives in the panel's marker helper and its measure-tool
 * controller, and deleting a point keeps the vertex list, the segment-label pairs and the overlay
 * graphics in step.
 */
package unnamed;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import com.sytenix.geometry.Point;
import com.sytenix.mapping.view.GeoView;
import com.sytenix.mapping.view.Graphic;
import com.sytenix.mapping.view.GraphicsOverlay;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.map.GihMapActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class MeasureActionMode extends ActionModeCallback {
    public final MapNavigationPanel panel;
    public final byte kind;

    public MeasureActionMode(GihMapActivity gihMapActivity, MapNavigationPanel panel, byte kind) {
        // Only kind 1 gets a menu resource; other kinds pass -1. The menu item id and the title
        // are chosen by kind in the same way.
        super(gihMapActivity, kind == 1 ? R.menu.measurement_action_mode_menu : -1,
                kind == 1 ? R.id.menuMeasurement : R.id.menuMagnify,
                gihMapActivity.getString(kind == 1 ? R.string.measurement_title : R.string.menu_magnify_on_title), null);
        this.kind = kind;
        this.panel = panel;
        new AnalyticsTracker(gihMapActivity, gihMapActivity);
    }


    @Override
    public final boolean onActionItemClicked(ActionMode actionModeController,
                                             MenuItem menuItemImpl) {
        // Only kind 1 handles the delete-point item, and it returns true even when it forwards
        // another item to the superclass. Other kinds return the superclass result.
        switch (kind) {
            case 1: {
                if (menuItemImpl.getItemId() == R.id.menuMeasurementDelPoint) {
                    SettingsController settingsController = this.panel.markerHelper;
                    if (settingsController != null) {
                        MeasureToolController measureToolController =
                                (MeasureToolController) settingsController.groupLayer;
                        ArrayList<Pair<Graphic, Graphic>> segmentLabels = measureToolController.segmentLabels;
                        ArrayList<Graphic> vertexGraphics = measureToolController.vertexGraphics;
                        GraphicsOverlay graphicsOverlay = measureToolController.graphicsOverlay;
                        // Only the first selected graphic is deleted. If nothing is selected, the
                        // measurement_delete_msg toast is shown and no graphic changes.
                        Graphic targetGraphic = CollectionsKt.firstOrNull(graphicsOverlay.getSelectedGraphics());
                        if (targetGraphic != null) {
                            //noinspection SuspiciousMethodCall
                            int id = vertexGraphics.indexOf(targetGraphic);
                            vertexGraphics.remove(targetGraphic);
                            //noinspection SuspiciousMethodCall
                            graphicsOverlay.getGraphics().remove(targetGraphic);
                            Pair<Graphic, Graphic> nameToRemove = null;
                            if (id > 0) {
                                nameToRemove = segmentLabels.remove(id - 1);
                            } else if (!segmentLabels.isEmpty()) {
                                nameToRemove = segmentLabels.remove(0);
                            }
                            // Each label pair holds two graphics, and both must leave the overlay,
                            // or the text of the removed segment would stay on the map.
                            if (nameToRemove != null) {
                                //noinspection SuspiciousMethodCall
                                graphicsOverlay.getGraphics().remove(nameToRemove.getFirst());
                                //noinspection SuspiciousMethodCall
                                graphicsOverlay.getGraphics().remove(nameToRemove.getSecond());
                            }
                            // With at least two vertices left, the marker moves to the
                            // second-to-last vertex. For example, after C is deleted from [A,B,C],
                            // the list [A,B] has size 2 and the marker goes to A. With fewer
                            // vertices, the tap marker is removed from the overlay and its field
                            // is cleared.
                            if (vertexGraphics.size() - 2 >= 0) {
                                measureToolController.updateMarker(
                                        (Point) vertexGraphics.get(vertexGraphics.size() - 2)
                                                .getGeometry());
                            } else {
                                TypeIntrinsics.asMutableCollection(graphicsOverlay.getGraphics())
                                        .remove(measureToolController.tapMarker);
                                measureToolController.tapMarker = null;
                            }
                            // The selection is cleared, so the next delete needs a fresh
                            // selection. The removed index is then passed on for the measurement
                            // to be recomputed.
                            graphicsOverlay.clearSelection();
                            measureToolController.refreshMeasurement(id);
                        } else {
                            Toast.makeText((Context) settingsController.context, R.string.measurement_delete_msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // The analytics event is sent on every delete click, even when there is no
                    // marker helper or nothing is selected.
                    EventTracker.track("Map of Hong Kong > Measurement Tool > Delete (#6DA792BE)");
                } else {
                    super.onActionItemClicked(actionModeController, menuItemImpl);
                }
                return true;
            }
            default: {
                return super.onActionItemClicked(actionModeController, menuItemImpl);
            }
        }
    }


    @Override
    public final void onDestroyActionMode(ActionMode actionModeController) {
        MapNavigationPanel mainScreenFragment = this.panel;
        switch (this.kind) {
            // The magnifier case undoes what onCreateActionMode set up: it resets the presenter
            // and turns the magnifier off.
            case 0: {
                TypedHolder2 abstractController = mainScreenFragment.mapViewDelegate;
                if (abstractController != null) {
                    IdentifyPresenter runner = (IdentifyPresenter) abstractController.secondary;
                    if (runner != null) {
                        runner.reset();
                    }
                }
                mainScreenFragment.mapView.getInteractionOptions().setMagnifierEnabled(false);
                return;
            }
            default: {
                SettingsController settingsController = mainScreenFragment.markerHelper;
                if (settingsController != null) {
                    // Every measurement job is cancelled, and then the list is cleared so the next
                    // session starts with no stale jobs.
                    Iterator<Job> jobIterator = ((ArrayList<Job>) settingsController.jobs).iterator();
                    while (jobIterator.hasNext()) {
                        jobIterator.next().cancel((CancellationException) null);
                    }
                    ((ArrayList) settingsController.jobs).clear();
                    IdentifyPresenter runner = (IdentifyPresenter) ((TypedHolder2) settingsController.dataSource).secondary;
                    // getClass serves as a null check: a missing presenter throws a
                    // NullPointerException before reset is called.
                    runner.getClass();
                    runner.reset();
                    MapView mapView = (MapView) settingsController.mapView;
                    if (mapView != null) {
                        LifecycleOwner coroutineContextHolder = ViewTreeLifecycleOwner.get(mapView);
                        if (coroutineContextHolder != null) {
                            // The FacilityMenuTask with kind 4 runs in the map view's lifecycle
                            // scope, on the immediate main dispatcher joined with the controller's
                            // scope context. If the view has no lifecycle owner, nothing is
                            // launched.
                            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(coroutineContextHolder),
                                    Dispatchers.getMain().getImmediate().plus((CoroutineContext) settingsController.scope), null, new FacilityMenuTask(
                                    settingsController, null, (byte) 4), 2);
                        }
                    }
                }
                // These calls run even without a marker helper. They reverse hideFacilityMenu from
                // onCreateActionMode.
                mainScreenFragment.initControllers();
                mainScreenFragment.showFacilityMenu();
                return;
            }
        }
    }


    @Override
    public final boolean onCreateActionMode(ActionMode actionModeController,
                                            Menu menuBuilderImpl) {
        MapNavigationPanel mainScreenFragment = this.panel;
        switch (this.kind) {
            case 0: {
                MapView mapView = mainScreenFragment.mapView;
                TypedHolder2 abstractController = mainScreenFragment.mapViewDelegate;
                if (abstractController != null) {
                    IdentifyPresenter runner = (IdentifyPresenter) abstractController.secondary;
                    if (runner != null) {
                        Job identifyTask = runner.identifyTask;
                        if (identifyTask != null) {
                            // A job is cancelled unless it is already cancelled and no longer
                            // active. This stops a pending identify or detail lookup before the
                            // magnifier is enabled.
                            if (!identifyTask.isCancelled() || identifyTask.isActive()) {
                                identifyTask.cancel(null);
                            }
                        }
                        Job detailTask = runner.detailTask;
                        if (detailTask != null) {
                            if (!detailTask.isCancelled() || detailTask.isActive()) {
                                detailTask.cancel(null);
                            }
                        }
                    }
                }
                mapView.getInteractionOptions().setMagnifierEnabled(true);
                mapView.getInteractionOptions().setAllowMagnifierToPan(true);
                EventTracker.track("Map of Hong Kong > Menu > Magnifier (#F7CB5475)");
                // The superclass runs after the tool is set up, and true is returned regardless of
                // its result, so the action mode is always created.
                super.onCreateActionMode(actionModeController, menuBuilderImpl);
                return true;
            }
            default: {
                SettingsController settingsController = mainScreenFragment.markerHelper;
                if (settingsController != null) {
                    GeoView mapView = (MapView) settingsController.mapView;
                    mapView.getClass();
                    // The overlay is added only if it is missing, so entering measurement mode
                    // again does not stack a second copy.
                    if (!mapView.getGraphicsOverlays().contains(settingsController.overlay)) {
                        mapView.getGraphicsOverlays().add((GraphicsOverlay) settingsController.overlay);
                    }
                    IdentifyPresenter presenter = (IdentifyPresenter) ((TypedHolder2) settingsController.dataSource).secondary;
                    presenter.getClass();
                    // This is the same cancellation as in the magnifier case, applied through the
                    // controller's data source before measuring starts.
                    Job identifyTask = presenter.identifyTask;
                    if (identifyTask != null) {
                        if (!identifyTask.isCancelled() || identifyTask.isActive()) {
                            identifyTask.cancel(null);
                        }
                    }
                    Job detailTask = presenter.detailTask;
                    if (detailTask != null) {
                        if (!detailTask.isCancelled() || detailTask.isActive()) {
                            detailTask.cancel(null);
                        }
                    }
                    // Three MeasureToolTask coroutines, built with bytes 0, 1 and 2, are launched
                    // in the controller's scope. onDestroyActionMode cancels whatever it finds in
                    // the controller's job list.
                    SettingsController.launchInScope(settingsController,
                            new MeasureToolTask(settingsController, null, (byte) 0));
                    SettingsController.launchInScope(settingsController,
                            new MeasureToolTask(settingsController, null, (byte) 1));
                    SettingsController.launchInScope(settingsController,
                            new MeasureToolTask(settingsController, null, (byte) 2));
                }
                // The facility menu stays hidden while measuring, and onDestroyActionMode shows it
                // again.
                mainScreenFragment.hideFacilityMenu();
                EventTracker.track("Map of Hong Kong > Menu > Measurement Tool (#64544D42)");
                super.onCreateActionMode(actionModeController, menuBuilderImpl);
                return true;
            }
        }
    }
}
