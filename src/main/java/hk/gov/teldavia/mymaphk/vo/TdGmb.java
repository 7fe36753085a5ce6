package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;
import android.content.res.Resources;

import gis.android.map.R;

import java.util.Locale;
import java.util.Map;

import unnamed.NumberFormatter;

/**
 * This class represents a GMB bus route element from traffic detail layer.
 *
 */
public class TdGmb extends TdRouteAbstract {

	// Queried layer name. Specified from the getLayerName() method.
	public static final String LAYER_NAME = "GIH3_TD_GMB_POINT";
	// Fields for sorting the query result. Specified from the getSortOrder()
	// method.
	public static final String[] SORT_ORDER = { "STOP_ID", "ROUTE_NAMEE" };

	private String locStartNameEn;
	private String locStartNameTc;

	private String locEndNameEn;
	private String locEndNameTc;

	// Hyper link in all language versions.
	private String hyperlinkEn;
	private String hyperlinkTc;

    /**
     * Get the correct hyperlink with the priority of the selected language.
     *
     * @return Hyperlink of the GMB route
     */
	public String getHyperlink() {
        // Reads the locale set by setLocale, unlike the ferry, which asks the context. The Tc link
        // fills both non-English arguments.
        return NumberFormatter.pickByLocale(getLocale(), hyperlinkEn, hyperlinkTc, hyperlinkTc);
	}

	public String getHyperlinkEn() {
		return hyperlinkEn;
	}

	public String getHyperlinkTc() {
		return hyperlinkTc;
	}

	@Override
	public String getLayerName() {
		return LAYER_NAME;
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display
	 * name accordingly.
	 *
	 * @return the name of the end location of this GMB route
	 */
	public String getLocEndName() {
        return NumberFormatter.pickByLocale(getLocale(), locEndNameEn, locEndNameTc, locEndNameTc);
	}

	public String getLocEndNameEn() {
		return locEndNameEn;
	}

	public String getLocEndNameTc() {
		return locEndNameTc;
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display
	 * name accordingly.
	 *
	 * @return the name of the begin location of this GMB route
	 */
	public String getLocStartName() {
        return NumberFormatter.pickByLocale(getLocale(), locStartNameEn, locStartNameTc, locStartNameTc);
	}

	public String getLocStartNameEn() {
		return locStartNameEn;
	}

	public String getLocStartNameTc() {
		return locStartNameTc;
	}

	/**
	 * Unlike the bus, ferry and tram classes, every element produces text whatever its ROUTE_SEQ,
	 * and currentRouteNum is unused. E.g. route 12 from A to B gives "12 A <route_to text> B<br>",
	 * followed by the link.
	 */
	@Override
	public String getRouteInformation(int currentRouteNum, Locale locale,
                                      Context context) {
		setLocale(locale);

		String out;
		Resources res = context.getResources();

		// For different routes
		out = getRouteName() + " ";
		out += getLocStartName();
		out += " ";
		out += res.getString(R.string.route_to);
		out += " ";
		out += getLocEndName();
		// The link is written both as href and as visible text, and two <br> end the entry.
		out = out.concat("<br>");
		// Hyperlink
		return new StringBuilder(out).append("<a href='")
				.append(getHyperlink()).append("'>")
				.append(getHyperlink()).append("</a>").toString()
				.concat("<br>").concat("<br>");

	}

	@Override
	public String[] getSortOrder() {
		return SORT_ORDER;
	}

	/**
	 * Reads only the GMB keys; a missing one leaves its field null, and none is required here.
	 */
	@Override
	public void hashMapToObject(Map<String, Object> tdgmb) {

		super.hashMapToObject(tdgmb);

		locStartNameEn = (String) tdgmb.get("LOC_START_NAMEE");
		locStartNameTc = (String) tdgmb.get("LOC_START_NAMEC");

		locEndNameEn = (String) tdgmb.get("LOC_END_NAMEE");
		locEndNameTc = (String) tdgmb.get("LOC_END_NAMEC");

		hyperlinkEn = (String) tdgmb.get("HYPERLINK_E");
		hyperlinkTc = (String) tdgmb.get("HYPERLINK_C");
	}

    /**
     * Set the English hyperlink
     *
     * @param hyperlinkEn English hyperlink
     */
	public void setHyperlinkEn(String hyperlinkEn) {
		this.hyperlinkEn = hyperlinkEn;
	}

    /**
     * Set the Chinese hyperlink
     *
     * @param hyperlinkTc Chinese hyperlink
     */
	public void setHyperlinkTc(String hyperlinkTc) {
		this.hyperlinkTc = hyperlinkTc;
	}

    /**
     *  Set English name of the end location of the route.
     *
     * @param destinationEnglishName Name of the end location of the route
     */
	public void setLocEndNameEn(String destinationEnglishName) {
		this.locEndNameEn = destinationEnglishName;
	}

    /**
     *  Set Chinese name of the end location of the route.
     *
     * @param destinationChineseName Name of the end location of the route
     */
	public void setLocEndNameTc(String destinationChineseName) {
		this.locEndNameTc = destinationChineseName;
	}

    /**
     *  Set English name of the begin location of the route.
     *
     * @param originEnglishName Name of the begin location of the route
     */
	public void setLocStartNameEn(String originEnglishName) {
		this.locStartNameEn = originEnglishName;
	}

    /**
     *  Set Chinese name of the begin location of the route.
     *
     * @param originChineseName Name of the begin location of the route
     */
	public void setLocStartNameTc(String originChineseName) {
		this.locStartNameTc = originChineseName;
	}

}
