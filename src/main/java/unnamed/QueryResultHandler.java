package unnamed;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;

/**
 * The presenter of MapActivity.addResultsWithQuery: lists results that come with the query they
 * answer (the polling-station lists give their locale key), beside the screen's search engine.
 */
public final class QueryResultHandler extends SearchResultPresenter {
    public final BroadcastHelper engine;
    public final String query;

    public QueryResultHandler(BroadcastHelper engine, String query, TypedHolder2 holder, ResultDrawer drawer) {
        super(holder, drawer);
        this.engine = engine;
        this.query = query;
    }
}
