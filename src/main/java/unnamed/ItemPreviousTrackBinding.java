/*
 * Binds one row of the previous-track list. inflate always inflates without attaching, then adds
 * the row to parent itself when asked. The constructor looks up the five views by id once, so a
 * row's views are found a single time, however often it is rebound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;

import gis.android.map.R;

/**
 * The view binding of layout item_previous_track (one row of PreviousTrackAdapter): the track's
 * name and start time, its selection box and its delete button.
 */
public final class ItemPreviousTrackBinding {
    public final View root;
    public final MaterialCheckBox selectBox;
    public final TextView titleText;
    public final TextView timeText;
    /**
     * Holds the view with id iv_delete.
     */
    public final ImageView openButton;

    private ItemPreviousTrackBinding(View root) {
        this.root = root;
        this.selectBox = root.findViewById(R.id.cb_select);
        this.titleText = root.findViewById(R.id.tv_track_name);
        this.timeText = root.findViewById(R.id.tv_track_info);
        this.openButton = root.findViewById(R.id.iv_delete);
    }

    public static ItemPreviousTrackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the row. With attachToParent true,
        // parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_previous_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemPreviousTrackBinding(root);
    }
}
