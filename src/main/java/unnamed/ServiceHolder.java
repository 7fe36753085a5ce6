package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FaciIdentifyVo;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * One class serving many roles: kind selects the role, and primary and secondary hold that role's
 * two objects. Methods cast the slots to the types their role stores, so calling a method of
 * another role fails with ClassCastException or NullPointerException. Here is kind 14, the address
 * popup's facility list over the map view (AddressInfoViewBuilder); the roles that wait on missing
 * types stand in ServiceHolder.2.java.
 */
public final class ServiceHolder {
    public byte kind;
    public Object primary;
    public Object secondary;

    /**
     * Builds a list view with a header row for each group followed by one row per facility. A null
     * list gives an empty list view.
     */
    public final View buildFacilityListView(List data) {
        MapView mapView = (MapView) this.primary;
        Object systemService = mapView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LayoutInflater mInflater = (LayoutInflater) systemService;
        View infoView = mInflater.inflate(R.layout.common_listview_list, null);
        ListView dataList = (ListView) infoView.findViewById(R.id.listview_list);

        ArrayList list = new ArrayList();
        if (data != null) {
            Iterator groups = data.iterator();

            while (groups.hasNext()) {
                FaciIdentifyVo group = (FaciIdentifyVo) groups.next();
                Context context = mapView.getContext();
                String header = group.getEheader();
                String chineseHeader = group.getCheader();
                // Only a locale equal to Locale.ENGLISH (language "en" with no country) keeps the
                // English header. Any other locale uses the Chinese header when there is one.
                if (!Locale.ENGLISH.equals(LocaleUtils.getLocale(context)) && chineseHeader != null) {
                    header = chineseHeader;
                }

                SectionHeaderItem sectionHeader = new SectionHeaderItem(header);
                list.add(sectionHeader);
                Iterator facilities = group.getAddressInfo().iterator();

                while (facilities.hasNext()) {
                    FacilityVo facilityVo = (FacilityVo) facilities.next();

                    FacilityItem item = new FacilityItem(mapView, facilityVo);

                    list.add(item);
                }
            }
        }

        dataList.setAdapter(new ChoiceListAdapter(mapView.getContext(), list));
        return infoView;
    }

    public ServiceHolder(MapView mapView, ResultDrawer drawer) {
        this.kind = 14;
        this.primary = mapView;
        this.secondary = drawer;
    }
}
