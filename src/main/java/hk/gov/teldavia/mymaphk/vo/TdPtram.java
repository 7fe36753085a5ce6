package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;

import java.util.Locale;

/**
 * This class represents a tram route element from traffic detail layer.
 * 
 */
public class TdPtram extends TdRouteAbstract {
	
	// Queried layer name. Specified from the getLayerName() method.
	public static final String LAYER_NAME = "GIH3_TD_PTRAM_POINT";
	
	// Fields for sorting the query result. Specified from the getSortOrder() method.
	public static final String[] SORT_ORDER = { "STOP_ID" };

	@Override
	public String getLayerName() {
		return LAYER_NAME;
	}
	
	/**
	 * Only ROUTE_SEQ "1" yields the route name followed by two <br>; any other value gives an
	 * empty string. currentRouteNum and context are not used.
	 */
	@Override
	public String getRouteInformation(int currentRouteNum, Locale locale,
			Context context) {
		setLocale(locale);
		
		String out = "";
		if ("1".equals(getRouteSeq())) {
			out += getRouteName();
			out += "<br><br>";
		}

		return out;
	}
	
	@Override
	public String[] getSortOrder() {
		return SORT_ORDER;
	}
}
