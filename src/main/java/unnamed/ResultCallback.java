package unnamed;

import android.widget.ListView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the result drawer once it has closed (MapActivity.addResults, kind 5, and
 * addResultsWithQuery, kind 4; SearchResultLoader.loadFacilities, the facilities a tap on the map
 * found): the results become the drawer's list, with the search engine's (or the loader's) result
 * listener, and the drawer opens at its list anchor.
 */
public final class ResultCallback implements Function0<Unit> {
    public final SearchResultPresenter presenter;
    public final List results;
    public final ResultDrawer drawer;
    public final ColorMatrices colorMatrices;
    public final byte kind;

    public ResultCallback(SearchResultPresenter presenter, List results, BroadcastHelper engine, byte kind) {
        this(presenter, results, engine.drawer, engine.colorMatrices, kind);
    }

    public ResultCallback(SearchResultPresenter presenter, List results, SearchResultLoader loader) {
        this(presenter, results, loader.getDrawer(), loader.getLayerSet(), (byte) 2);
    }

    private ResultCallback(SearchResultPresenter presenter, List results, ResultDrawer drawer, ColorMatrices colorMatrices, byte kind) {
        this.presenter = presenter;
        this.results = results;
        this.drawer = drawer;
        this.colorMatrices = colorMatrices;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        ResultDrawer drawer = this.drawer;
        ListView listView = this.presenter.showResults(this.results, this.colorMatrices);
        drawer.setContentView(listView);
        ResultDrawer.postAnchorReset(drawer, 3);
        return Unit.INSTANCE;
    }
}
