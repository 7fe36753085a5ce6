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
        Object attribute = feature.getAttributes().get("PLANNO");
        attribute.getClass();
        String planNo = (String) attribute;
        attribute = feature.getAttributes().get("RCOM_ENAME");
        attribute.getClass();
        String committeeEn = (String) attribute;
        attribute = feature.getAttributes().get("RCOM_CNAME");
        attribute.getClass();
        String committeeZh = (String) attribute;
        attribute = feature.getAttributes().get("VIL_ENAME");
        attribute.getClass();
        String villageEn = (String) attribute;
        attribute = feature.getAttributes().get("VIL_CNAME");
        attribute.getClass();
        String villageZh = (String) attribute;
        attribute = feature.getAttributes().get("HAD_DISTRICT_ENAME");
        attribute.getClass();
        String districtEn = (String) attribute;
        attribute = feature.getAttributes().get("HAD_DISTRICT_CNAME");
        attribute.getClass();
        String districtZh = (String) attribute;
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
        attribute = feature.getAttributes().get("X");
        attribute.getClass();
        double coordinate = (Double) attribute;
        // new BigDecimal(double) keeps the double's exact binary value, so 0.1 becomes
        // 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
        result.setX(new BigDecimal(coordinate));
        attribute = feature.getAttributes().get("Y");
        attribute.getClass();
        coordinate = (Double) attribute;
        result.setY(new BigDecimal(coordinate));
        // The PLANNO value serves as the unique id.
        result.setUniqueId(planNo);
        result.setAddressType(addressType);
        result.district = district;
        result.ruralCommittee = committee;
        result.village = village;
        return result;
    }
}
