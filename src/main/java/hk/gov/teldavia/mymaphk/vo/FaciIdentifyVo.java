/*
 * Carries a facility identify result: the inherited type and headers plus addressInfo, a list of
 * FacilityVo entries.
 */
package hk.gov.teldavia.mymaphk.vo;

import java.util.List;

//facility identify return class 
public class FaciIdentifyVo extends IdentifyVo {

	private List<FacilityVo> addressInfo;

	public List<FacilityVo> getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(List<FacilityVo> addressInfo) {
		this.addressInfo = addressInfo;
	}

}
