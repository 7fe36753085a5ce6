/*
 * Base for identify results: a type string, four TYPE_ constants for it, and the eheader and
 * cheader texts that every subclass inherits.
 */
package hk.gov.teldavia.mymaphk.vo;

public class IdentifyVo {

	public IdentifyVo(){
		
	}
	
	public static final String TYPE_LOT = "LOT";

	public static final String TYPE_ADDRESS = "ADDRESS";

	public static final String TYPE_FACI = "FACI";

	public static final String TYPE_COORDINATE = "COORDINATE";

	private String type;
	
	private String eheader;
	
	private String cheader;
	
	public String getCheader() {
		return cheader;
	}

	public String getEheader() {
		return eheader;
	}

	public String getType() {
		return type;
	}

	public void setCheader(String cheader) {
		this.cheader = cheader;
	}

	/**
	 * setHeader writes eheader only; cheader has its own setter.
	 */
	public void setHeader(String eheader) {
		this.eheader = eheader;
	}

	public void setType(String type) {
		this.type = type;
	}

}
