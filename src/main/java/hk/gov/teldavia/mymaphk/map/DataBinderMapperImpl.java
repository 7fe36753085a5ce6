/*
 * Maps the six facility display and facility option menu list layouts to their binding classes.
 * The static layoutIds table turns a layout resource ID into an index from 1 to 6, and b switches
 * on that index after checking the root view's tag. Layout IDs missing from the table make b and c
 * return null, and a supplies mapper instances from five other packages.
 */
package hk.gov.teldavia.mymaphk.map;

import android.util.SparseIntArray;
import android.view.View;

import gis.android.map.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorReporter;
import unnamed.MultiCallbackHandler;
import unnamed.FacilityDisplayMenuListCategoryBindingImpl;
import unnamed.hy0;
import unnamed.FacilityDisplayMenuListCategoryUpBindingImpl;
import unnamed.FacilityDisplayMenuListItemBindingImpl;
import unnamed.FacilityOptionMenuListCategoryBindingImpl;
import unnamed.StringTemplates;
import unnamed.FacilityOptionMenuListCategoryUpBindingImpl;
import unnamed.FacilityOptionMenuListItemBindingImpl;
import unnamed.ya6;

public class DataBinderMapperImpl extends hy0 {
    /**
     * Keys are layout resource IDs and values are indices 1 to 6; the 6 passed in is only the
     * initial capacity. Index 0 is never stored, because SparseIntArray.get returns 0 for an
     * absent key and the lookups below treat that as unknown.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(6);

    static {
        layoutIds.put(R.layout.facility_display_menu_list_category, 1);
        layoutIds.put(R.layout.facility_display_menu_list_category_up, 2);
        layoutIds.put(R.layout.facility_display_menu_list_item, 3);
        layoutIds.put(R.layout.facility_option_menu_list_category, 4);
        layoutIds.put(R.layout.facility_option_menu_list_category_up, 5);
        layoutIds.put(R.layout.facility_option_menu_list_item, 6);
    }

    @Override
    public final List a() {
        // Builds a fresh list on each call holding one mapper from each of five other packages, in
        // the order they are added.
        ArrayList arrayList = new ArrayList(5);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new hk.gov.teldavia.mymaphk.common.DataBinderMapperImpl());
        arrayList.add(new hk.gov.teldavia.mymaphk.crowdsource.DataBinderMapperImpl());
        arrayList.add(new hk.gov.teldavia.mymaphk.tracking.DataBinderMapperImpl());
        arrayList.add(new hk.gov.teldavia.sos.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ya6 b(View view, int layoutId) {
        // An ID not put in the static block yields 0, which skips every check and returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // The tag is needed because each case compares it with the expected layout name; an
            // untagged view goes to MultiCallbackHandler.throwRuntime instead of reaching a case.
            if (tag == null) {
                MultiCallbackHandler.throwRuntime("view must have a tag");
            } else switch (localizedLayoutId) {
                case 1:
                    // Each case accepts only the exact tag "layout/<layout name>_0"; for example a
                    // facility_display_menu_list_category view tagged anything else goes to
                    // ErrorReporter.throwIllegalArgument with the received tag joined to the
                    // message.
                    if ("layout/facility_display_menu_list_category_0".equals(tag)) {
                        return new FacilityDisplayMenuListCategoryBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_display_menu_list_category is invalid. Received: "));
                    break;
                case 2:
                    if ("layout/facility_display_menu_list_category_up_0".equals(tag)) {
                        return new FacilityDisplayMenuListCategoryUpBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_display_menu_list_category_up is invalid. Received: "));
                    break;
                case 3:
                    if ("layout/facility_display_menu_list_item_0".equals(tag)) {
                        return new FacilityDisplayMenuListItemBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_display_menu_list_item is invalid. Received: "));
                    break;
                case 4:
                    if ("layout/facility_option_menu_list_category_0".equals(tag)) {
                        return new FacilityOptionMenuListCategoryBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_option_menu_list_category is invalid. Received: "));
                    break;
                case 5:
                    if ("layout/facility_option_menu_list_category_up_0".equals(tag)) {
                        return new FacilityOptionMenuListCategoryUpBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_option_menu_list_category_up is invalid. Received: "));
                    break;
                case 6:
                    if ("layout/facility_option_menu_list_item_0".equals(tag)) {
                        return new FacilityOptionMenuListItemBindingImpl(view);
                    }
                    ErrorReporter.throwIllegalArgument(StringTemplates.concat(tag, "The tag for facility_option_menu_list_item is invalid. Received: "));
                    break;
            }
        }
        // Reached for unknown layout IDs and whenever the reporting calls above return rather than
        // throw.
        return null;
    }

    @Override
    public final ya6 c(View[] views, int layoutId) {
        // No binding is ever built from a view array: an empty array, an unknown layout or a
        // tagged first view returns null, and only an untagged first view of a known layout
        // reaches throwRuntime.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) return null;
        MultiCallbackHandler.throwRuntime("view must have a tag");
        return null;
    }
}
