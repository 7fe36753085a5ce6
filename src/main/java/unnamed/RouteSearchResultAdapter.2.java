package unnamed;

import android.view.View;
import android.widget.Button;

import gis.android.map.R;

/**
 * The rest of RouteSearchResultAdapter.getView: the row's detail button, which opens the route's
 * detail (RouteDetailClickListener -> RouteDetailLoader). It moves back into getView, after the
 * expanded/collapsed containers are set, when the detail compiles.
 */
public final class RouteSearchResultAdapter {

    final void bindDetailButton(View oldItem, RouteSearchResult route) {
        ((Button) oldItem.findViewById(R.id.route_search_result_list_item_expanded_getDetail)).setOnClickListener(new RouteDetailClickListener(this, route));
    }
}
