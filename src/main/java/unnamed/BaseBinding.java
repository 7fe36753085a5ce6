package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import gis.android.map.R;

/**
 * The view binding of layout bottom_sheet_previous_tracks (PreviousTracksBottomSheet): its toolbar,
 * the list of tracks and the text shown instead of an empty list.
 */
public final class BaseBinding {
    public final View root;
    public final MaterialToolbar toolbar;
    public final RecyclerView trackList;
    public final TextView emptyView;

    private BaseBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.trackList = root.findViewById(R.id.rv_tracks);
        this.emptyView = root.findViewById(R.id.tv_empty);
    }

    public static BaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_previous_tracks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BaseBinding(root);
    }
}
