/*
 * Tram stop record for the GIH3_TD_TRAM_POINT layer. hashMapToObject first runs the base fill,
 * then overwrites the stop names with a tram label prefix and reads the start and end location
 * names, stop sequence, direction and route sequence. getRouteInformation stores the locale it is
 * given and builds an HTML fragment from those fields and from string resources, so
 * hashMapToObject or the setters must have filled the fields before it is called.
 */
package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;
import android.content.res.Resources;

import gis.android.map.R;

import java.util.Locale;
import java.util.Map;

import unnamed.NumberFormatter;

public class TdTram extends TdRouteAbstract {
	public static final String LAYER_NAME = "GIH3_TD_TRAM_POINT";
	/**
	 * getSortOrder returns this same array every time, so a caller that changes an element changes
	 * it for every instance.
	 */
	public static final String[] SORT_ORDER = new String[] { "STOP_ID", "ROUTE_NAMEE", "DIRECTION" };

	private String stopSeq;
    /**
     * The base class has its own private field with this name. getRouteSeq and setRouteSeq are
     * overridden to use this field instead, so the value the base hashMapToObject writes is never
     * reported here, and ROUTE_SEQ is therefore parsed again below.
     */
    private String routeSeq;
	private String locStartNameEn;
	private String locStartNameTc;
	private String locEndNameEn;
	private String locEndNameTc;
	private String direction;

	public String getDirection() {
		return direction;
	}

	@Override
	public String getLayerName() {
		return LAYER_NAME;
	}

	public String getLocEndName() {
		return NumberFormatter.pickByLocale(getLocale(),getLocEndNameEn(), getLocEndNameTc(), getLocEndNameTc());
	}

	public String getLocEndNameEn() {
		return locEndNameEn;
	}

	public String getLocEndNameTc() {
		return locEndNameTc;
	}

	public String getLocStartName() {
		return NumberFormatter.pickByLocale(getLocale(),getLocStartNameEn(), getLocStartNameTc(), getLocStartNameTc());
	}

	public String getLocStartNameEn() {
		return locStartNameEn;
	}

	public String getLocStartNameTc() {
		return locStartNameTc;
	}

	@Override
	public String getRouteInformation(int i, Locale locale, Context context) {
		// The locale is stored on the object, so it also governs later getRouteName, getStopName
		// and location-name calls.
		setLocale(locale);
		String info = "";
		Resources res = context.getResources();
		// A null or "1" sequence reads from start to end, and any other value reverses the order.
		// For example, i=3, start "A", end "B" and sequence "2" give "3. B", then the route_to
		// text, then "A".
		if (getRouteSeq() == null || getRouteSeq().equals("1")) {
			info = "" + i + ". " + getLocStartName()
					+ " " + res.getString(R.string.route_to) + " " + getLocEndName();
		} else {
			info = "" + i + ". " + getLocEndName()
					+ " " + res.getString(R.string.route_to) + " " + getLocStartName();
		}
		info = info.concat("<br>");
		// The direction picks a string resource by name, so a direction of "X" looks up
		// tram.direction.X. getIdentifier returns 0 when no such string exists, and getString(0)
		// then throws Resources.NotFoundException.
		int id = res.getIdentifier("tram.direction." + getDirection(), "string", context.getPackageName());
		info = info.concat(res.getString(id) + ", ");
		// No spaces are added around the stop sequence, and a null sequence is printed as "null".
		info = info.concat("" + res.getString(R.string.tram_no) + getStopSeq() + res.getString(R.string.tram_stop));

		info = info.concat("<br>");

		// Together with the concat above, the text ends in two consecutive breaks.
		return info + "<br>";
	}
	
	@Override
	public String getRouteSeq(){
		return routeSeq;
	}

	@Override
	public String[] getSortOrder() {
		return SORT_ORDER;
	}

	public String getStopSeq() {
		return stopSeq;
	}

	@Override
	public void hashMapToObject(Map<String, Object> attrs) {
		super.hashMapToObject(attrs);
		// Replaces the names the base fill has just set. A missing column yields "Tram Stop:
		// null", because string concatenation prints null as text.
		setStopNameEn("Tram Stop: " + (String) attrs.get("STOP_NAMEE"));
		setStopNameTc("電車站: " + (String) attrs.get("STOP_NAMEC"));
		this.locStartNameEn = (String) attrs.get("LOC_START_NAMEE");
		this.locStartNameTc = (String) attrs.get("LOC_START_NAMEC");
		this.locEndNameEn = (String) attrs.get("LOC_END_NAMEE");
		this.locEndNameTc = (String) attrs.get("LOC_END_NAMEC");
		this.stopSeq = attrs.get("STOP_SEQ")==null?null:attrs.get("STOP_SEQ").toString();
		this.direction = (String) attrs.get("DIRECTION");
		this.routeSeq = attrs.get("ROUTE_SEQ")==null?null:attrs.get("ROUTE_SEQ").toString();
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setLocEndNameEn(String locEndNameEn) {
		this.locEndNameEn = locEndNameEn;
	}

	public void setLocEndNameTc(String locEndNameTc) {
		this.locEndNameTc = locEndNameTc;
	}

	public void setLocStartNameEn(String locStartNameEn) {
		this.locStartNameEn = locStartNameEn;
	}

	public void setLocStartNameTc(String locStartNameTc) {
		this.locStartNameTc = locStartNameTc;
	}

	@Override
	public void setRouteSeq(String routeSeq) {
		this.routeSeq = routeSeq;
	}

	public void setStopSeq(String stopSeq) {
		this.stopSeq = stopSeq;
	}
}
