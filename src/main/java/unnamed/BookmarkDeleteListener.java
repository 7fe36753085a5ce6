/*
 * Handles a dialog button press that deletes bookmarks held by a PopupAnchor. Action 0 removes the
 * row checked in the anchor's ListView, and any other action clears the whole list. A path that
 * changes the list then notifies the adapter and persists through saveBookmarks, and both paths
 * end with refreshViews.
 */
package unnamed;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public final class BookmarkDeleteListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects single-row removal; every other value takes the clear-all branch.
     */
    public final byte action;
    public final PopupAnchor anchor;

    public BookmarkDeleteListener(PopupAnchor popupAnchor, byte action) {
        this.action = action;
        this.anchor = popupAnchor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PopupAnchor anchor = this.anchor;
        switch (this.action) {
            case 0: {
                // Remove the checked bookmark
                BaseAdapter adapter = anchor.adapter;
                ListView listView = anchor.listView;
                Integer position;
                if (listView != null) {
                    position = listView.getCheckedItemPosition();
                } else {
                    // With no ListView the position stays null, so the block below still notifies
                    // the adapter and saves but removes nothing.
                    position = null;
                }
                Log.d(anchor.logTag, "Remove bookmark position : " + position);
                // getCheckedItemPosition returns INVALID_POSITION when nothing is checked. The list
                // then stays unchanged, but the views are still refreshed and the event is still
                // logged.
                if (position == null || position.intValue() != ListView.INVALID_POSITION) {
                    if (listView != null) {
                        listView.setItemChecked(ListView.INVALID_POSITION, true);
                    }
                    List bookmarks = anchor.bookmarks;
                    if (bookmarks != null && position != null) {
                        // Passing an int makes List.remove delete by index rather than search for
                        // an equal element.
                        bookmarks.remove(position.intValue());
                    }
                    adapter.notifyDataSetChanged();
                    anchor.saveBookmarks();
                    if (listView != null) {
                        // Setting the same adapter again makes the list rebuild its rows after the
                        // removal.
                        listView.setAdapter(adapter);
                    }
                }
                if (listView != null) {
                    listView.requestLayout();
                }
                anchor.refreshViews();
                EventTracker.track("Location Bookmark > Edit > Delete a bookmark (#3837F4D9)");
                return;
            }
            default: {
                // Remove all bookmarks
                List bookmarks = anchor.bookmarks;
                if (bookmarks != null) {
                    bookmarks.clear();
                }
                anchor.adapter.notifyDataSetChanged();
                anchor.saveBookmarks();
                anchor.refreshViews();
                return;
            }
        }
    }
}
