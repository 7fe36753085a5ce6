package unnamed;

import android.view.View;

import hk.gov.teldavia.mymaphk.vo.SearchResult;

/** A result row's route buttons: kind 0 takes the result as the route's start, 1 as its end; the row closes. */
public final class PointToPointClickListener implements View.OnClickListener {
    public final ColorMatrices handler;
    public final SearchResult result;
    public final SwipeSearchResultAdapter adapter;
    public final byte kind;

    public PointToPointClickListener(ColorMatrices handler, SearchResult result, SwipeSearchResultAdapter adapter, byte kind) {
        this.handler = handler;
        this.result = result;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.closeAllItems();
        if (handler != null) {
            handler.onRoutePoint(result, kind == 0);
        }
    }
}
