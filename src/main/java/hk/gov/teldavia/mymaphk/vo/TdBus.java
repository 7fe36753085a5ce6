package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;
import android.content.res.Resources;

import gis.android.map.R;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.NumberFormatter;

/**
 * This class represents a bus route element from traffic detail layer.
 *
 */
public class TdBus extends TdRouteAbstract {

	// Queried layer name. Specified from the getLayerName() method.
	public static final String LAYER_NAME = "GIH3_TD_BUS_POINT";
	// Fields for sorting the query result. Specified from the getSortOrder()
	// method.
	public static final String[] SORT_ORDER = { "STOP_ID", "ROUTE_NAMEE", "ROUTE_SEQ" };

	/**
	 * "0" means no remark; any other value selects the string resource bus.special.<value>. Both
	 * getExtraInfo and getRouteInformation call equals on it, so it must not be null there.
	 */
	private String specialType;
	
	private String companyCode;

	private String locStartNameEn;
	private String locStartNameTc;

    private String locEndNameEn;
    private String locEndNameTc;

	private String stopAddressEn;
	private String stopAddressTc;

	public String getCompanyCode() {
		return companyCode;
	}

	/**
	 * Also sets this object's locale, so later name getters use it. LinkedHashMap keeps the
	 * display order: stop name, start, end, then remarks.
	 */
	@Override
	public Map<String, String> getExtraInfo(Context context, Locale locale) {
		setLocale(locale);
		Resources res = context.getResources();
		Map<String, String> info = new LinkedHashMap<>();

		info.put(res.getString(R.string.bus_name), getStopName());
		// When ROUTE_SEQ is not "1", start and end are swapped, so the stored end name is shown as
		// the start.
		if ("1".equals(getRouteSeq())) {
			info.put(res.getString(R.string.bus_start), getLocStartName());
			info.put(res.getString(R.string.bus_end), getLocEndName());
		} else {
			info.put(res.getString(R.string.bus_start), getLocEndName());
			info.put(res.getString(R.string.bus_end), getLocStartName());
		}
		//Handle special Type
		if (!getSpecialType().equals("0")) {
			// The resource name is built at run time, e.g. special type "2" looks up
			// bus.special.2. getIdentifier returns 0 when it is absent, and getString(0) then
			// throws Resources.NotFoundException.
			info.put(res.getString(R.string.gps_remarks),
					res.getString(res.getIdentifier("bus.special." + getSpecialType(), "string",
							context.getPackageName())));
		}
		return info;
	}

    /**
     * Get the English route name followed by the display name of the company.
     *
     * @param context the application's context used to find strings and resources
     *
     * @return Route name with the name of the company
     */
	@Override
	public String getGeneralRouteNameEn(Context context) {
        Resources res = context.getResources();
        String routeTitle = getRouteNameEn();
        // A "+" in the company code becomes "_" because resource names cannot contain "+", e.g.
        // code "A+B" looks up bus.company.A_B.
        String companyName = res.getString(res.getIdentifier("bus.company."
                        + getCompanyCode().replace("+", "_"), "string",
                context.getPackageName()));
        return routeTitle + " (" + companyName + ")";
	}

    /**
     * Get the Chinese route name followed by the display name of the company.
     *
     * @param context the application's context used to find strings and resources
     *
     * @return Route name with the name of the company
    */
	@Override
    public String getGeneralRouteNameTc(Context context) {
        Resources res = context.getResources();
        String routeTitle = getRouteNameTc();
        // Same company lookup as getGeneralRouteNameEn; only the route name differs.
        String companyName = res.getString(res.getIdentifier("bus.company."
                + getCompanyCode().replace("+", "_"), "string",
                context.getPackageName()));

        return routeTitle + " (" + companyName + ")";
	}

	@Override
	public String getLayerName() {
		return LAYER_NAME;
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display
	 * name accordingly.
	 *
	 * @return Name of the end point
	 */
	public String getLocEndName() {
        // The Tc name fills both non-English arguments, since no other variant is stored.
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
	 * @return Name of the begin point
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
	 * Plain text with "\n" breaks, unlike the HTML built by the ferry, GMB and tram classes.
	 * currentRouteNum is not used, and the locale is stored as a side effect.
	 */
	@Override
	public String getRouteInformation(int currentRouteNum, Locale locale,
			Context context) {
		setLocale(locale);
		String out = "";
		Resources res = context.getResources();

		// For different routes
		out += "\n" + getRouteName();
		String companyName = res.getString(res.getIdentifier("bus.company."
				+ getCompanyCode().replace("+", "_"), "string",
				context.getPackageName()));
		out += " (" + companyName + ")";
		out = out.concat("\n");

		// Same swap as getExtraInfo: when ROUTE_SEQ is not "1", the start line shows the stored
		// end name and the end line shows the stored start name.
		if (!"1".equals(getRouteSeq())) {
			out += res.getString(R.string.bus_name);
			out += "\n";
			out += getStopName();
			out = out.concat("\n");

			out += res.getString(R.string.bus_start);
			out += "\n";
			out += getLocEndName();
			out = out.concat("\n");

			out += res.getString(R.string.bus_end);
			out += "\n";
			out += getLocStartName();
			out = out.concat("\n");
		} else {
			out += res.getString(R.string.bus_name);
			out += "\n";
			out += getStopName();
			out = out.concat("\n");

			out += res.getString(R.string.bus_start);
			out += "\n";
			out += getLocStartName();
			out = out.concat("\n");

			out += res.getString(R.string.bus_end);
			out += "\n";
			out += getLocEndName();
			out = out.concat("\n");

		}
		//Handle special Type
		if(!getSpecialType().equals("0")){
			out += res.getString(R.string.gps_remarks)+"\n";
			out+= res.getString(res.getIdentifier(
					"bus.special."+getSpecialType(), "string",
					context.getPackageName()))+"\n";
		}

		return out;
	}

	@Override
	public String[] getSortOrder() {
		return SORT_ORDER;
	}

    /**
     * Get type of a  bus stop information
     *
     * @return Type of the character of a bus stop
     */
	public String getSpecialType() {
		return specialType;
	}

    /**
     * Figure out the correct displaying locale, then select the correct display
     * name accordingly.
     *
     * @return Address of the bus stop
     */
	@Override
	public String getStopAddress() {
		return NumberFormatter.pickByLocale(getLocale(),
                stopAddressEn,
                stopAddressTc,
                stopAddressTc);
	}

    public String getStopAddressEn() {
		return stopAddressEn;
	}

	public String getStopAddressTc() {
		return stopAddressTc;
	}

	/**
	 * STOP_NAMEE and STOP_NAMEC are required, because a missing one throws NullPointerException at
	 * split.
	 */
	@Override
	public void hashMapToObject(Map<String, Object> tdbus) {

		super.hashMapToObject(tdbus);

		locStartNameEn = (String) tdbus.get("LOC_START_NAMEE");
		locStartNameTc = (String) tdbus.get("LOC_START_NAMEC");

		locEndNameEn = (String) tdbus.get("LOC_END_NAMEE");
		locEndNameTc = (String) tdbus.get("LOC_END_NAMEC");

		companyCode = (String) tdbus.get("COMPANY_CODE");

		// Any object type is turned into text through toString; an absent key stays null.
		specialType = (String) (tdbus.get("SPECIAL_TYPE") == null ? null
				: tdbus.get("SPECIAL_TYPE").toString());

		String STOP_NAMEE = (String) tdbus.get("STOP_NAMEE");
		// Splits "name<br>address", e.g. "Stop A<br>1 Road" gives name "Stop A" and address "1
		// Road". With no <br>, or only a trailing one, the address is null. Text after a second
		// <br> is dropped.
		String[] stopNameE = STOP_NAMEE.split("<br>");
		setStopNameEn(stopNameE[0]);
		if (stopNameE.length > 1) {
			setStopAddressEn(stopNameE[1]);
		} else {
			setStopAddressEn(null);
		}

		String STOP_NAMEC = (String) tdbus.get("STOP_NAMEC");
		// Same split for the Chinese stop name and address.
		String[] stopNameC = STOP_NAMEC.split("<br>");
		setStopNameTc(stopNameC[0]);
		if (stopNameC.length > 1) {
			setStopAddressTc(stopNameC[1]);
		} else {
			setStopAddressTc(null);
		}
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}
	
	public void setLocEndNameEn(String arrivalEnglishName) {
		this.locEndNameEn = arrivalEnglishName;
	}

	public void setLocEndNameTc(String arrivalChineseName) {
		this.locEndNameTc = arrivalChineseName;
	}

	public void setLocStartNameEn(String destinationEnglishName) {
		this.locStartNameEn = destinationEnglishName;
	}

	public void setLocStartNameTc(String destinationChineseName) {
		this.locStartNameTc = destinationChineseName;
	}

	public void setSpecialType(String specialType) {
		this.specialType = specialType;
	}

	public void setStopAddressEn(String stopEnglishAddress) {
		this.stopAddressEn = stopEnglishAddress;
	}

	public void setStopAddressTc(String stopChineseAddress) {
		this.stopAddressTc = stopChineseAddress;
	}
}
