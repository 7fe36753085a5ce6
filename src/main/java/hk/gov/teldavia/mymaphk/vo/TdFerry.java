package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;
import java.util.Map;

import unnamed.LocaleUtils;
import unnamed.NumberFormatter;

/**
 * This class represents a ferry route element from traffic detail layer.
 *
 */
public class TdFerry extends TdRouteAbstract {

	// Queried layer name. Specified from the getLayerName() method.
	public static final String LAYER_NAME = "GIH3_TD_FERRY_POINT";
	// Fields for sorting the query result. Specified from the getSortOrder()
	// method.
	public static final String[] SORT_ORDER = { "STOP_ID", "ROUTE_NAMEE" };

	// Service description.
	private String serviceDescEn;
	private String serviceDescTc;

	// Information about special type of stop.
	private String specialType;

	// Hyper link in all language versions.
	private String hyperlinkEn;
	private String hyperlinkTc;
	private String hyperlinkSc;
	
	/**
	 * Reads the locale from the context rather than the field set by setLocale, and passes a
	 * separate Sc link as the last argument.
	 */
	private String getHyperlink(Context context){
		Locale locale = LocaleUtils.getLocale(context);
		return NumberFormatter.pickByLocale(locale, hyperlinkEn, hyperlinkTc, hyperlinkSc);
	}
	
	@Override
	public String getLayerName() {
		return LAYER_NAME;
	}

	/**
	 * Generates the route information for this ferry object.
	 *
	 * @return string to display, presenting this route element.
	 */
	@Override
	public String getRouteInformation(int currentRouteNum, Locale locale,Context context) {
		setLocale(locale);
		Resources res = context.getResources();
		// Only the element with ROUTE_SEQ "1" produces text; every other element returns an empty
		// string.
		if ("1".equals(getRouteSeq())) {
	
			// Route Name
			String out = currentRouteNum + ". ";
			out = out + getRouteName();
			out = out.concat("<br>");
			
			//Service Desc
			out = out + getServiceDesc();
			// specialType must not be null here. "0" adds nothing; any other value appends <br>
			// and the bus.special.<value> string, the same resources the bus class uses.
			if (!getSpecialType().equals("0")) {
				out = new StringBuilder(out).append("<br>")
						.append(res.getString(res.getIdentifier("bus.special."
								+ getSpecialType(), "string",context.getPackageName()))).toString();
			}
			
			// The link below is written both as href and as visible text, and two <br> end the
			// entry.
			out = out.concat("<br>");
			
			// Hyperlink
			return new StringBuilder(out).append("<a href='")
					.append(getHyperlink(context)).append("'>")
					.append(getHyperlink(context)).append("</a>").toString()
					.concat("<br>").concat("<br>");
		}

		return "";
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display
	 * name accordingly.
	 *
	 * @return Description of this element
	 */
	public String getServiceDesc() {
        return NumberFormatter.pickByLocale(getLocale(), serviceDescEn, serviceDescTc, serviceDescTc);
	}

	public String getServiceDescEn() {
		return serviceDescEn;
	}

	public String getServiceDescTc() {
		return serviceDescTc;
	}

	@Override
	public String[] getSortOrder() {
		return SORT_ORDER;
	}

	/**
	 * Returns type of special stop.
	 *
	 * @return Type of the special stop
	 */
	public String getSpecialType() {
		return specialType;
	}

	/**
	 * Extracts data from hash map and assigns it to data members.
	 *
	 * @param tdferry
	 *            HashMap to retrieve data from
	 */
	@Override
	public void hashMapToObject(Map<String, Object> tdferry) {

		super.hashMapToObject(tdferry);

		serviceDescEn = (String) tdferry.get("SERVICE_EDESC");
		serviceDescTc = (String) tdferry.get("SERVICE_CDESC");

		// Any object type is turned into text through toString; an absent key stays null.
		specialType = (String) (tdferry.get("SPECIAL_TYPE") == null ? null
				: tdferry.get("SPECIAL_TYPE").toString());

		// Hyperlinks have no setters, so this is the only place they are filled.
		hyperlinkEn = (String) tdferry.get("HYPERLINK_E");
		hyperlinkTc = (String) tdferry.get("HYPERLINK_C");
		hyperlinkSc = (String) tdferry.get("HYPERLINK_S");
	}

	/**
	 * Sets service description in English.
	 *
	 * @param serviceDescEn
	 *            Service Description
	 */
	public void setServiceDescEn(String serviceDescEn) {
		this.serviceDescEn = serviceDescEn;
	}

	/**
	 * Sets service description in Chinese.
	 *
	 * @param serviceDescTc
	 *            Service Description
	 */
	public void setServiceDescTc(String serviceDescTc) {
		this.serviceDescTc = serviceDescTc;
	}

	/**
	 * Sets type of special stop.
	 *
	 * @param specialType
	 *            Type of the special stop
	 */
	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

}
