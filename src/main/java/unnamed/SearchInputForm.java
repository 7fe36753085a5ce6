package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import gis.android.map.R;

/**
 * The one-field search form (lamp post, fire hydrant, geodetic station): a title, the number's
 * input and an example.
 */
public final class SearchInputForm {
    public final View root;
    public final TextView title;
    public final EditText input;
    public final TextView example;

    public SearchInputForm(SearchOptionsPanel panel) {
        root = LayoutInflater.from(panel.context).inflate(R.layout.search_option_input, null, false);
        title = root.findViewById(R.id.search_option_input_title);
        input = root.findViewById(R.id.search_option_input_text);
        example = root.findViewById(R.id.search_option_input_example);
    }
}
