/*
 * Extends TdBus with a point type and x and y coordinates for a bus stop on a hiking trail.
 * hashMapToObject fills the base fields first and then reads the three extra keys, while toHashMap
 * writes base values and coordinates back under fixed key names.
 */
package hk.gov.teldavia.mymaphk.theme.hiking.vo;

import hk.gov.teldavia.mymaphk.vo.TdBus;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class TdHikingBus extends TdBus {
    private String pointType;
    private BigDecimal x;
    private BigDecimal y;

    public String getPointType() {
        return pointType;
    }

    public BigDecimal getX() {
        return x;
    }

    public BigDecimal getY() {
        return y;
    }

    @Override
    public void hashMapToObject(Map<String, Object> map) {
        super.hashMapToObject(map);
        this.pointType = (String) map.get("PT_TYPE");
        this.x = (BigDecimal) map.get("X");
        this.y = (BigDecimal) map.get("Y");
    }

    /**
     * PT_TYPE is not written, and X and Y go out as Strings, not as BigDecimal.
     */
    public HashMap<String, Object> toHashMap() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ROUTE_NAMEE", getRouteNameEn());
        map.put("COMPANY_CODE", getCompanyCode());
        map.put("STOP_ID", getStopId());
        map.put("ROUTE_SEQ", getRouteSeq());
        map.put("SPECIAL_TYPE", getSpecialType());
        map.put("LOC_START_NAMEE", getLocStartNameEn());
        map.put("LOC_START_NAMEC", getLocStartNameTc());
        map.put("LOC_END_NAMEE", getLocEndNameEn());
        map.put("LOC_END_NAMEC", getLocEndNameTc());
        map.put("STOP_NAMEE", getStopNameEn());
        map.put("STOP_NAMEC", getStopNameTc());
        // x and y must be non-null here, because toString is called on them.
        map.put("X", getX().toString());
        map.put("Y", getY().toString());
        return map;
    }
}
