package unnamed;

import android.view.View;

import java.util.Arrays;

/**
 * A sort button of the route list (route_search_result_list_sort_0..2): orders the rows as
 * ResponseComparator of that index and redraws the list.
 */
public final class SortOrderClickListener implements View.OnClickListener {
    public final RouteSearchSession request;
    public final int index;

    public SortOrderClickListener(RouteSearchSession request, int index) {
        this.request = request;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        RouteSearchResultAdapter adapter = (RouteSearchResultAdapter) this.request.routeSearchResultList.getAdapter();
        ResponseComparator comparator = new ResponseComparator(this.index);
        Arrays.sort(adapter.routes, (a, b) -> comparator.compare(a.response, b.response));
        adapter.expandedPosition = -1;
        adapter.headerView = null;
        adapter.notifyDataSetChanged();
    }
}
