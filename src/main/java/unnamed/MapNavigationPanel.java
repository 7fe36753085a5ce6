package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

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
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MapNavigationPanel extends LocationLayerBase {

    public FacilityDisplayMenuView facilityMenu;

    public final SeekBar seekBar;
    public final ResultDrawer resultDrawer;

    /** The bookmark list, made on first use (it reads the map's bookmarks, so after initialize). */
    public PopupAnchor locationHelper;
    /** The screen's listener for search and nearby results. */
    public MyLocationClickListener resultListener;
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
        this.initControllers();
        this.markerHelper = new SettingsController(Objects.requireNonNull(mapViewDelegate));
        this.overlayHelper = new DetailHolder(Objects.requireNonNull(mapViewDelegate), resultDrawer);

        tj2.a(compassView);
    }

    @Override
    public final void initialize() {
        super.initialize();
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this.mapView);
        if (owner != null) {
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, (Function2) new st1(this, null, (byte) 3), 3);
        }
        IdentifyPresenter presenter = this.compassController;
        if (presenter != null) {
            presenter.identifyTaskState = this.controller;
        }
    }

    public final void initControllers() {
        this.compassController = new IdentifyPresenter(this.mapView, this.resultDrawer);
        this.compassController.queryState = this;
        this.compassController.identifyTaskState = this.controller;
        this.compassController.a();

        IdentifyPresenter presenter = this.compassController;
        presenter.getClass();
        TypedHolder2 holder = new TypedHolder2((byte) 5, false);
        holder.mapView = this.mapView;
        holder.presenter = presenter;
        holder.callback = new z7(this, (byte) 19);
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

        if (this.facilityMenu != null) {
            FacilityLayerController layerController = this.facilityMenu.getFacilityDisplayController2();
            if (layerController != null) {
                GraphicsLabelPresenter labels = layerController.boundaryCtrlPoints;
                if (labels.labelsVisible) {
                    labels.clearLabels();
                }

                AeWaitTimeOverlay waitTimeOverlay = layerController.aeWaitingTime;
                if (waitTimeOverlay != null) {
                    if(waitTimeOverlay.attached) {
                        waitTimeOverlay.clearOverlay();
                    }
                }
            }
        }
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
                animation.setAnimationListener(new nn1(menu, (byte) 0));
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
            animation.setAnimationListener(new nn1(menu, (byte) 1));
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

    private void launchCallback(Function2<CoroutineScope, Continuation<? super Unit>, Object> callback) {
        LifecycleOwner owner = ViewTreeLifecycleOwner.get(this.mapView);
        if (callback != null && owner != null) {
            CoroutineUtils.launch(LifecycleOwnerKt.getLifecycleScope(owner), null, null, callback, 3);
        }
    }
}
