package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds one list row for a lot from a map of attribute strings held in data.
 */
public final class LotViewHolder extends DataViewHolder {
    public TypedHolder2 binding;
    public boolean groupVisible;
    public final MapView mapView;
    public TextView nameView;
    public LinearLayout nameGroup;
    public LinearLayout infoGroup;
    /** The identify presenter that listed the lot: a tap on its name opens it in that presenter's drawer. */
    public IdentifyPresenter requestHolder;

    /**
     * Both arguments must be non-null. getClass throws NullPointerException otherwise.
     */
    public LotViewHolder(MapView mapView, Map data) {
        super(data);
        mapView.getClass();
        data.getClass();
        this.mapView = mapView;
    }

    @Override
    public final View createView(LayoutInflater inflater, View parent) {
        inflater.getClass();
        // The view is inflated without a parent, so layout params from the layout root are not
        // applied, and the parent argument goes unused.
        View root = inflater.inflate(R.layout.lot_list_item, null, false);
        // missingId moves ahead before each lookup, so the failure message names the first
        // required child that is absent.
        int missingId = R.id.lotFullName;
        TextView fullNameView = (TextView) ViewBindingHelper.findChildViewById(root, R.id.lotFullName);
        if (fullNameView != null) {
            missingId = R.id.lotInfoGroup;
            LinearLayout infoLayout = (LinearLayout) ViewBindingHelper.findChildViewById(root, R.id.lotInfoGroup);
            if (infoLayout != null) {
                missingId = R.id.lotNameGroup;
                LinearLayout nameLayout = (LinearLayout) ViewBindingHelper.findChildViewById(root, R.id.lotNameGroup);
                if (nameLayout != null) {
                    missingId = R.id.lotPublicPurpose;
                    // This view is only checked for presence here. It is looked up again further
                    // down to set its visibility.
                    if ((TextView) ViewBindingHelper.findChildViewById(root, R.id.lotPublicPurpose) != null) {
                        LinearLayout linearLayout = (LinearLayout) root;
                        this.binding = new TypedHolder2(linearLayout, fullNameView, infoLayout, nameLayout);
                        linearLayout.getClass();
                        TypedHolder2 typedHolder2 = this.binding;
                        // binding was assigned just above, so this branch is not reached.
                        if (typedHolder2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        this.nameView = (TextView) typedHolder2.tertiary;
                        this.nameGroup = (LinearLayout) typedHolder2.secondary;
                        this.infoGroup = (LinearLayout) typedHolder2.primary;
                        Object data = this.data;
                        data.getClass();
                        CharSequence fullName = (CharSequence) ((Map) data).get("LOT_FULLNAME");
                        TextView textView = this.nameView;
                        textView.getClass();
                        textView.setText(fullName);
                        FacilityInfoBuilder facilityInfoBuilder = new FacilityInfoBuilder(this.mapView);
                        LinearLayout type = this.infoGroup;
                        type.getClass();
                        String resourceId;
                        // GLA and MICA each get their own label. Any other LTYPE, including a
                        // missing one, uses the generic lot label.
                        if (Intrinsics.areEqual(((Map) data).get("LTYPE"), "GLA")) {
                            resourceId = this.mapView.getContext().getString(R.string.gla_name);
                        } else {
                            if (Intrinsics.areEqual(((Map) data).get("LTYPE"), "MICA")) {
                                resourceId = this.mapView.getContext().getString(R.string.mica_name);
                            } else {
                                resourceId = this.mapView.getContext().getString(R.string.lot_name);
                            }
                        }
                        // Rows go into a freshly inflated group, so calling createView again does
                        // not duplicate them.
                        type.addView(facilityInfoBuilder.createHtmlInfoRow(resourceId, (String) ((Map) data).get("LOTNAME")));
                        // The PRN row and both buttons appear only when PRN is present and not
                        // empty. The two listeners differ only in the byte they are given.
                        if (((Map) data).get("PRN") != null && !"".equals(((Map) data).get("PRN"))) {
                            LinearLayout type2 = this.infoGroup;
                            type2.getClass();
                            type2.addView(facilityInfoBuilder.createHtmlInfoRow(this.mapView.getContext().getString(R.string.lot_prn), (String) ((Map) data).get("PRN")));
                            Button button = new Button(this.mapView.getContext());
                            button.setText(R.string.lot_goto);
                            button.setOnClickListener(new MapLinkClickListener(this, (Map) data, (byte) 0));
                            // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height. Both buttons
                            // share this one params object.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                            LinearLayout type3 = this.infoGroup;
                            type3.getClass();
                            type3.addView(button, layoutParams);
                            Button button2 = new Button(this.mapView.getContext());
                            button2.setText(R.string.lot_pio_goto);
                            button2.setOnClickListener(new MapLinkClickListener(this, (Map) data, (byte) 1));
                            LinearLayout type4 = this.infoGroup;
                            type4.getClass();
                            type4.addView(button2, layoutParams);
                        }
                        LinearLayout type5 = this.infoGroup;
                        type5.getClass();
                        // 0 is VISIBLE and 8 is GONE. The info group starts collapsed unless
                        // groupVisible was set beforehand.
                        type5.setVisibility(this.groupVisible ? 0 : 8);
                        LinearLayout type6 = this.nameGroup;
                        type6.getClass();
                        type6.setOnClickListener(new ClickDispatcher(this, (Map) data, inflater, (byte) 8));
                        TextView textView2 = (TextView) linearLayout.findViewById(R.id.lotPublicPurpose);
                        // Only the string "true", in any letter case, shows the public purpose
                        // view. A missing key or any other text hides it.
                        String str2 = (String) ((Map) data).get("PUBLIC_PURPOSE_LAND");
                        int i = 0;
                        if (str2 == null || !Boolean.parseBoolean(str2)) {
                            i = 8;
                        }
                        textView2.setVisibility(i);
                        return linearLayout;
                    }
                }
            }
        }
        // Reached whenever one of the four required children is missing from the inflated layout.
        Errors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }
}
