/*
 * Holds one identified point as latitude and longitude plus northing and easting, and builds a
 * localized label from the latitude and longitude rounded to five decimals.
 */
package hk.gov.teldavia.mymaphk.vo;

import android.content.Context;

import gis.android.map.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StringTemplates;

public class CoordinateIdentifyVo extends IdentifyVo{
	
	private double longitude;
	
	private double latitude;
	
	private double northing;
	
	private double easting;

	public double getEasting() {
		return easting;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getName(Context context) {
		// Each value is rounded exactly with HALF_UP to five places and then turned back into a
		// double, so trailing zeros are lost: 22.3193039 becomes 22.31930 and prints as "22.3193".
		// Northing and easting are not part of the label.
		String lat=new BigDecimal(latitude).setScale(5, RoundingMode.HALF_UP).doubleValue()+"";
		String lng=new BigDecimal(longitude).setScale(5, RoundingMode.HALF_UP).doubleValue()+"";
		String wgs84Lat=context.getString(R.string.identify_coordinate_wgs84_latitude);
		String wgs84Lng=context.getString(R.string.identify_coordinate_wgs84_longitude);
		// The builder holds the latitude label, ": ", the latitude text, ", " and the longitude
		// label, and it goes to joinParts with the ": " separator and the longitude text.
		return StringTemplates.joinParts(new StringBuilder().append(wgs84Lat).append(": ").append(lat).append(", ").append(wgs84Lng), ": ", lng);
	}

	public double getNorthing() {
		return northing;
	}

	public void setEasting(double easting) {
		this.easting = easting;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setNorthing(double northing) {
		this.northing = northing;
	}

}
