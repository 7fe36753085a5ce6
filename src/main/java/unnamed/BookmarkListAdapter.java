/*
 * Feeds a ListView from the anchor's shared bookmarks list. The list is read fresh on each call,
 * so changes to it show after the adapter is notified.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.sytenix.mapping.Bookmark;
import com.sytenix.mapping.view.MapView;

/**
 * The rows of the bookmark list: one checkable row per bookmark of the map, showing its name.
 */
public final class BookmarkListAdapter extends BaseAdapter {
    public final MapView mapView;
    public final PopupAnchor anchor;

    public BookmarkListAdapter(MapView mapView, PopupAnchor anchor) {
        this.mapView = mapView;
        this.anchor = anchor;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView requests no rows and getItem is not reached
        // with it.
        return anchor.bookmarks != null ? anchor.bookmarks.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null check here, because a null list gives a count of zero.
        return anchor.bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so a row's id changes when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is passed. Otherwise it inflates the platform
        // single-choice layout, whose root is a CheckedTextView, so the cast holds.
        CheckedTextView row = convertView instanceof CheckedTextView
                ? (CheckedTextView) convertView
                : (CheckedTextView) View.inflate(mapView.getContext(), android.R.layout.simple_list_item_single_choice, null);
        row.setText(((Bookmark) getItem(position)).getName());
        return row;
    }
}
