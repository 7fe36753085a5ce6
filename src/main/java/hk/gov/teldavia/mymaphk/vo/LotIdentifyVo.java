/*
 * Carries a lot identify result: the inherited type and headers plus addressInfo, a list of
 * string-to-string maps with one map per entry.
 */
package hk.gov.teldavia.mymaphk.vo;

import java.util.List;
import java.util.Map;

//lot identify return class
public class LotIdentifyVo extends IdentifyVo {

	private List<Map<String,String>> addressInfo;

	public List<Map<String,String>> getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(List<Map<String,String>> addressInfo) {
		this.addressInfo = addressInfo;
	}

}
