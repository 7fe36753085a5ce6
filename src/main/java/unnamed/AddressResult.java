package unnamed;

import android.content.Context;
import com.sytenix.data.Feature;
import gis.android.map.R;
import hk.gov.teldavia.mymaphk.vo.AddressVo;
import java.math.BigDecimal;

/**
 * A rural representative boundary (a VRE or KRE feature) as a search result: an address with the
 * district, rural committee and village or market town it lies in (VreMapActivity filters on them).
 * featureToAddress moved here from CollectionSizeUtil.
 */
public class AddressResult extends AddressVo {
    public String district;
    public String ruralCommittee;
    public String village;

    /**
     * Builds an AddressResult from the feature's attributes. Every attribute read here is
     * required: a missing one throws NullPointerException, and a value of another type throws
     * ClassCastException.
     */
    public static AddressResult featureToAddress(Feature feature, String addressType, Context context) {
        feature.getClass();
        Object object2 = feature.getAttributes().get("PLANNO");
        object2.getClass();
        String planNo = (String) object2;
        object2 = feature.getAttributes().get("RCOM_ENAME");
        object2.getClass();
        String committeeEn = (String) object2;
        object2 = feature.getAttributes().get("RCOM_CNAME");
        object2.getClass();
        String committeeZh = (String) object2;
        object2 = feature.getAttributes().get("VIL_ENAME");
        object2.getClass();
        String villageEn = (String) object2;
        object2 = feature.getAttributes().get("VIL_CNAME");
        object2.getClass();
        String villageZh = (String) object2;
        object2 = feature.getAttributes().get("HAD_DISTRICT_ENAME");
        object2.getClass();
        String districtEn = (String) object2;
        object2 = feature.getAttributes().get("HAD_DISTRICT_CNAME");
        object2.getClass();
        String districtZh = (String) object2;
        // Only the exact language "en" selects the English names; every other language gets the
        // Chinese ones. The English and Chinese fields of the result both receive this same
        // localized text.
        String district = "en".equals(LocaleUtils.getLanguage(context)) ? districtEn : districtZh;
        String village = "en".equals(LocaleUtils.getLanguage(context)) ? villageEn : villageZh;
        String committee = "en".equals(LocaleUtils.getLanguage(context)) ? committeeEn : committeeZh;
        String committeeLabel = context.getString(R.string.vre_ruralCommittee);
        String districtLabel = context.getString(R.string.vre_district);
        // Produces "<committee label>: <committee><br>\n<district label>: <district>", used as
        // both the English and the Chinese address.
        String address = new StringBuilder().append(committeeLabel).append(": ").append(committee).append("<br>\n").append(districtLabel)
                .append(": ").append(district).toString();
        AddressResult result = new AddressResult();
        result.setEname(village);
        result.setCname(village);
        result.setEaddress(address);
        result.setCaddress(address);
        object2 = feature.getAttributes().get("X");
        object2.getClass();
        double d = (Double) object2;
        // new BigDecimal(double) keeps the double's exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
        result.setX(new BigDecimal(d));
        object2 = feature.getAttributes().get("Y");
        object2.getClass();
        d = (Double) object2;
        result.setY(new BigDecimal(d));
        // The PLANNO value serves as the unique id.
        result.setUniqueId(planNo);
        result.setAddressType(addressType);
        result.district = district;
        result.ruralCommittee = committee;
        result.village = village;
        return result;
    }
}
