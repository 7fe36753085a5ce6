/*
 * ArrayAdapter for report types whose row behaviour depends on mode. Mode 1 uses item positions as
 * stable ids with default rows, and mode 0 uses default rows cast to TextView. Mode 2 builds every
 * row and drop-down row through buildItemView, and other modes use the ArrayAdapter defaults.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gis.android.map.R;

public final class ReportTypeAdapter extends ArrayAdapter {
    // Selects which of the adapter's view behaviours is used
    public final byte mode;

    /**
     * This constructor always selects mode 1.
     */
    public ReportTypeAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.mode = 1;
    }

    public ReportTypeAdapter(Context context, int resource, Object[] objects, byte mode) {
        super(context, resource, objects);
        this.mode = mode;
    }

    public final TextView buildItemView(int position) {
        String item = (String) getItem(position);
        // For the item "pls_select" the name looked up is "feedback_map_report_type_pls_select",
        // searched among the app package's string resources.
        String stringName = TextConcat.concat("feedback_map_report_type_", item);
        int identifier = getContext().getResources().getIdentifier(stringName, "string", getContext().getPackageName());
        // A new view is inflated on each call, so convertView is never reused in mode 2.
        View itemView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, null);
        TextView textView = (TextView) itemView;
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText(identifier);
        if ("pls_select".equals(item)) {
            // Only the "pls_select" placeholder gets the hint colour; other items keep the
            // layout's default.
            textView.setTextColor(getContext().getColor(R.color.feedback_hint_color));
        }
        return textView;
    }

    @Override
    public final long getItemId(int position) {
        if (this.mode == 1) {
            return position;
        }
        return super.getItemId(position);
    }

    @Override
    public final boolean hasStableIds() {
        if (this.mode == 1) {
            return true;
        }
        return super.hasStableIds();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (this.mode == 0) {
            View itemView = super.getView(position, convertView, parent);
            // Mode 0 relies on the row view being a TextView; any other view fails this cast.
            return (TextView) itemView;
        } else if (this.mode != 2) {
            return super.getView(position, convertView, parent);
        } else {
            return buildItemView(position);
        }
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (this.mode != 2) {
            return super.getDropDownView(position, convertView, parent);
        }
        return buildItemView(position);
    }
}
