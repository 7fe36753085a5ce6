package unnamed;

import com.sytenix.mapping.layers.FeatureLayer;
import com.sytenix.mapping.layers.Layer;
import com.sytenix.mapping.view.MapView;

/**
 * Told when the result drawer closes; dropped after that close. Kind 0 (SearchResultPresenter.showResults): the
 * listed results leave the map with the drawer: their pins, the callout and the selected result's highlight
 * layer. The HKGeoCode option's taps end with the drawer (the result panel's role, SwitchLambda 1, in
 * ClickDispatcher 4). The facility loader's PBG filter (SearchResultHandler kind 2) goes with the drawer.
 */
public final class ClearFilterAction implements DrawerCallback {
    public final SearchResultPresenter presenter;
    /** MapActivity's role (registered once in its onCreate, so kept): the election buttons slide back in. */
    public final MapActivity activity;
    /** The HKGeoCode option's role (ClickDispatcher 4): its map taps and its outline end with the drawer. */
    public final MapTapHandler tapHandler;
    /** The facility loader's role (a PBG facility opened): its group's layers show every feature again. */
    public final SearchResultLoader loader;

    public ClearFilterAction(SearchResultPresenter presenter) {
        this.presenter = presenter;
        this.activity = null;
        this.tapHandler = null;
        this.loader = null;
    }

    public ClearFilterAction(MapActivity activity) {
        this.presenter = null;
        this.activity = activity;
        this.tapHandler = null;
        this.loader = null;
    }

    public ClearFilterAction(MapTapHandler tapHandler) {
        this.presenter = null;
        this.activity = null;
        this.tapHandler = tapHandler;
        this.loader = null;
    }

    public ClearFilterAction(SearchResultLoader loader) {
        this.presenter = null;
        this.activity = null;
        this.tapHandler = null;
        this.loader = loader;
    }

    @Override
    public boolean getRemovable() {
        return activity == null;
    }

    @Override
    public void onClosed() {
        if (activity != null) {
            activity.showElectionButton();
            return;
        }
        if (tapHandler != null) {
            tapHandler.clearSelection();
            return;
        }
        if (loader != null) {
            for (Layer layer : loader.getGroupLayer().getLayers()) {
                ((FeatureLayer) layer).setDefinitionExpression("");
            }
            return;
        }
        SearchResultPresenter presenter = this.presenter;
        MapView mapView = presenter.mapView;
        SearchResultHolder panel = presenter.selectedPanel;
        if (panel != null && panel.overlay != null) {
            mapView.getGraphicsOverlays().remove(panel.overlay);
        }
        mapView.getCallout().dismiss();
        presenter.removeSearchLayer();
    }
}
