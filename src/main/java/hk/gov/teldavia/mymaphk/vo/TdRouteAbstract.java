/*
 * Holds one route-and-stop record for a map layer as strings: a stop id, English and Tc route and
 * stop names, and a route sequence. hashMapToObject fills these fields from an attribute map keyed
 * by upper-case column names, and subclasses read their own extra columns after calling it.
 * getRouteName and getStopName pass the locale stored by setLocale to
 * NumberFormatter.pickByLocale, so setLocale must be called first; until then the locale is null.
 * Subclasses supply the layer name, the sort order and the formatted route text through the three
 * abstract methods.
 */
package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.NumberFormatter;

public abstract class TdRouteAbstract {
	private Locale locale;
	private String stopId;
	private String routeNameEn;
	private String routeNameTc;
	private String stopNameEn;
	private String stopNameTc;
	private String routeSeq;
	
	public abstract String getLayerName();
    public abstract String[] getSortOrder();
    public abstract String getRouteInformation(int index, Locale locale, Context context);
    
    /**
     * Returns a new empty map on every call unless a subclass overrides it, so a caller can add
     * entries without affecting anyone else's result.
     */
    public Map<String,String> getExtraInfo(Context context, Locale locale){
    	return new HashMap<String, String>() ;
    }
    
    /**
     * Both general-name methods ignore the context here and return the stored name as it is.
     */
    public String getGeneralRouteNameEn(Context context){
    	return getRouteNameEn();
    }
    public String getGeneralRouteNameTc(Context context){
    	return getRouteNameTc();
    }
	
	public Locale getLocale() {
		return locale;
	}
	public String getRouteName() {
		// Passes the stored locale, then the English name, then the Tc name in both remaining
		// slots; this method itself only reads fields.
		return NumberFormatter.pickByLocale(getLocale(),getRouteNameEn(), getRouteNameTc(),getRouteNameTc());
	}
	public String getRouteNameEn() {
		return routeNameEn;
	}
	public String getRouteNameTc() {
		return routeNameTc;
	}
	public String getRouteSeq() {
		return routeSeq;
	}
	public String getStopAddress() {
		return null;
	}
	public String getStopId() {
		return stopId;
	}
	public String getStopName() {
		return NumberFormatter.pickByLocale(getLocale(),getStopNameEn(), getStopNameTc(),getStopNameTc());
	}
	public String getStopNameEn() {
		return stopNameEn;
	}
	public String getStopNameTc() {
		return stopNameTc;
	}
	public void hashMapToObject(Map<String, Object> attrs) {
		// STOP_ID must be present, because calling toString on a missing value throws
		// NullPointerException. The name columns are cast straight to String, so a missing one
		// stores null and a non-String value throws ClassCastException.
		this.setStopId(attrs.get("STOP_ID").toString());
		this.setRouteNameEn((String) attrs.get("ROUTE_NAMEE"));
		this.setRouteNameTc((String) attrs.get("ROUTE_NAMEC"));
		this.setStopNameEn((String) attrs.get("STOP_NAMEE"));
		this.setStopNameTc((String) attrs.get("STOP_NAMEC"));
		// ROUTE_SEQ may be missing or of any type; for example, an Integer 2 is stored as "2". The
		// field is written directly, so an override of setRouteSeq is not called here.
		this.routeSeq = attrs.get("ROUTE_SEQ")==null?null:attrs.get("ROUTE_SEQ").toString();
	}
	public void setLocale(Locale locale) {
		this.locale = locale;
	}
	public void setRouteNameEn(String routeNameEn) {
		this.routeNameEn = routeNameEn;
	}
	public void setRouteNameTc(String routeNameTc) {
		this.routeNameTc = routeNameTc;
	}
	public void setRouteSeq(String routeSeq) {
		this.routeSeq = routeSeq;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
	public void setStopNameEn(String stopNameEn) {
		this.stopNameEn = stopNameEn;
	}
	public void setStopNameTc(String stopNameTc) {
		this.stopNameTc = stopNameTc;
	}
}
