/*
 * Turns a list of search-result maps into FacilityVo entries and shows them in the helper's
 * ResultDrawer. The constructor used sets variant, and variant picks the conversion. Variant 0
 * treats each map as a geodetic point, shows a toast for a null or empty list, and converts
 * through FacilityVo.Companion. Variant 1 first merges maps that share an LCD value, then fills
 * each FacilityVo from the helper's field names, runs resultSink, and adds optionsProvider to the
 * drawer. Both branches return z36.a.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LotResultTask implements q02 {

    /**
     * 0 from the (List, SearchHelper) constructor, 1 from the (SearchHelper, List) one. invoke
     * sends any value other than 0 to the lot branch.
     */
    public final byte variant;
    public final List records;
    public final SearchHelper helper;

    public LotResultTask(List records, SearchHelper helper) {
        this.variant = 0;
        this.records = records;
        this.helper = helper;
    }

    public LotResultTask(SearchHelper helper, List records) {
        this.variant = 1;
        this.helper = helper;
        this.records = records;
    }

    @Override
    public final Object invoke() {
        byte variant = this.variant;
        z36 unit = z36.a;
        List records = this.records;
        SearchHelper helper = this.helper;
        switch (variant) {
            case 0:
                // A null or empty list only shows the no-record toast, and the drawer is left
                // untouched.
                if (records == null || records.isEmpty()) {
                    Toast.makeText(helper.context, R.string.exception_no_record, 0).show();
                } else {
                    TypedHolder2 mapHolder = helper.session;
                    ResultDrawer drawer = helper.resultDrawer;
                    // The trailing byte differs by branch: 1 here, 2 in the lot branch.
                    FacilityClickHandler presenter = new FacilityClickHandler(helper, mapHolder, drawer, (byte) 1);

                    List<FacilityVo> list = new ArrayList();
                    Iterator it = records.iterator();
                    while (it.hasNext()) {
                        HashMap map = (HashMap) it.next();
                        Object obj = map.get("MYTYPE");
                        // A map without MYTYPE fails here with a NullPointerException.
                        obj.getClass();
                        // MYTYPE is read as a Double and truncated to int, so 1.0 becomes 1 and
                        // gives GEOD_TRAV_POINT. Any value other than 0, 1 or 2 gives an empty
                        // type string.
                        int i = (int) ((Double) obj).doubleValue();
                        String str2 = i == 0 ? "GEOD_TRIG_POINT" : i == 1 ? "GEOD_TRAV_POINT" : i == 2 ? "GEOD_BENCHMARK_POINT" : "";
                        FacilityVo.Companion companion = FacilityVo.Companion;
                        Context context = helper.mapSession.getContext();
                        context.getClass();
                        list.add(companion.convertGeodeticInfo(map, str2, context));
                    }
                    drawer.setContentView(presenter.showResults(list, helper.spatialFilter));
                    ResultDrawer.postAnchorReset(drawer, 3);
                }
                return unit;
            default:
                TypedHolder2 mapHolder2 = helper.session;
                ResultDrawer drawer2 = helper.resultDrawer;
                FacilityClickHandler presenter2 = new FacilityClickHandler(helper, mapHolder2, drawer2, (byte) 2);
                ArrayList list2 = new ArrayList();
                Iterator it2 = records.iterator();
                while (it2.hasNext()) {
                    HashMap map2 = (HashMap) it2.next();
                    // LCD may be null. Such maps skip the merge search, and each one is kept as
                    // its own entry.
                    Object obj2 = map2.get("LCD");
                    // String.valueOf turns a missing LOTID into the text null.
                    String valueOf = String.valueOf(map2.get("LOTID"));
                    // Lots sharing the same LCD are merged into a single entry
                    boolean merged = false;
                    if (obj2 != null) {
                        Iterator it3 = list2.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            HashMap map3 = (HashMap) it3.next();
                            if (obj2.equals(map3.get("LCD"))) {
                                // The first kept map with the same LCD gets this lot id appended
                                // after ***###, so ids 12 and 34 become 12***###34. This changes a
                                // map from the caller's records list in place, and the current map
                                // is dropped.
                                map3.put("LOTID", map3.get("LOTID") + "***###" + valueOf);
                                merged = true;
                                break;
                            }
                        }
                    }
                    // Unmerged maps keep their input order, so the first map for each LCD decides
                    // where the entry appears.
                    if (!merged) {
                        list2.add(map2);
                    }
                }
                List<FacilityVo> list3 = new ArrayList();
                for (HashMap map4 : (ArrayList<HashMap>) list2) {
                    FacilityVo facilityVo = new FacilityVo();
                    // Both names are labelPrefix followed by the value under primaryField, so a
                    // missing value appears as the text null after the prefix.
                    facilityVo.setEname(helper.labelPrefix + map4.get(helper.primaryField));
                    facilityVo.setCname(helper.labelPrefix + map4.get(helper.primaryField));
                    // nameField must map to a non-null String, otherwise the cast or the getClass
                    // check throws.
                    String str3 = (String) map4.get(helper.nameField);
                    str3.getClass();
                    facilityVo.setEaddress(str3);
                    String str4 = (String) map4.get(helper.nameField);
                    str4.getClass();
                    facilityVo.setCaddress(str4);
                    // PRN is optional. When it is absent or null, both info fields are set to
                    // empty strings.
                    if (map4.containsKey("PRN") && map4.get("PRN") != null) {
                        String str5 = (String) map4.get("PRN");
                        str5.getClass();
                        facilityVo.einfo = str5;
                        String str6 = (String) map4.get("PRN");
                        str6.getClass();
                        facilityVo.cinfo = str6;
                    } else {
                        facilityVo.einfo = "";
                        facilityVo.cinfo = "";
                    }
                    // eextrainfo is set only when uj2.b matches PUBLIC_PURPOSE_LAND against
                    // Boolean.TRUE, otherwise it keeps its default.
                    if (uj2.b((Boolean) map4.get("PUBLIC_PURPOSE_LAND"), Boolean.TRUE)) {
                        ResultTypeRegistry registry = new ResultTypeRegistry();
                        registry.put("PUBLIC_PURPOSE_LAND", "true");
                        facilityVo.eextrainfo = registry.b();
                    }
                    // Coordinates go through String.valueOf into BigDecimal, so a missing X or Y
                    // becomes the text null and the BigDecimal constructor throws
                    // NumberFormatException.
                    facilityVo.setX(new BigDecimal(String.valueOf(map4.get("X"))));
                    facilityVo.setY(new BigDecimal(String.valueOf(map4.get("Y"))));
                    Object obj3 = map4.get("LTYPE");
                    obj3.getClass();
                    facilityVo.faciType = (String) obj3;
                    // For merged entries the unique id is the joined lot id string with its ***###
                    // separators.
                    facilityVo.setUniqueId(String.valueOf(map4.get("LOTID")));
                    list3.add(facilityVo);
                }
                // resultSink runs, when it is set, before the drawer content is replaced.
                SearchOptionAction sink = helper.resultSink;
                if (sink != null) {
                    sink.invoke();
                }
                drawer2.setContentView(presenter2.showResults(list3, helper.spatialFilter));
                ResultDrawer.postAnchorReset(drawer2, 3);
                // optionsProvider is added as a drawer callback only after the content and the
                // anchor reset, and only when it is non-null.
                x7 provider = helper.optionsProvider;
                if (provider != null) {
                    ResultDrawer.addCallback(drawer2, provider);
                }
                return unit;
        }
    }
}
