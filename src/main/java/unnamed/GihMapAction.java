/*
 * Runs one map-screen action on a shared GihMapActivity, chosen by a byte code with cases 0 to 14
 * and a default. Some codes return an object instead of Unit. Instances are also used as
 * callbacks: code 10 builds a TrackingLauncher wired to five more instances (codes 4 to 8) for
 * entering and leaving coordinate mode and for starting and stopping location following. Code 11
 * passes a code-3 instance to the promotion banner as its click action. Codes that read
 * prefsWrapper or mMapViewDelegate need those lateinit properties set first, or they throw
 * UninitializedPropertyAccessException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.map.GihMapActivity;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.Job;

/**
 * The activity and code are fixed at construction, so an instance can be stored as a callback and
 * run later.
 */
public final class GihMapAction implements NoArgAction {
    /**
     * Chooses the branch in invoke; any value outside 0 to 14 runs the default branch.
     */
    public final byte action;
    public final GihMapActivity activity;

    public GihMapAction(GihMapActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Code 0 returns a dialog, 1 the screen's search switch and 10 its TrackingLauncher; every
        // other code returns Unit.
        switch (action) {
            // Any unlisted code, such as 15 or a negative byte, switches the activity to the ib20k
            // map.
            default: {
                GihMapActivity activity = this.activity;

                activity.useIb20kMap();
                return Unit.INSTANCE;
            }
            case 1: {
                GihMapActivity activity = this.activity;

                // The returned PromptDialog is paired with a PromptAction of code 2 on the same
                // activity.
                PromptAction action = new PromptAction(activity, (byte) 2);
                return new PromptDialog(activity, action);
            }
            case 2: {
                GihMapActivity activity = this.activity;

                ResultDrawer drawer = activity.getResultDrawer();
                // A drawer is collapsed to AnchorPoint.MIN only when it is visible. The transition
                // is posted through DrawerRunnable with a 100 ms delay instead of running at once.
                if (drawer.getVisibility() == View.VISIBLE) {
                    AnchorSetter transition = new AnchorSetter(drawer, false, AnchorPoint.MIN);
                    drawer.postDelayed(new DrawerRunnable(drawer, transition, (byte) 24), 100L);
                }

                // facilityMenu can be null; hiding is then skipped.
                FacilityDisplayMenuView menuView = activity.getMvController().facilityMenu;
                if (menuView != null) {
                    menuView.hideMenu();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GihMapActivity activity = this.activity;

                // Opens the promotion URL from resources through an ACTION_VIEW intent. Code 11
                // uses this as the banner image's click action.
                String urlString = activity.getString(R.string.url_promotion_clicked);
                Uri website = Uri.parse(urlString);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, website));
                return Unit.INSTANCE;
            }
            case 4: {
                GihMapActivity activity = this.activity;

                TypedHolder2 delegate = activity.mMapViewDelegate;
                // Fails with an exception when mMapViewDelegate was never set.
                if (delegate == null) {
                    throw new UninitializedPropertyAccessException("lateinit property mMapViewDelegate has not been initialized");
                }
                // Entering coordinate mode: a running identify or detail job is cancelled when it
                // is not yet cancelled or is still active. A null presenter or job is skipped.
                IdentifyPresenter presenter = (IdentifyPresenter) delegate.secondary;
                if (presenter != null) {
                    Job identifyTask = presenter.identifyTask;
                    if (identifyTask != null && (!identifyTask.isCancelled() || identifyTask.isActive())) {
                        identifyTask.cancel(null);
                    }
                    Job detailTask = presenter.detailTask;
                    if (detailTask != null && (!detailTask.isCancelled() || detailTask.isActive())) {
                        detailTask.cancel(null);
                    }
                }
                // The panel, the facility filters and the result drawer are reset before
                // coordinateMode is set, and the map-centre marker is then hidden.
                MapNavigationPanel panel = activity.getMvController();
                panel.resetState();
                FacilityDisplayMenuView menuView = panel.facilityMenu;
                if (menuView != null) {
                    menuView.resetFilters();
                }
                ResultDrawer drawer = activity.getResultDrawer();
                drawer.close(null);
                activity.getViewModel().coordinateMode = true;

                CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                if (pointer != null) {
                    pointer.setMapCenterVisibility(false);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                GihMapActivity activity = this.activity;

                // This delegate comes from the panel, not the activity, and may be null here. Code
                // 4 throws instead when the activity's mMapViewDelegate is unset.
                MapNavigationPanel panel = activity.getMvController();
                TypedHolder2 delegate = panel.mapViewDelegate;
                if (delegate != null) {
                    IdentifyPresenter presenter = (IdentifyPresenter) delegate.secondary;
                    if (presenter != null) {
                        presenter.reset();
                    }
                }
                panel.restore();
                LifecycleOwner lifecycleOwner = ViewTreeLifecycleOwner.get(panel.mapView);
                // The follow-up task is launched only when a coroutine owner is found for
                // panel.mapView; otherwise it is skipped.
                if (lifecycleOwner != null) {
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null, new ActivityTaskRunner(panel, null, (byte) 4), 3);
                }
                // coordinateMode is cleared first. The map-centre marker comes back only when the
                // coord_pointer_map_location_map preference is true; it defaults to false.
                activity.getViewModel().coordinateMode = false;

                SharedPreferencesWrapper prefs = activity.prefsWrapper;
                if (prefs == null) {
                    throw new UninitializedPropertyAccessException("lateinit property prefsWrapper has not been initialized");
                }
                if (prefs.getPrefs().getBoolean("coord_pointer_map_location_map", false)) {
                    CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                    if (pointer != null) {
                        pointer.setMapCenterVisibility(true);
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                GihMapActivity activity = this.activity;

                MapNavigationPanel panel = activity.getMvController();
                CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                if (pointer != null) {
                    // Starts following: GPS updates start on the pointer view when one exists, and
                    // auto-pan is turned on whether or not a pointer exists.
                    pointer.setInGpsShownInTrackingMode(true);
                    pointer.startGpsUpdates();
                }

                panel.setAutoPan(true);
                MapNavigationPanel panel1 = activity.getMvController();
                panel1.setAutoPan(true);
                return Unit.INSTANCE;
            }
            case 7: {
                GihMapActivity activity = this.activity;

                MapNavigationPanel panel = activity.getMvController();
                CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                // Stops GPS updates but leaves auto-pan unchanged; code 8 is the one that turns
                // auto-pan off.
                if (pointer != null) {
                    pointer.setInGpsShownInTrackingMode(false);
                    pointer.stopGpsUpdates();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                GihMapActivity activity = this.activity;

                MapNavigationPanel panel = activity.getMvController();
                panel.setAutoPan(false);
                return Unit.INSTANCE;
            }
            case 9: {
                GihMapActivity activity = this.activity;
                SharedPreferencesWrapper prefs = activity.prefsWrapper;
                if (prefs == null) {
                    throw new UninitializedPropertyAccessException("lateinit property prefsWrapper has not been initialized");
                }
                // The terms flag is saved with apply(), which writes to disk in the background,
                // before the offline download starts.
                SharedPreferences.Editor editor = prefs.getPrefs().edit();
                editor.putBoolean("offline_ib20000_terms_accepted", true);
                editor.apply();

                activity.startOfflineDownload();

                return Unit.INSTANCE;
            }
            case 10: {
                GihMapActivity activity = this.activity;

                // Wires code 4 and code 5 to enter and leave coordinate mode, code 6 and code 7 to
                // start and stop following, and code 8 to turn off auto-pan.
                com.sytenix.mapping.view.MapView mapView = activity.getMMapView();
                NoArgAction enterCoordinateMode = new GihMapAction(activity, (byte) 4);
                NoArgAction leaveCoordinateMode = new GihMapAction(activity, (byte) 5);
                NoArgAction startFollowing = new GihMapAction(activity, (byte) 6);
                NoArgAction stopFollowing = new GihMapAction(activity, (byte) 7);
                NoArgAction stopLocationTracking = new GihMapAction(activity, (byte) 8);
                // These lambdas wrap activity methods as Kotlin Function1 callbacks, which must
                // return Unit.
                kotlin.jvm.functions.Function1<Boolean, Unit> setFollowing = following -> {
                    activity.setMyLocationButtonFollowing(following);
                    return Unit.INSTANCE;
                };
                kotlin.jvm.functions.Function1<Function0<Unit>, Unit> bindMyLocationClick = onClick -> {
                    activity.bindMyLocationClick(onClick);
                    return Unit.INSTANCE;
                };
                return new TrackingLauncher(activity, mapView, enterCoordinateMode, leaveCoordinateMode, startFollowing, stopFollowing, stopLocationTracking, setFollowing, bindMyLocationClick);
            }
            case 11: {
                GihMapActivity activity = this.activity;

                // Startup work is queued on the basemap selector widget with post instead of
                // running inline.
                activity.getBasemapSelectorWidget().post(new GihMapTask(activity, (byte) 1));

                // Each feature switch is checked separately, so both the location dialog and the
                // promotion dialog can go through LocationPermissionHelper.showDialog.
                if (FeatureSwitches.dialogEnabled) {
                    LocationPermissionHelper.INSTANCE.showDialog(activity, new DialogProvider(activity, (byte) 1));
                }

                if (FeatureSwitches.promotionEnabled) {
                    LocationPermissionHelper permissionHelper = LocationPermissionHelper.INSTANCE;
                    String urlString = activity.getString(R.string.url_promotion_banner);
                    GihMapAction action = new GihMapAction(activity, (byte) 3);
                    SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity);

                    // A missing timestamp reads as 0, so a first launch passes the one-day check.
                    // A banner last shown 23 hours ago gives 82,800,000 ms, which is below
                    // DAY_IN_MILLIS (86,400,000), so it is not shown.
                    long lastShowTime = prefs.getPrefs().getLong("pref_promotion_last_show_time", 0L);
                    // the promotion is shown at most once per day
                    boolean showPromotion = System.currentTimeMillis() - lastShowTime >= DateUtils.DAY_IN_MILLIS;

                    AlertDialog dialog = null;
                    if (showPromotion) {
                        Object inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View bannerView = ((LayoutInflater) inflater).inflate(R.layout.dialog_promotion_lc2025, null);
                        ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.iv_poster);
                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

                        // The close listener's RefAction is built before create() returns the
                        // dialog, so the listeners reach the dialog through dialogRef.element and
                        // not through a captured value.
                        final Ref.ObjectRef<AlertDialog> dialogRef = new Ref.ObjectRef<>();
                        RefAction dismissDialog = new RefAction(dialogRef, (byte) 1);
                        AlertDialogBuilder bannerDialog = new AlertDialogBuilder(activity);
                        bannerDialog.setView(bannerView);
                        bannerDialog.setPositiveButton(R.string.btn_close, new CloseClickListener(mainThreadHandler, dismissDialog, (byte) 3));
                        dialogRef.element = bannerDialog.create();
                        bannerImage.setOnClickListener(new PosterClickListener(mainThreadHandler, dismissDialog, action, dialogRef));
                        dialogRef.element.setOnShowListener(new PosterShowListener(dialogRef, prefs, mainThreadHandler, dismissDialog,
                                activity, urlString, bannerImage));
                        dialog = dialogRef.element;
                    }
                    // dialog stays null when the banner was shown within the last day, and then
                    // nothing is queued.
                    if (dialog != null) {
                        permissionHelper.showDialog(activity, new DialogAction(dialog, (byte) 3));
                    }
                }

                return Unit.INSTANCE;
            }
            case 12: {
                GihMapActivity activity = this.activity;

                // Same delayed drawer collapse as code 2, followed by dismissing the basemap
                // bottom sheet if one exists.
                ResultDrawer drawer = activity.getResultDrawer();
                if (drawer.getVisibility() == View.VISIBLE) {
                    AnchorSetter transition = new AnchorSetter(drawer, false, AnchorPoint.MIN);
                    drawer.postDelayed(new DrawerRunnable(drawer, transition, (byte) 24), 100L);
                }

                BasemapSheet dialog = activity.getBasemapSelectorWidget().getBasemapSelectorBottomSheet();
                if (dialog != null) {
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                GihMapActivity activity = this.activity;
                // A new lifecycle-scoped task starts only when there is no pending job or the last
                // one is no longer active, so repeated calls never run two at once.
                Job job = activity.getPendingJob();
                if (job == null || !job.isActive()) {
                    activity.setPendingJob(CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new ActivityTaskRunner(activity, null, (byte) 0), 3));
                }
                return Unit.INSTANCE;
            }
            case 14: {
                GihMapActivity activity = this.activity;
                activity.finish();
                return Unit.INSTANCE;
            }
            case 0: {
                GihMapActivity activity = this.activity;

                // The dialog is cancelable and its OK button has no listener. It is created but
                // not shown here; invoke returns it to the caller.
                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.params.cancelable = true;
                dialog.setMessage(R.string.exception_no_connection_without_offline_map);
                dialog.setPositiveButton(R.string.dialog_btn_ok, null);
                return dialog.create();
            }
        }
    }
}
