/*
 * Holds one tag entry: its tag type, edisplay and cdisplay texts, an address type and an id; the
 * three static strings are the tag type markers.
 */
package hk.gov.teldavia.mymaphk.vo;

//hashtag / @tag object class
public class HashTagVo {
	
	/**
	 * The markers are static but not final, so an assignment anywhere changes them for every
	 * instance and caller.
	 */
	public static String TAG_TYPE_SEMANTIC="#";
	
	public static String TAG_TYPE_AT="@";
	
	public static String TAG_TYPE_MORE="";
	
	private String tagType;
	
	private String edisplay;
	
	private String cdisplay;
	
	private String addressType;
	
	private String id;
	
	/**
	 * The constructor's type argument is stored in addressType, which setType also writes; tagType
	 * is a separate field.
	 */
	public HashTagVo(String tagType,String edisplay,String cdisplay,String type,String id){
		this.tagType=tagType;
		this.edisplay=edisplay;
		this.cdisplay=cdisplay;
		this.addressType=type;
		this.id=id;
	}

	public String getAddressType() {
		return addressType;
	}

	public String getCdisplay() {
		return cdisplay;
	}

	public String getEdisplay() {
		return edisplay;
	}

	public String getId() {
		return id;
	}

	public String getTagType() {
		return tagType;
	}
	
	public void setCdisplay(String cdisplay) {
		this.cdisplay = cdisplay;
	}

	public void setEdisplay(String edisplay) {
		this.edisplay = edisplay;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTagType(String tagType) {
		this.tagType = tagType;
	}

	public void setType(String type) {
		this.addressType = type;
	}
	
}
