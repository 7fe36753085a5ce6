package unnamed;

import android.widget.ListView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run by the result drawer once it has closed (MapActivity.addResults, kind 5, and
 * addResultsWithQuery, kind 4): the election results become the drawer's list, with the search
 * engine's result listener, and the drawer opens at its list anchor.
 */
public final class ResultCallback implements Function0 {
    public final SearchResultPresenter presenter;
    public final List results;
    public final BroadcastHelper engine;
    public final byte kind;

    public ResultCallback(SearchResultPresenter presenter, List results, BroadcastHelper engine, byte kind) {
        this.presenter = presenter;
        this.results = results;
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ResultDrawer drawer = this.engine.drawer;
        ListView listView = this.presenter.showResults(this.results, this.engine.colorMatrices);
        drawer.setContentView(listView);
        ResultDrawer.postAnchorReset(drawer, 3);
        return Unit.INSTANCE;
    }
}
