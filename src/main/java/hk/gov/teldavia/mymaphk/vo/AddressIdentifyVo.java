/*
 * Carries an address identify result: the inherited type and headers plus addressInfo, a list of
 * AddressVo entries.
 */
package hk.gov.teldavia.mymaphk.vo;

import java.util.List;

//address identify return class
public class AddressIdentifyVo extends IdentifyVo{
	
	private List<AddressVo> addressInfo;

	public List<AddressVo> getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(List<AddressVo> addressInfo) {
		this.addressInfo = addressInfo;
	}

}
