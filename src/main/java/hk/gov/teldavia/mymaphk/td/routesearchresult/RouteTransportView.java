/*
 * Shows one transport leg of a route as an icon and a short label, inflated from
 * route_transport_view. The public setImage turns a RouteTransport into the values the private
 * overload needs. That overload picks a drawable by name and a label by mainType.
 */
package hk.gov.teldavia.mymaphk.td.routesearchresult;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gis.android.map.R;

import unnamed.RouteTransport;

/**
 * <p>RouteTransportView class.</p>
 */
public class RouteTransportView extends LinearLayout {

	public final Context context;
	public final ImageView transportIcon;
	public final TextView transportNumber;

	/**
	 * <p>Constructor for RouteTransportView.</p>
	 *
	 * @param context a {@link android.content.Context} object
	 * @param attrs a {@link android.util.AttributeSet} object
	 */
	public RouteTransportView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// both lookups search the inflated children.
		View rootView = inflater.inflate(R.layout.route_transport_view, this);
		this.transportIcon = rootView.findViewById(R.id.transport_icon);
		this.transportNumber = rootView.findViewById(R.id.transport_number);
	}

	/**
	 * <p>setImage.</p>
	 *
	 * @param routeInfo a {@link RouteTransport} object
	 */
    public void setImage(RouteTransport routeInfo) {
    	setImage(
                routeInfo.mainType,
                context.getString(R.string.route_type_ael).equals(routeInfo.abbr) ? "ael" : "" + routeInfo.mainType,
                routeInfo.variant,
                routeInfo.subType,
                routeInfo.abbr);
	}

	private void setImage(
		int mainType,
		String number,
		String variant,
		int subType,
		String abbr) {
		Resources resources = context.getResources();

		// The drawable name adds _m for subType 2 or 3 and _c for subType 1 or 3, so number "1"
		// with subType 3 looks up icon_route_type_1_m_c. getIdentifier returns 0 when no such
		// drawable exists.
		int resourceId = resources.getIdentifier(
				"icon_route_type_" + number
						+ ((subType == 2 || subType == 3) ? "_m" : "")
						+ ((subType == 1 || subType == 3) ? "_c" : ""),
				"drawable",
				context.getPackageName());
		transportIcon.setBackgroundResource(resourceId);

		final String translatableTxt;
		if (mainType == 1) {
			// For mainType 1, only variant XB replaces the abbreviation with the
			// route_info_type_xbc text.
			if (variant.equals("XB")) {
				translatableTxt = context.getString(R.string.route_info_type_xbc);
			} else {
				translatableTxt = abbr;
			}
		} else if (mainType == 2) {
			translatableTxt = abbr;
		} else if (mainType == 3) {
			if (abbr.equals(context.getString(R.string.route_type_ael))) {
				translatableTxt = context.getString(R.string.route_type82);
			} else {
				translatableTxt = context.getString(R.string.route_type81);
			}
		} else {
			// Any other mainType is looked up by name; for example mainType 5 reads the string
			// resource route_type5.
			int translatableTxtIDRT = resources.getIdentifier("route_type" + mainType, "string", context.getPackageName());
			translatableTxt = context.getString(translatableTxtIDRT);
		}

		transportNumber.setText(translatableTxt);
	}
}
