package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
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
 * Byte-coded action on GihMapActivity. Codes 0–14 have their own branch; any other value takes the
 * default branch and switches to the Ib20k map.
 */
public final class GihMapAction implements NoArgAction {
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
            default: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                activity.useIb20kMap();
                return Unit.INSTANCE;
            }
            case 1: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                PromptAction action = new PromptAction(activity, (byte) 2);
                return new PromptDialog(activity, action);
            }
            case 2: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                ResultDrawer drawer = activity.getResultDrawer();
                // The drawer is closed through a task posted 100 ms later, and only when it is
                // visible. The facility menu is hidden at once.
                if (drawer.getVisibility() == View.VISIBLE) {
                    AnchorSetter transition = new AnchorSetter(drawer, false, AnchorPoint.MIN);
                    drawer.postDelayed(new DrawerRunnable(drawer, transition, (byte) 24), 100L);
                }

                FacilityDisplayMenuView menuView = activity.getMvController().facilityMenu;
                if (menuView != null) {
                    menuView.hideMenu();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                String urlString = activity.getString(R.string.url_promotion_clicked);
                Uri website = Uri.parse(urlString);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, website));
                return Unit.INSTANCE;
            }
            case 4: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                TypedHolder2 delegate = activity.mMapViewDelegate;
                // Fails with an exception when mMapViewDelegate was never set.
                if (delegate == null) {
                    throw new UninitializedPropertyAccessException("lateinit property mMapViewDelegate has not been initialized");
                }
                IdentifyPresenter presenter = (IdentifyPresenter) delegate.secondary;
                if (presenter != null) {
                    Job task1 = presenter.identifyTask;
                    // A task is cancelled unless it is already cancelled and no longer active.
                    if (task1 != null && (!task1.isCancelled() || task1.isActive())) {
                        task1.cancel(null);
                    }
                    Job task2 = presenter.detailTask;
                    if (task2 != null && (!task2.isCancelled() || task2.isActive())) {
                        task2.cancel(null);
                    }
                }
                // Entering coordinate mode: identify work is cancelled, panel and menu are reset,
                // and the drawer is closed before coordinateMode is set and the centre marker is
                // hidden.
                MapNavigationPanel panel = activity.getMvController();
                panel.resetState();
                FacilityDisplayMenuView menuView = panel.facilityMenu;
                if (menuView != null) {
                    menuView.resetFilters();
                }
                ResultDrawer drawer = activity.getResultDrawer();
                int initialLevel = ResultDrawer.INITIAL_LEVEL;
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
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                // Leaving coordinate mode. The centre marker comes back only if
                // coord_pointer_map_location_map is true; it defaults to false.
                MapNavigationPanel panel = activity.getMvController();
                TypedHolder2 presenter1 = panel.mapViewDelegate;
                if (presenter1 != null) {
                    IdentifyPresenter presenter = (IdentifyPresenter) presenter1.secondary;
                    if (presenter != null) {
                        presenter.reset();
                    }
                }
                panel.restore();
                LifecycleOwner lifecycleScope = ViewTreeLifecycleOwner.get(panel.mapView);
                // The follow-up task is launched only when a coroutine owner is found for
                // panel.mapView; otherwise it is skipped.
                if (lifecycleScope != null) {
                    CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleScope), null, null, new ActivityTaskRunner(panel, null, (byte) 4), 3);
                }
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
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                MapNavigationPanel panel = activity.getMvController();
                CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                if (pointer != null) {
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
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                MapNavigationPanel panel = activity.getMvController();
                CoordinatePointerView pointer = panel.pointerHolder.getPointerView();
                if (pointer != null) {
                    pointer.setInGpsShownInTrackingMode(false);
                    pointer.stopGpsUpdates();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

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
                SharedPreferences.Editor editor = prefs.getPrefs().edit();
                // apply persists in the background, so the acceptance flag is recorded in memory
                // before the download starts, without blocking.
                editor.putBoolean("offline_ib20000_terms_accepted", true);
                editor.apply();

                activity.startOfflineDownload();

                return Unit.INSTANCE;
            }
            case 10: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                com.sytenix.mapping.view.MapView mapView = activity.getMMapView();
                GihMapActivity activity1 = this.activity;
                // Codes 4–8 become the menu's coordinate-mode and tracking callbacks. The two
                // method references bind setMyLocationButtonFollowing and bindMyLocationClick on
                // this activity.
                NoArgAction action = new GihMapAction(activity1, (byte) 4);
                GihMapActivity activity2 = this.activity;
                NoArgAction action1 = new GihMapAction(activity2, (byte) 5);
                GihMapActivity activity3 = this.activity;
                NoArgAction action2 = new GihMapAction(activity3, (byte) 6);
                GihMapActivity activity4 = this.activity;
                NoArgAction action3 = new GihMapAction(activity4, (byte) 7);
                GihMapActivity activity5 = this.activity;
                NoArgAction action4 = new GihMapAction(activity5, (byte) 8);
                final GihMapActivity activity7 = this.activity;
                kotlin.jvm.functions.Function1<Boolean, Unit> action5 = following -> {
                    activity7.setMyLocationButtonFollowing(following);
                    return Unit.INSTANCE;
                };
                final GihMapActivity activity9 = this.activity;
                kotlin.jvm.functions.Function1<Function0<Unit>, Unit> action6 = onClick -> {
                    activity9.bindMyLocationClick(onClick);
                    return Unit.INSTANCE;
                };
                return new TrackingLauncher(activity, mapView, action, action1, action2, action3, action4, action5, action6);
            }
            case 11: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                // Posted to the selector's message queue, so GihMapTask runs after this call
                // returns.
                activity.getBasemapSelectorWidget().post(new GihMapTask(activity, (byte) 1));

                if (FeatureSwitches.dialogEnabled) {
                    LocationPermissionHelper.INSTANCE.showDialog(activity, new DialogProvider(activity, (byte) 1));
                }

                if (FeatureSwitches.promotionEnabled) {
                    LocationPermissionHelper permissionHelper = LocationPermissionHelper.INSTANCE;
                    String urlString = activity.getString(R.string.url_promotion_banner);
                    GihMapActivity activity1 = this.activity;
                    GihMapAction action = new GihMapAction(activity1, (byte) 3);
                    SharedPreferencesWrapper prefs = new SharedPreferencesWrapper(activity);

                    // The default of 0 makes a first launch always qualify. The threshold is
                    // 86,400,000 ms = 24 × 60 × 60 × 1000.
                    long l = prefs.getPrefs().getLong("pref_promotion_last_show_time", 0L);
                    // the promotion is shown at most once per day
                    boolean showPromotion = System.currentTimeMillis() - l >= 86400000L;

                    AlertDialog dialog = null;
                    if (showPromotion) {
                        Object obj = activity.getSystemService("layout_inflater");
                        final View bannerView = ((LayoutInflater) obj).inflate(R.layout.dialog_promotion_lc2025, null);
                        ImageView bannerImage = (ImageView) bannerView.findViewById(R.id.iv_poster);
                        Handler mainThreadHandler = new Handler(Looper.getMainLooper());

                        // The dialog exists only after build, so listeners reach it through
                        // dialogRef rather than capturing it directly.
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
                    // Nothing is queued when less than a day has passed since the last show.
                    if (dialog != null) {
                        permissionHelper.showDialog(activity, new DialogAction(dialog, (byte) 3));
                    }
                }

                return Unit.INSTANCE;
            }
            case 12: {
                GihMapActivity activity = this.activity;
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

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
                Job job = activity.getPendingJob();
                // A new job starts only when there is none or the previous one is no longer
                // active, so this action never runs two at once.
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
                int i = GihMapActivity.DEFAULT_THEME_INDEX;

                AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                dialog.params.cancelable = true;
                dialog.setMessage(R.string.exception_no_connection_without_offline_map);
                dialog.setPositiveButton(R.string.dialog_btn_ok, null);
                return dialog.create();
            }
        }
    }
}
