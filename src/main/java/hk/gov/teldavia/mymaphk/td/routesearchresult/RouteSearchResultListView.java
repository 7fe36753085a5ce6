package hk.gov.teldavia.mymaphk.td.routesearchresult;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * <p>RouteSearchResultListView class.</p>
 */
public class RouteSearchResultListView extends ListView {

	/**
	 * <p>Constructor for RouteSearchResultListView.</p>
	 *
	 * @param context a {@link android.content.Context} object
	 * @param attrs a {@link android.util.AttributeSet} object
	 */
	public RouteSearchResultListView(final Context context, final AttributeSet attrs) {
		// Only the two-argument constructor used by layout inflation is defined.
		super(context, attrs);
	}
}
