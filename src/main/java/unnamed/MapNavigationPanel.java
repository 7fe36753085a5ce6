package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import gis.android.map.R;

import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.map.Compass;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapNavigationPanel extends LocationLayerBase {

    public FacilityDisplayMenuView facilityMenu;

    public final SeekBar seekBar;
    public final ResultDrawer resultDrawer;

    /** The bookmark list, made on first use (it reads the map's bookmarks, so after initialize). */
    public PopupAnchor locationHelper;
    /** The facility menu's legend button, which the map screen hands to the controller. */
    public final LegendController legendController = new LegendController();
    /** The indoor-map controller; this version of the map screen builds none. */
    public IndoorController indoorController;
    /** The route-tracking panel's container: the iB20000 legend is sized to end above it. */
    public final ViewGroup sheetContainer;
    /** The iB20000 legend image (in its FrameLayout on the map screen), or null without one. */
    public final View infoPanel;
    /** Whether the map followed the location when coordinate mode began (resetState). */
    public boolean followingBeforeReset;
    /** Run after coordinate mode ends (restore), as the map followed the location before it or not. */
    public Function0<Unit> onActive = () -> {
        setAutoPan(true);
        return Unit.INSTANCE;
    };
    public Function0<Unit> onInactive = () -> Unit.INSTANCE;
    /** Run when the facility menu shows, when it hides, and when the result drawer opens. */
    public Function2<CoroutineScope, Continuation<? super Unit>, Object> facilityShownCallback;
    public Function2<CoroutineScope, Continuation<? super Unit>, Object> facilityHiddenCallback;
    public Function2<CoroutineScope, Continuation<? super Unit>, Object> drawerCallback;
    public final SettingsController markerHelper;
    public final DetailHolder overlayHelper;
    public TypedHolder2 mapViewDelegate;
    public IdentifyPresenter compassController;
    public ColorMatrices controller;

    public MapNavigationPanel(
            MapView mapView, ResultDrawer resultDrawer,
            Compass compassView, SeekBar seekBar,
            MapViewOptions mapNavigationListener
    ) {
        super(mapView, compassView, mapNavigationListener);
        this.seekBar = seekBar;
        this.resultDrawer = resultDrawer;
        View root = mapView.getRootView();
        this.sheetContainer = root.findViewById(R.id.tracking_fragment_container);
        this.infoPanel = root.findViewById(R.id.ib20k_legend_panel);
        this.initControllers();
        this.markerHelper = new SettingsController(Objects.requireNonNull(mapViewDelegate));
        this.overlayHelper = new DetailHolder(Objects.requireNonNull(mapViewDelegate), resultDrawer);
    }

    @Override
    public final void initialize() {
        super.initialize();
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this.mapView);
        if (owner != null) {
            // The facility menu gets its layer controller, which then asks for the services' info.
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, (Function2) (scope, continuation) -> {
                FacilityDisplayMenuView menu = this.facilityMenu;
                if (menu != null) {
                    FacilityLayerController layerController = new FacilityLayerController(Objects.requireNonNull(this.mapViewDelegate), this.resultDrawer, this.controller, this.seekBar);
                    menu.setFacilityDisplayController2(layerController);
                    layerController.requestServiceInfo();
                }
                return Unit.INSTANCE;
            }, 3);
        }
        IdentifyPresenter presenter = this.compassController;
        if (presenter != null) {
            presenter.setIdentifyTaskState(this.controller);
        }
    }

    public final void initControllers() {
        this.compassController = new IdentifyPresenter(this.mapView, this.resultDrawer);
        this.compassController.setQueryState(this);
        this.compassController.setIdentifyTaskState(this.controller);
        this.compassController.listenForTaps();

        IdentifyPresenter presenter = this.compassController;
        presenter.getClass();
        TypedHolder2 holder = new TypedHolder2((byte) 5, false);
        holder.primary = this.mapView;
        holder.secondary = presenter;
        // Run before a facility category moves the map to its own view: the map stops following
        // the location.
        holder.tertiary = (Function0<Unit>) () -> {
            setAutoPan(false);
            return Unit.INSTANCE;
        };
        this.mapViewDelegate = holder;
    }

    public final void startCameraUpdates() {
        PopupAnchor helper = this.locationHelper;
        if (helper != null) {
            helper.loadBookmarks();
            helper.mapView.post(new TaskDispatcher(helper, (byte) 15));
        }
    }

    public final void saveMapState() {
        ViewpointCapture viewpointHelper = new ViewpointCapture();

        MapView nonNullMapView = this.mapView;
        Object viewpoints = viewpointHelper.captureViewpoint(nonNullMapView);

        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(nonNullMapView.getContext());
        SharedPreferences.Editor edit = prf.edit();

        String data = "";
        for (Object viewpoint : (Iterable<?>) viewpoints) {
            data += viewpoint.toString() + ",";
        }
        edit.putString("map_state", data.substring(0, data.length() - 1)).apply();
    }

    public final void hideFacilityMenu() {
        if (this.facilityMenu != null) {
            FacilityDisplayMenuView menu = this.facilityMenu;
            View handle = menu.handleButton;

            if (menu.listLayout.getVisibility() == View.VISIBLE) {
                menu.hideMenu();
                handle.setVisibility(View.GONE);
            } else {
                Animation animation = new TranslateAnimation(0.0f, (float) -handle.getWidth(), 0.0f, 0.0f);
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation a) {
                    }

                    public void onAnimationRepeat(Animation a) {
                    }

                    // The handle slid out: it goes, as when the list was open.
                    public void onAnimationEnd(Animation a) {
                        handle.setVisibility(View.GONE);
                    }
                });
                menu.startAnimation(animation);
            }
            launchCallback(this.facilityHiddenCallback);
        }
    }

    public final void showFacilityMenu() {
        if (this.facilityMenu != null) {
            FacilityDisplayMenuView menu = this.facilityMenu;
            Animation animation = new TranslateAnimation((float) -menu.handleButton.getWidth(), 0.0f, 0.0f, 0.0f);
            animation.setDuration(500);
            animation.setAnimationListener(new Animation.AnimationListener() {
                // The handle comes back as it slides in.
                public void onAnimationStart(Animation a) {
                    menu.handleButton.setVisibility(View.VISIBLE);
                }

                public void onAnimationRepeat(Animation a) {
                }

                public void onAnimationEnd(Animation a) {
                }
            });
            menu.startAnimation(animation);
            launchCallback(this.facilityShownCallback);
        }
    }

    public final PopupAnchor getBookmarkController() {
        if (this.locationHelper == null) {
            this.locationHelper = new PopupAnchor(this.mapView);
        }
        return this.locationHelper;
    }

    /** Opens the bookmark list over the map. */
    public final void showBookmarkList() {
        PopupAnchor bookmarks = getBookmarkController();
        bookmarks.popupWindow.showAtLocation(this.mapView, Gravity.BOTTOM, 0, 0);
        bookmarks.refreshViews();
    }

    /** Brings the coordinate pointer and the scale bar up to the map's current view. */
    public final void refresh(boolean force) {
        CoordinatePointerView pointer = this.pointerHolder.getPointerView();
        if (pointer != null) {
            pointer.refreshCoordinates(force);
        }
        ScaleBarView scaleBar = this.scaleObserver.scaleBar;
        if (scaleBar != null) {
            scaleBar.update();
        }
    }

    public final void refresh() {
        refresh(false);
    }

    /**
     * Coordinate mode begins: the map stops following the location (whether it did is kept for
     * restore) and the facility menu slides away.
     */
    public final void resetState() {
        this.followingBeforeReset = this.trackingState.getValue();
        setAutoPan(false);
        hideFacilityMenu();
    }

    /** Coordinate mode ends: the facility menu comes back (then onActive or onInactive runs). */
    public final void restore() {
        showFacilityMenu();
    }

    /** Whether the map followed the location before coordinate mode. */
    public final boolean isActive() {
        return this.followingBeforeReset;
    }

    private void launchCallback(Function2<CoroutineScope, Continuation<? super Unit>, Object> callback) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this.mapView);
        if (callback != null && owner != null) {
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, callback, 3);
        }
    }
}
