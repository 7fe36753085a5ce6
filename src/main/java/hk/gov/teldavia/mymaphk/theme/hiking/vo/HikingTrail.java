/*
 * Holds one hiking trail's attributes as plain fields with getters and setters and no logic. Most
 * text attributes come in three variants suffixed Ch, En and Sc. Positions use three different
 * types: Strings for the end point, BigDecimal for the start point and ssms pair, and doubles for
 * x and y. Unset reference fields read as null, while x and y read as 0.0.
 */
package hk.gov.teldavia.mymaphk.theme.hiking.vo;

import java.math.BigDecimal;
import java.util.List;

public class HikingTrail {

	// The bus stops at the trail's start and end (the detail's transport page).
	private List<TdHikingBus> buses;
	/**
	 * cname, ename and scname are three separate name fields; no getter picks one of them.
	 */
	private String cname;
	/**
	 * Each Ch/En/Sc triple is stored separately; no field is filled from another when one is
	 * missing.
	 */
	private String difficultyCh;
	private String difficultyEn;
	private String difficultySc;
	private String district;
	private String ename;
	private String endptCh;
	private String endptEn;
	private String endptSc;
	/**
	 * The end point coordinates are Strings, unlike the BigDecimal start point, so callers must
	 * parse them before doing any arithmetic.
	 */
	private String endptX;
	private String endptY;
	private String gradientCh;
	private String gradientEn;
	private String gradientSc;
	private String labelPt;
	/**
	 * len1 and trailLength are separate BigDecimal fields; nothing here keeps them equal.
	 */
	private BigDecimal len1;
	/**
	 * Held as a BigDecimal and not tied to the size of buses; the class never checks that the two
	 * agree.
	 */
	private BigDecimal numOfBusstop;
	private String mainPhoto;
	/**
	 * photos and mainPhoto are opaque Strings here; any splitting or lookup happens elsewhere.
	 */
	private String photos;
	private String profile;
	private String regionCh;
	private String regionEn;
	private String regionSc;
	private String scname;
	/**
	 * ssmsX and ssmsY form another coordinate pair, separate from the start, end and x/y
	 * positions.
	 */
	private BigDecimal ssmsX;
	private BigDecimal ssmsY;
	private String startptCh;
	private String startptEn;
	private String startptSc;
	/**
	 * The start point uses BigDecimal, so its values can be null when unset.
	 */
	private BigDecimal startptX;
	private BigDecimal startptY;
	private String surfaceCh;
	private String surfaceEn;
	private String surfaceSc;
	private String telephone;
	private BigDecimal trailLength;
	private String trailNo;
	private String typeCh;
	private String typeEn;
	private String typeSc;
	private String webpageCh;
	private String webpageEn;
	private String webpageSc;
	/**
	 * Primitive doubles default to 0.0, so an unset position cannot be told apart from a real 0.0.
	 */
	private double x;
	private double y;

	/**
	 * Returns the stored list itself, so changes made through it change this trail; buses has no
	 * setter in this class.
	 */
	public List<TdHikingBus> getBuses() {
		return buses;
	}

	public String getCname() {
		return cname;
	}

	public String getDifficultyCh() {
		return difficultyCh;
	}

	public String getDifficultyEn() {
		return difficultyEn;
	}

	public String getDifficultySc() {
		return difficultySc;
	}

	public String getDistrict() {
		return district;
	}

	public String getEname() {
		return ename;
	}

	public String getEndptCh() {
		return endptCh;
	}

	public String getEndptEn() {
		return endptEn;
	}

	public String getEndptSc() {
		return endptSc;
	}

	public String getEndptX() {
		return endptX;
	}

	public String getEndptY() {
		return endptY;
	}

	public String getGradientCh() {
		return gradientCh;
	}

	public String getGradientEn() {
		return gradientEn;
	}

	public String getGradientSc() {
		return gradientSc;
	}

	public String getLabelPt() {
		return labelPt;
	}

	public BigDecimal getLen1() {
		return len1;
	}

	public String getMainPhoto() {
		return mainPhoto;
	}

	public BigDecimal getNumOfBusstop() {
		return numOfBusstop;
	}

	public String getPhotos() {
		return photos;
	}

	public String getProfile() {
		return profile;
	}

	public String getRegionCh() {
		return regionCh;
	}

	public String getRegionEn() {
		return regionEn;
	}

	public String getRegionSc() {
		return regionSc;
	}

	public String getScname() {
		return scname;
	}

	public BigDecimal getSsmsX() {
		return ssmsX;
	}

	public BigDecimal getSsmsY() {
		return ssmsY;
	}

	public String getStartptCh() {
		return startptCh;
	}

	public String getStartptEn() {
		return startptEn;
	}

	public String getStartptSc() {
		return startptSc;
	}

	public BigDecimal getStartptX() {
		return startptX;
	}

	public BigDecimal getStartptY() {
		return startptY;
	}

	public String getSurfaceCh() {
		return surfaceCh;
	}

	public String getSurfaceEn() {
		return surfaceEn;
	}

	public String getSurfaceSc() {
		return surfaceSc;
	}

	public String getTelephone() {
		return telephone;
	}

	public BigDecimal getTrailLength() {
		return trailLength;
	}

	public String getTrailNo() {
		return trailNo;
	}

	public String getTypeCh() {
		return typeCh;
	}

	public String getTypeEn() {
		return typeEn;
	}

	public String getTypeSc() {
		return typeSc;
	}

	public String getWebpageCh() {
		return webpageCh;
	}

	public String getWebpageEn() {
		return webpageEn;
	}

	public String getWebpageSc() {
		return webpageSc;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	/**
	 * Each setter stores its argument as given, including null, with no checks or conversion.
	 */
	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setDifficultyCh(String difficultyCh) {
		this.difficultyCh = difficultyCh;
	}

	public void setDifficultyEn(String difficultyEn) {
		this.difficultyEn = difficultyEn;
	}

	public void setDifficultySc(String difficultySc) {
		this.difficultySc = difficultySc;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setEname(String ename) {
		this.ename = ename;
	}

	public void setEndptCh(String endptCh) {
		this.endptCh = endptCh;
	}

	public void setEndptEn(String endptEn) {
		this.endptEn = endptEn;
	}

	public void setEndptSc(String endptSc) {
		this.endptSc = endptSc;
	}

	public void setEndptX(String endptX) {
		this.endptX = endptX;
	}

	public void setEndptY(String endptY) {
		this.endptY = endptY;
	}

	public void setGradientCh(String gradientCh) {
		this.gradientCh = gradientCh;
	}

	public void setGradientEn(String gradientEn) {
		this.gradientEn = gradientEn;
	}

	public void setGradientSc(String gradientSc) {
		this.gradientSc = gradientSc;
	}

	public void setLabelPt(String labelPt) {
		this.labelPt = labelPt;
	}

	public void setLen1(BigDecimal len1) {
		this.len1 = len1;
	}

	public void setMainPhoto(String mainPhoto) {
		this.mainPhoto = mainPhoto;
	}

	public void setNumOfBusstop(BigDecimal numOfBusstop) {
		this.numOfBusstop = numOfBusstop;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public void setRegionCh(String regionCh) {
		this.regionCh = regionCh;
	}

	public void setRegionEn(String regionEn) {
		this.regionEn = regionEn;
	}

	public void setRegionSc(String regionSc) {
		this.regionSc = regionSc;
	}

	public void setScname(String scname) {
		this.scname = scname;
	}

	public void setSsmsX(BigDecimal ssmsX) {
		this.ssmsX = ssmsX;
	}

	public void setSsmsY(BigDecimal ssmsY) {
		this.ssmsY = ssmsY;
	}

	public void setStartptCh(String startptCh) {
		this.startptCh = startptCh;
	}

	public void setStartptEn(String startptEn) {
		this.startptEn = startptEn;
	}

	public void setStartptSc(String startptSc) {
		this.startptSc = startptSc;
	}

	public void setStartptX(BigDecimal startptX) {
		this.startptX = startptX;
	}

	public void setStartptY(BigDecimal startptY) {
		this.startptY = startptY;
	}

	public void setSurfaceCh(String surfaceCh) {
		this.surfaceCh = surfaceCh;
	}

	public void setSurfaceEn(String surfaceEn) {
		this.surfaceEn = surfaceEn;
	}

	public void setSurfaceSc(String surfaceSc) {
		this.surfaceSc = surfaceSc;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setTrailLength(BigDecimal trailLength) {
		this.trailLength = trailLength;
	}

	public void setTrailNo(String trailNo) {
		this.trailNo = trailNo;
	}

	public void setTypeCh(String typeCh) {
		this.typeCh = typeCh;
	}

	public void setTypeEn(String typeEn) {
		this.typeEn = typeEn;
	}

	public void setTypeSc(String typeSc) {
		this.typeSc = typeSc;
	}

	public void setWebpageCh(String webpageCh) {
		this.webpageCh = webpageCh;
	}

	public void setWebpageEn(String webpageEn) {
		this.webpageEn = webpageEn;
	}

	public void setWebpageSc(String webpageSc) {
		this.webpageSc = webpageSc;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
