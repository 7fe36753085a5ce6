package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.SeekBar;

import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.facilitydisplay.FacilityDisplayMenuView;
import hk.gov.teldavia.mymaphk.map.Compass;
import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.Objects;

public final class MapNavigationPanel extends LocationLayerBase {

    public FacilityDisplayMenuView facilityMenu;

    public final SeekBar seekBar;
    public final ResultDrawer resultDrawer;

    public final PopupAnchor locationHelper;
    public final SettingsController markerHelper;
    public final DetailHolder overlayHelper;
    public TypedHolder2 mapStateController;
    public IdentifyPresenter compassController;
    public ColorMatrices controller;

    public MapNavigationPanel(
            MapView mapView, ResultDrawer resultDrawer,
            Compass compassView, SeekBar seekBar,
            ch3 mapNavigationListener
    ) {
        super(mapView, compassView, mapNavigationListener);
        this.seekBar = seekBar;
        this.resultDrawer = resultDrawer;
        this.initControllers();
        this.locationHelper = new PopupAnchor(mapView);
        this.markerHelper = new SettingsController(Objects.requireNonNull(mapStateController));
        this.overlayHelper = new DetailHolder(Objects.requireNonNull(mapStateController), resultDrawer);

        tj2.a(compassView);
    }

    @Override
    public final void g() {
        super.g();
        i73 owner = wx2.o(this.a);
        if (owner != null) {
            m45.q(w06.p(owner), null, null, new st1(this, null, (byte) 3), 3);
        }
        IdentifyPresenter presenter = this.compassController;
        if (presenter != null) {
            presenter.identifyTaskState = this.controller;
        }
    }

    public final void initControllers() {
        this.compassController = new IdentifyPresenter(this.a, this.resultDrawer);
        this.compassController.queryState = this;
        this.compassController.identifyTaskState = this.controller;
        this.compassController.a();

        IdentifyPresenter presenter = this.compassController;
        presenter.getClass();
        TypedHolder2 holder = new TypedHolder2((byte) 5, false);
        holder.mapView = this.a;
        holder.presenter = presenter;
        holder.callback = new z7(this, (byte) 19);
        this.mapStateController = holder;
    }

    public final void startCameraUpdates() {
        PopupAnchor helper = this.locationHelper;
        if (helper != null) {
            helper.restoreMapState();
            helper.mapView.post(new TaskDispatcher(helper, (byte) 15));
        }
    }

    public final void saveMapState() {
        ViewpointCapture viewpointHelper = new ViewpointCapture();

        MapView nonNullMapView = this.a;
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
        }
    }

    public final void showFacilityMenu() {
        if (this.facilityMenu != null) {
            FacilityDisplayMenuView menu = this.facilityMenu;
            Animation animation = new TranslateAnimation((float) -menu.handleButton.getWidth(), 0.0f, 0.0f, 0.0f);
            animation.setDuration(500);
            animation.setAnimationListener(new nn1(menu, (byte) 1));
            menu.startAnimation(animation);
        }
    }
}
