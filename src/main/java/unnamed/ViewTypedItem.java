package unnamed;

import android.view.LayoutInflater;
import android.view.View;

/** A row of a list of mixed rows (ChoiceListAdapter): headers are type 1, items type 0. */
public interface ViewTypedItem {
    int getViewType();

    View getView(LayoutInflater inflater, View convertView);
}
