package unnamed;

import com.sytenix.mapping.view.MapView;

/**
 * Told when the result drawer closes; dropped after that close. Kind 0 (SearchResultPresenter.showResults): the
 * listed results leave the map with the drawer: their pins, the callout and the selected result's highlight
 * layer. The other callers' kinds (the result panel's and the facility loader's PBG filter) are
 * in excluded files and wait on their own types.
 */
public final class ClearFilterAction implements DrawerCallback {
    public final SearchResultPresenter presenter;
    /** MapActivity's role (registered once in its onCreate, so kept): the election buttons slide back in. */
    public final MapActivity activity;

    public ClearFilterAction(SearchResultPresenter presenter) {
        this.presenter = presenter;
        this.activity = null;
    }

    public ClearFilterAction(MapActivity activity) {
        this.presenter = null;
        this.activity = activity;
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
