package unnamed;

import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * The election map's result listener (MapActivity), the ColorMatrices its navigation panel, search
 * options and search engine are given: a shown result stops the map following the location, so
 * the result stays in view.
 */
public final class MoreOptionListener extends ColorMatrices {
    public final MapActivity activity;

    public MoreOptionListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResultShown(SearchResult result) {
        activity.getMvController().setAutoPan(false);
    }

    /** A result hidden again: the map stays where it is. */
    @Override
    public final void onResultHidden(SearchResult result) {
    }

    /** A result's route buttons: the election maps have no route bar, so nothing happens. */
    @Override
    public final void onRoutePoint(SearchResult result, boolean start) {
    }
}
