/*
 * List adapter that turns an array of route search results into rows, one per route, by position.
 * Each row has a compact section and an expanded section with up to three transport legs. getView
 * fills both sections on every call and then shows only one of them, chosen by comparing the row
 * position with expandedPosition. Rows get click listeners that carry this adapter, the position
 * and the route.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteSearchResultListView;
import hk.gov.teldavia.mymaphk.td.routesearchresult.RouteTransportView;

public final class RouteSearchResultAdapter extends BaseAdapter {

    public final RouteSearchResult[] routes;
    /**
     * Position of the row drawn in expanded form, read by getView on each bind. The value -1
     * matches no row, and the field is public so it can be set from outside.
     */
    public int expandedPosition;
    public RouteSearchResultListView listView;
    public View headerView;
    public RouteItemListener listener;
    public RouteApiHelper tracker;

    public RouteSearchResultAdapter(RouteSearchResult[] array) {
        this.routes = array;
        this.expandedPosition = -1; // -1 == none expanded
    }
    @Override
    public final int getCount() {
        int length = this.routes.length;

        return length;
    }
    @Override
    public final Object getItem(int param) {
        RouteSearchResult routeSearchResult = this.routes[param];

        return routeSearchResult;
    }
    @Override
    public final long getItemId(int param) {
        // The position itself serves as the item id.
        return (long) param;
    }
    @Override
    public final View getView(int param, View oldItem, ViewGroup parent) {
        Context context = parent.getContext();
        if (oldItem == null) {
            // Recycled rows are reused as they are, so every field below is set again on each
            // call, not only after inflating.
            oldItem = LayoutInflater.from(context).inflate(R.layout.route_search_result_list_item, parent, false);
        }
        Resources resources = context.getResources();
        RouteSearchResult route = this.routes[param];
        View view = oldItem.findViewById(R.id.route_search_result_list_item_seq);
        TextView sequenceText = (TextView) view;
        // Sequence numbers are 1-based, so position 0 shows "1".
        String paramText = String.valueOf(param + 1);
        sequenceText.setText(paramText);

        view = oldItem.findViewById(R.id.route_search_result_list_item_price);
        TextView priceText = (TextView) view;
        // The price text is a dollar sign followed by the string form of route.price.
        String paramCostText = "$" + route.price;
        priceText.setText(paramCostText);

        view = oldItem.findViewById(R.id.route_search_result_list_item_time);
        TextView durationText = (TextView) view;
        // The (int) cast keeps only the whole-number part before the localized minutes label is
        // appended.
        String paramDurationText = ((int) route.duration) + " " + resources.getString(R.string.route_search_mins);
        durationText.setText(paramDurationText);

        // Three transport slots are looked up by building their id names. A route with fewer
        // transports throws ArrayIndexOutOfBoundsException at the first missing index, and that
        // slot is hidden. For example, two transports show slots 1 and 2 and hide slot 3.
        for (int i = 0; i < 3; i++) {
            int legNumber = i + 1;
            // getIdentifier resolves the view id from its resource name at run time, in this app's
            // package.
            view = oldItem.findViewById(resources.getIdentifier("route_transport_" + legNumber, "id", context.getPackageName()));
            try {
                ((RouteTransportView) view).setImage(route.transports[i]);
                ((RouteTransportView) view).setVisibility(View.VISIBLE);
            } catch (ArrayIndexOutOfBoundsException e) {
                ((RouteTransportView) view).setVisibility(View.GONE);
            }
        }

        view = oldItem.findViewById(R.id.route_search_result_list_item_expanded_seq);
        ((TextView) view).setText(String.valueOf(param + 1));

        view = oldItem.findViewById(R.id.route_search_result_list_item_expanded_price);
        ((TextView) view).setText("$" + route.price);

        view = oldItem.findViewById(R.id.route_search_result_list_item_expanded_time);
        ((TextView) view).setText(((int) route.duration) + " " + resources.getString(R.string.route_search_mins));


        // The expanded section repeats the per-leg loop. For each present leg it also fills the
        // company name and the boarding and alighting stop names, and it shows both of the leg's
        // containers.
        for (int i = 0; i < 3; i++) {
            int legNumber = i + 1;
            view = oldItem.findViewById(resources.getIdentifier("route_transport_expanded_" + legNumber, "id", context.getPackageName()));
            try {
                // The transport is indexed before any view of the leg is touched, so a missing leg
                // jumps straight to the catch, which hides both containers.
                RouteTransport routeTransport = route.transports[i];
                ((RouteTransportView) view).setImage(routeTransport);

                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_company", "id", context.getPackageName()));

                ((TextView) view).setText(routeTransport.companyName());
                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_container", "id", context.getPackageName()));
                view.setVisibility(View.VISIBLE);

                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_detail_boarding", "id", context.getPackageName()));

                ((TextView) view).setText(routeTransport.boardingStop.name);

                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_detail_alight", "id", context.getPackageName()));


                ((TextView) view).setText(routeTransport.alightingStop.name);
                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_detail_container", "id", context.getPackageName()));

                view.setVisibility(View.VISIBLE);
            } catch (ArrayIndexOutOfBoundsException e) {
                // The same leg_container view that the success path shows.
                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_container", "id", context.getPackageName()));

                view.setVisibility(View.GONE);
                view = oldItem.findViewById(resources.getIdentifier("route_search_result_list_item_expanded_" + legNumber + "leg_detail_container", "id", context.getPackageName()));

                view.setVisibility(View.GONE);
            }
        }

        // Only the row at expandedPosition shows its expanded content, and every other row shows
        // the compact one. Because views are recycled, both containers are set on each call.
        if (param == this.expandedPosition) {
            oldItem.findViewById(R.id.route_search_result_list_item_contentContainer).setVisibility(View.GONE);
            oldItem.findViewById(R.id.route_search_result_list_item_expanded_contentContainer).setVisibility(View.VISIBLE);
        } else {
            oldItem.findViewById(R.id.route_search_result_list_item_contentContainer).setVisibility(View.VISIBLE);
            oldItem.findViewById(R.id.route_search_result_list_item_expanded_contentContainer).setVisibility(View.GONE);
        }

        ((Button) oldItem.findViewById(R.id.route_search_result_list_item_expanded_getDetail)).setOnClickListener(new RouteDetailClickListener(this, route));

        // A fresh row listener with this position and route is set on each bind, replacing
        // whatever a recycled view carried, just as the detail button's listener is above.
        oldItem.setOnClickListener(new RouteItemClickListener(this, param, route));
        return oldItem;
    }
}
