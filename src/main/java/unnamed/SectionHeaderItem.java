/*
 * A list row that shows a section header title; it reports view type 1, reuses a view it is given,
 * and inflates the header layout only when none is passed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import gis.android.map.R;

public final class SectionHeaderItem implements ViewTypedItem {
    public final String text;

    public SectionHeaderItem(String text) {
        this.text = text;
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final View getView(LayoutInflater layoutInflater, View view) {
        if (view == null) {
            // Inflated with no parent, so the new view gets no layout params from the list.
            view = layoutInflater.inflate(R.layout.common_listview_header, null);
        }
        ((TextView) view.findViewById(R.id.type)).setText(this.text);
        return view;
    }
}
