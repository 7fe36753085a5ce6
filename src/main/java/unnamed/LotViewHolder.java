/*
 * List row for one land lot on a map. createView inflates the row, checks that every required
 * child view exists, then fills the row from the lot's attribute map. The name view shows the full
 * lot name. The info group gets a labelled lot-name row and, when a PRN is present, a PRN row and
 * two link buttons. Taps on the name group go to a click dispatcher. The public-purpose marker
 * shows only when its attribute parses as true.
 */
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

public final class LotViewHolder extends DataViewHolder {
    /**
     * Holds the inflated root and its child views. It is set once createView has found all of
     * them.
     */
    public TypedHolder2 binding;
    /**
     * Whether the info group starts shown. It is read only when the row is created.
     */
    public boolean groupVisible;
    /**
     * Map whose context supplies the strings and the new buttons, and which is handed to the info
     * row builder.
     */
    public final MapView mapView;
    public TextView nameView;
    public LinearLayout nameGroup;
    public LinearLayout infoGroup;
    /** The identify presenter that listed the lot: a tap on its name opens it in that presenter's drawer. */
    public IdentifyPresenter requestHolder;

    public LotViewHolder(MapView mapView, Map data) {
        super(data);
        mapView.getClass();
        data.getClass();
        this.mapView = mapView;
    }

    @Override
    public final View createView(LayoutInflater inflater, View parent) {
        inflater.getClass();
        // Inflated without a parent, so the row gets no layout params from a container.
        View root = inflater.inflate(R.layout.lot_list_item, null, false);
        // missingId follows the view being checked, so a failure names the first one not found.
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
                    // The public-purpose view is only checked for presence here and is looked up
                    // again near the end.
                    if ((TextView) ViewBindingHelper.findChildViewById(root, R.id.lotPublicPurpose) != null) {
                        LinearLayout linearLayout = (LinearLayout) root;
                        this.binding = new TypedHolder2(linearLayout, fullNameView, infoLayout, nameLayout);
                        linearLayout.getClass();
                        TypedHolder2 binding = this.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The binding's tertiary, secondary and primary slots hold the name view,
                        // the name group and the info group.
                        this.nameView = (TextView) binding.tertiary;
                        this.nameGroup = (LinearLayout) binding.secondary;
                        this.infoGroup = (LinearLayout) binding.primary;
                        Object data = this.data;
                        data.getClass();
                        // Lot attributes come from the map given to the constructor. A missing
                        // LOT_FULLNAME passes null to setText.
                        CharSequence fullName = (CharSequence) ((Map) data).get("LOT_FULLNAME");
                        TextView nameView = this.nameView;
                        nameView.getClass();
                        nameView.setText(fullName);
                        FacilityInfoBuilder facilityInfoBuilder = new FacilityInfoBuilder(this.mapView);
                        LinearLayout type = this.infoGroup;
                        type.getClass();
                        String label;
                        // LTYPE picks the label. GLA and MICA have their own names, and any other
                        // value, including none, uses the generic lot label.
                        if (Intrinsics.areEqual(((Map) data).get("LTYPE"), "GLA")) {
                            label = this.mapView.getContext().getString(R.string.gla_name);
                        } else {
                            if (Intrinsics.areEqual(((Map) data).get("LTYPE"), "MICA")) {
                                label = this.mapView.getContext().getString(R.string.mica_name);
                            } else {
                                label = this.mapView.getContext().getString(R.string.lot_name);
                            }
                        }
                        type.addView(facilityInfoBuilder.createHtmlInfoRow(label, (String) ((Map) data).get("LOTNAME")));
                        // A PRN that is absent or equal to the empty string skips the PRN row and
                        // both buttons.
                        if (((Map) data).get("PRN") != null && !"".equals(((Map) data).get("PRN"))) {
                            LinearLayout type2 = this.infoGroup;
                            type2.getClass();
                            type2.addView(facilityInfoBuilder.createHtmlInfoRow(this.mapView.getContext().getString(R.string.lot_prn), (String) ((Map) data).get("PRN")));
                            Button gotoButton = new Button(this.mapView.getContext());
                            gotoButton.setText(R.string.lot_goto);
                            // The byte tag tells the listener which link to open: 0 for this
                            // button, 1 for the second.
                            gotoButton.setOnClickListener(new MapLinkClickListener(this, (Map) data, (byte) 0));
                            // Both buttons share this one params object.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            LinearLayout type3 = this.infoGroup;
                            type3.getClass();
                            type3.addView(gotoButton, layoutParams);
                            Button pioGotoButton = new Button(this.mapView.getContext());
                            pioGotoButton.setText(R.string.lot_pio_goto);
                            pioGotoButton.setOnClickListener(new MapLinkClickListener(this, (Map) data, (byte) 1));
                            LinearLayout type4 = this.infoGroup;
                            type4.getClass();
                            type4.addView(pioGotoButton, layoutParams);
                        }
                        LinearLayout type5 = this.infoGroup;
                        type5.getClass();
                        // The info group starts collapsed unless groupVisible was set beforehand.
                        type5.setVisibility(this.groupVisible ? View.VISIBLE : View.GONE);
                        LinearLayout type6 = this.nameGroup;
                        type6.getClass();
                        // Name-group taps go to a dispatcher built with this holder, the data and
                        // the inflater, using tag 8.
                        type6.setOnClickListener(new ClickDispatcher(this, (Map) data, inflater, (byte) 8));
                        TextView publicPurposeView = (TextView) linearLayout.findViewById(R.id.lotPublicPurpose);
                        String publicPurpose = (String) ((Map) data).get("PUBLIC_PURPOSE_LAND");
                        int visibility = View.VISIBLE;
                        // Only a string that parses as "true", ignoring case, shows the marker.
                        // Null, "false" or any other text hides it.
                        if (publicPurpose == null || !Boolean.parseBoolean(publicPurpose)) {
                            visibility = View.GONE;
                        }
                        publicPurposeView.setVisibility(visibility);
                        return linearLayout;
                    }
                }
            }
        }
        // Reached when any required child is missing. The message names the resource of the first
        // absent view.
        Errors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        return null;
    }
}
