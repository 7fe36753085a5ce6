package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/** An item row of a result list that builds its view from the record it holds in data. */
public abstract class DataViewHolder implements ViewTypedItem {
    public final Object data;

    public DataViewHolder(Object data) {
        this.data = data;
    }

    public abstract View createView(LayoutInflater inflater, View convertView);

    @Override
    public int getViewType() {
        return 0;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView) {
        return createView(inflater, convertView);
    }
}
