package unnamed;

import android.widget.ListView;

import com.sytenix.mapping.view.Graphic;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

/**
 * The list of one search's results with their pins on the map (SearchResultPresenter.showResults): the list's
 * presenter, the result listener and the drawer that shows it. A row's tap is ItemClickDispatcher kind 1's (set by
 * MapListOverlay).
 */
public final class SearchResultHolder extends MapListOverlay<Graphic> {
    public final ColorMatrices color;
    public final SearchResultPresenter presenter;
    public final ResultDrawer drawer;

    public SearchResultHolder(ColorMatrices color, SearchResultPresenter presenter, ListView listView, TypedHolder2 owner, ResultDrawer drawer) {
        super(listView, owner);
        this.color = color;
        this.presenter = presenter;
        this.drawer = drawer;
    }
}
