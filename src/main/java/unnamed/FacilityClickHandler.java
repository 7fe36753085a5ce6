/*
 * Presenter that reacts to a selected search result according to a byte mode fixed at
 * construction. Modes 0 and 1 add a scrollable facility detail level to the owner's result drawer.
 * Any other mode builds an ordered map of lot attributes and adds a LotViewHolder view to that
 * drawer instead. Every result is cast to FacilityVo, so any other SearchResult type throws
 * ClassCastException. When the owner's drawer is null, nothing is shown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;

import com.sytenix.mapping.view.MapView;

import hk.gov.teldavia.mymaphk.ui.drawer.ResultDrawer;
import hk.gov.teldavia.mymaphk.vo.FacilityVo;
import hk.gov.teldavia.mymaphk.vo.SearchResult;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FacilityClickHandler extends SearchResultPresenter {
    /**
     * Read by both canSelect and onResultSelected, and never changed after construction.
     */
    public final byte mode2;
    public final SearchHelper owner2;

    public FacilityClickHandler(SearchHelper searchMarkerHandler, TypedHolder2 holder2, ResultDrawer resultDrawer, byte b) {
        super( holder2, resultDrawer );
        mode2 = b;
        owner2 = searchMarkerHandler;
    }

    @Override
    public final boolean canSelect(SearchResult search) {
        boolean bool = false;
        // Modes 0 and 1 are never selectable, whatever the result holds.
        switch (mode2) {
            case 0: 
            case 1: 
                return false;
        }
        // In other modes a result is selectable only if einfo is non-null and
        // FacilityFilter.matches accepts its type with a null second argument.
        if (((FacilityVo)search).einfo != null) {
            boolean shouldSelect = FacilityFilter.matches( ((FacilityVo)search).getType(), null );
            if (shouldSelect) {
                bool = true;
            }
        }
        else {
            bool = false;
        }
        return bool;
    }

    @Override
    public final void onResultSelected(SearchResult search) {
        byte mode = mode2;
        String tag = this.tag;
        SearchHelper owner = owner2;
        switch (mode) {
            case 0: 
                Log.d(tag, "jumpToDetails");
                FacilityVo facilityVo2 = (FacilityVo)search;
                // Without other info, or when the drawer is null, the click returns without
                // showing anything.
                if (facilityVo2.hasOtherInfo()) {
                    ResultDrawer resultDrawerManager = owner.resultDrawer;
                    if (resultDrawerManager != null) {
                        MapView mapView = owner.mapView;
                        Context context2 = mapView.getContext();
                        // A new builder is made for each click and given the map view's context
                        // before it builds the detail view.
                        FacilityInfoBuilder facilityInfoFactory2 = new FacilityInfoBuilder();
                        facilityInfoFactory2.context = context2;
                        resultDrawerManager.addLevel( facilityInfoFactory2.buildScrollableDetail(facilityVo2, false) );
                        return;
                    }
                }
                return;
            case 1: 
                ResultDrawer resultDrawerManager2;
                Log.d(tag, "jumpToDetails");
                FacilityVo facilityVo3 = (FacilityVo)search;
                // Same behaviour as mode 0, with both conditions folded into one test.
                if (facilityVo3.hasOtherInfo() && (resultDrawerManager2 = owner.resultDrawer) != null) {
                    MapView mapView2 = owner.mapView;
                    FacilityInfoBuilder facilityInfoFactory3 = new FacilityInfoBuilder();
                    facilityInfoFactory3.context = mapView2.getContext();
                    resultDrawerManager2.addLevel( facilityInfoFactory3.buildScrollableDetail(facilityVo3, false) );
                    return;
                }
                return;
        }
        // any other mode shows the lot attributes of the facility
        FacilityVo facilityVo2 = (FacilityVo)search;
        MapView mapView3 = owner.mapView;
        // LinkedHashMap keeps insertion order: LOT_FULLNAME, LOTNAME, LTYPE, LOTID, then PRN and
        // PUBLIC_PURPOSE_LAND when present.
        Map<String, String> map = new LinkedHashMap<>();
        // Name and address go in exactly as returned, while a null type or id is stored as an
        // empty string.
        map.put( "LOT_FULLNAME", facilityVo2.getEname() );
        map.put( "LOTNAME", facilityVo2.getEaddress() );
        String type = facilityVo2.getType();
        if (type == null) {
            type = "";
        }
        map.put( "LTYPE", type );
        String id = facilityVo2.getId();
        String str = id != null ? id : "";
        map.put( "LOTID", str );
        // PRN is added only when einfo is non-null.
        if (facilityVo2.einfo != null) {
            map.put( "PRN", facilityVo2.einfo );
        }
        Map<String, String> omapExtras = facilityVo2.eextrainfo;
        // When the extras map exists, PUBLIC_PURPOSE_LAND is always added and defaults to "false".
        // Without the map the key is left out.
        if (omapExtras != null) {
            String publicPurposeLand = omapExtras.get( "PUBLIC_PURPOSE_LAND" );
            if (publicPurposeLand == null) {
                publicPurposeLand = "false";
            }
            map.put( "PUBLIC_PURPOSE_LAND", publicPurposeLand );
        }
        LotViewHolder lotViewHolder = new LotViewHolder( mapView3, map );
        // Set before createView, which builds the view from the holder.
        lotViewHolder.groupVisible = true;
        Context context = mapView3.getContext();
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        Object object = context.getSystemService( "layout_inflater" );
        LayoutInflater layoutInflater = (LayoutInflater)object;
        ResultDrawer resultDrawer3 = owner.resultDrawer;
        // The holder is built even when there is no drawer, but its view is created only when a
        // drawer exists.
        if (resultDrawer3 != null) {
            resultDrawer3.addLevel( lotViewHolder.createView( layoutInflater, null ) );
        }
    }
}
