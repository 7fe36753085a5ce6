/*
 * Holds one old-map interest point: its type, En and Tc names, descriptions and photo captions,
 * map x and y, photo position and angle, and a photo id. It is filled by the full constructor or
 * by convertDetail from a keyed map. getName, getDescription and getCaption pass the stored locale
 * with each En and Tc pair to pickByLocale, and that locale comes only from setLocale, so it must
 * be set before they are called.
 */
package hk.gov.teldavia.mymaphk.vo;

import java.util.Locale;
import java.util.Map;

import unnamed.NumberFormatter;

/**
 * Old Map interest point VO class.
 */
public class OldMapInterestPoint {

	/**
	 * Figure out the correct displaying locale, then select the correct display name accordingly.
	 */
	public String getName() {
		// The Tc name is passed for both of the last two arguments, so there is no separate
		// third-language name here.
		return NumberFormatter.pickByLocale(getLocale(), getNameEn(), getNameTc(), getNameTc());
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display description accordingly.
	 */
	public String getDescription() {
		return NumberFormatter.pickByLocale(getLocale(), getDescriptionEn(), getDescriptionTc(), getDescriptionTc());
	}

	/**
	 * Figure out the correct displaying locale, then select the correct display caption accordingly.
	 */
	public String getCaption() {
		return NumberFormatter.pickByLocale(getLocale(), getCaptionEn(), getCaptionTc(), getCaptionTc());
	}

	/**
	 * Type of interest point.
	 */
	public static final String TYPE_P = "P";

	/**
	 * Type of interest point.
	 */
	public static final String TYPE_H = "H";

	// Locale used for setting the language.
	private Locale locale;
	
	// Type of interest point, TYPE_P or TYPE_H
	private String type;
	
	private String nameEn;
	private String nameTc;

	private String descriptionEn;
	private String descriptionTc;

	private double x;
	private double y;
	
	// photo coordinates
	private double photoX;
	private double photoY;
	
	// photo angle
	private int photoAngle;
	
	private String captionEn;
	private String captionTc;
	
	private String photo;
	
	/**
	 * Sets every field except locale, which stays null until setLocale is called.
	 */
	public OldMapInterestPoint(String type, String nameEn, String nameTc, String descriptionEn, String descriptionTc, 
			double x, double y, double photoX, double photoY, int photoAngle, String captionEn, String captionTc, String photo) {
		this.type = type;
		this.nameEn = nameEn;
		this.nameTc = nameTc;
		this.descriptionEn = descriptionEn;
		this.descriptionTc = descriptionTc;
		this.x = x;
		this.y = y;
		this.photoX = photoX;
		this.photoY = photoY;
		this.photoAngle = photoAngle;
		this.captionEn = captionEn;
		this.captionTc = captionTc;
		this.photo = photo;
	}

	/**
	 * Leaves every field at its default (null strings and locale, zero numbers) until
	 * convertDetail or the setters run.
	 */
	public OldMapInterestPoint() {
	}
	
	/**
	 * Copies one record from map keys into the fields; each value is read through a cast, so a
	 * value of another type throws ClassCastException.
	 */
	public void convertDetail(Map<String, Object> map){

		// TYPE, ENAME and CNAME are copied even when null, replacing any earlier value.
		type=(String)map.get("TYPE");
		
		nameEn=(String)map.get("ENAME");
		
		nameTc=(String)map.get("CNAME");
		
		// A description is taken only when it is present and is not the text null in any letter
		// case; otherwise the field keeps its earlier value, so an EDESC of "NULL" leaves
		// descriptionEn unchanged.
		if(map.get("EDESC")!=null && !((String)map.get("EDESC")).equalsIgnoreCase("null")){
			descriptionEn=(String)map.get("EDESC");
		}
		
		if(map.get("CDESC")!=null && !((String)map.get("CDESC")).equalsIgnoreCase("null")){
			descriptionTc=(String)map.get("CDESC");
		}
		
		// X, Y, OLDEN_X and OLDEN_Y must be Double and ANGLE an Integer. A missing key gives null,
		// and unboxing it into the primitive field throws NullPointerException, leaving the fields
		// set before that point already changed.
		x=(Double)map.get("X");
		
		y=(Double)map.get("Y");
		
		photoX=(Double)map.get("OLDEN_X");
		
		photoY=(Double)map.get("OLDEN_Y");
		
		photoAngle=(Integer)map.get("ANGLE");
		
		captionEn=(String)map.get("OLDEN_ENAME");
		
		captionTc=(String)map.get("OLDEN_CNAME");
		
		
		photo=(String)map.get("PHOTONO");
		
	}
	
	public String getCaptionEn() {
		return captionEn;
	}

	public String getCaptionTc() {
		return captionTc;
	}

	public String getDescriptionEn() {
		return descriptionEn;
	}

	public String getDescriptionTc() {
		return descriptionTc;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getNameEn() {
		return nameEn;
	}

	public String getNameTc() {
		return nameTc;
	}

	public String getPhoto() {
		return photo;
	}

	public int getPhotoAngle() {
		return photoAngle;
	}

	public double getPhotoX() {
		return photoX;
	}

	public double getPhotoY() {
		return photoY;
	}	

	public String getType() {
		return type;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setCaptionEn(String captionEn) {
		this.captionEn = captionEn;
	}

	public void setCaptionTc(String captionTc) {
		this.captionTc = captionTc;
	}

	public void setDescriptionEn(String descriptionEn) {
		this.descriptionEn = descriptionEn;
	}

	public void setDescriptionTc(String descriptionTc) {
		this.descriptionTc = descriptionTc;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setNameTc(String nameTc) {
		this.nameTc = nameTc;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setPhotoAngle(int photoAngle) {
		this.photoAngle = photoAngle;
	}

	public void setPhotoX(double photoX) {
		this.photoX = photoX;
	}

	public void setPhotoY(double photoY) {
		this.photoY = photoY;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
