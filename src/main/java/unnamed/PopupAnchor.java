/*
 * Manages a full-screen bookmark popup for a map view. The bookmarks live in the map's own list
 * and are kept in SharedPreferences as a JSON array of name/viewpoint objects. The constructor
 * loads stored bookmarks, inflates the popup, and wires the list and five buttons to listeners
 * that tell the buttons apart by a byte code. updateButtons resizes a showing popup to fit its
 * rows, up to half the map's height, and enables delete and edit only when a row is checked. Load
 * and save rethrow any failure unchecked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sytenix.mapping.Bookmark;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.view.MapView;

import gis.android.map.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PopupAnchor {
    public final String logTag = (PopupAnchor.class.getSimpleName() + "_LOG");
    public final String storageKey = "BOOKMARKS";
    public final MapView mapView;
    /**
     * This is the map's own list, so loadBookmarks refills it in place. Load and save skip it when
     * it is null.
     */
    public final List<Bookmark> bookmarks;
    public final Context context;
    /**
     * Stored under the "BOOKMARKS_STORAGE" preferences file, with storageKey as the key.
     */
    public final SharedPreferences preferences;
    public final AnalyticsTracker analytics;
    public final PopupWindow popupWindow;
    public final BookmarkListAdapter adapter;
    public final ListView listView;
    public final Button clearAllButton;
    public final Button deleteButton;
    public final Button editButton;

    public PopupAnchor(MapView mapView) {
        View popupContent;
        this.mapView = mapView;
        this.bookmarks = this.mapView.getMap().getBookmarks();

        this.context = this.mapView.getContext();
        this.preferences = this.mapView.getContext().getSharedPreferences("BOOKMARKS_STORAGE", Context.MODE_PRIVATE);
        // The cast requires the map view's context to be an Activity. Any other context throws
        // ClassCastException here.
        this.analytics = new AnalyticsTracker(this.context, (Activity) this.context);
        // This runs before adapter is assigned, so adapter is still null here and the notify step
        // inside loadBookmarks is skipped.
        this.loadBookmarks();

        popupContent = LayoutInflater.from(this.context).inflate(R.layout.bookmark_popup, null, false);
        // true makes the popup focusable.
        this.popupWindow = new PopupWindow(popupContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        try {
            // setTouchModal is a hidden API, so it is reached through reflection
            Method setTouchModal = PopupWindow.class.getDeclaredMethod("setTouchModal", Boolean.TYPE);
            setTouchModal.setAccessible(true);
            // A failure is only printed, and construction continues.
            setTouchModal.invoke(this.popupWindow, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.adapter = new BookmarkListAdapter(mapView, this);

        this.listView = (ListView) popupContent.findViewById(R.id.lv_bookmarks);
        if (this.listView != null) {
            this.listView.setAdapter(this.adapter);
        }
        this.listView.setOnItemClickListener(new BookmarkItemClickListener(mapView, this));

        this.clearAllButton = (Button) popupContent.findViewById(R.id.btn_clear_all);
        // The byte tells the shared listener class which button it serves: 0 clear all, 1 add, 2
        // delete, 3 edit, 4 close.
        this.clearAllButton.setOnClickListener(new BookmarkButtonListener(this, (byte) 0));

        ((Button) popupContent.findViewById(R.id.btn_add_bookmark)).setOnClickListener(new BookmarkButtonListener(this, (byte) 1));

        this.deleteButton = (Button) popupContent.findViewById(R.id.btn_del_bookmark);
        this.deleteButton.setOnClickListener(new BookmarkButtonListener(this, (byte) 2));

        this.editButton = (Button) popupContent.findViewById(R.id.btn_edit_bookmark);
        this.editButton.setOnClickListener(new BookmarkButtonListener(this, (byte) 3));

        ((Button) popupContent.findViewById(R.id.btn_close_bookmark)).setOnClickListener(new BookmarkButtonListener(this, (byte) 4));
    }

    /**
     * Builds a dialog with a single-line text field. OK hands the field to TextInputDialogListener
     * with code 1, and Cancel only dismisses the dialog. The tracking event is sent after the
     * dialog is shown.
     */
    public final void showAddBookmarkDialog() {
        View addPopupView = LayoutInflater.from(this.context).inflate(R.layout.bookmark_add_popup, null, false);
        ((TextView) addPopupView.findViewById(R.id.title)).setText(R.string.bookmark_add);
        EditText editText = (EditText) addPopupView.findViewById(R.id.bookmark_name);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setHint(this.context.getString(R.string.bookmark_add_hint));

        AlertDialogBuilder builder = new AlertDialogBuilder(this.context);
        builder.setView(addPopupView);
        builder.setPositiveButton(R.string.bookmark_button_ok, new TextInputDialogListener(editText, this, (byte) 1));
        builder.setNegativeButton(R.string.bookmark_button_cancel, (dialog, which) -> dialog.dismiss());

        builder.create().show();
        EventTracker.track("Location Bookmark > Add Location Bookmark (#B8B7D2BE)");
    }

    /** Redraws the rows and the buttons after the list changed. */
    public final void refreshViews() {
        adapter.notifyDataSetChanged();
        updateButtons();
    }

    /**
     * Sums the natural heights of all rows, adds the clear-all button's height plus 30, and caps
     * the total at half the map's height. For example, rows totalling 500 and a 60-pixel button
     * give 590, which a 1000-pixel map caps to 500.
     */
    public final void updateButtons() {
        boolean deleteEnabled;
        boolean editEnabled = false;
        Adapter listAdapter;
        listAdapter = this.listView != null ? this.listView.getAdapter() : null;
        int itemCount = listAdapter.getCount();
        int totalHeight = 0;

        for (int position = 0; position < itemCount; ++position) {
            // Each row is built with no view to reuse and measured with unspecified specs (0, 0),
            // which gives its natural height.
            View itemView = this.adapter.getView(position, null, this.listView);
            itemView.measure(0, 0);
            totalHeight += itemView.getMeasuredHeight();
        }

        View clearButton = this.clearAllButton;
        clearButton.measure(0, 0);
        totalHeight += clearButton.getMeasuredHeight() + 30;
        View anchor = this.mapView;
        // The popup grows with its content up to half the map's height
        int clamp = Math.min(totalHeight, anchor.getHeight() / 2);
        int width = anchor.getWidth();
        PopupWindow popup = this.popupWindow;
        // Only a popup that is showing is resized, and its width follows the map's width.
        if (popup.isShowing()) {
            popup.update(width, clamp);
        }

        Integer count = this.bookmarks != null ? this.bookmarks.size() : null;
        // Delete, like edit below, is enabled only when there is at least one bookmark and at
        // least one checked row.
        if (count.intValue() > 0) {
            deleteEnabled = this.listView.getCheckedItemCount() > 0;
        } else {
            deleteEnabled = false;
        }
        deleteButton.setEnabled(deleteEnabled);

        Integer numItems = null;
        if (this.bookmarks != null) {
            numItems = this.bookmarks.size();
        }
        if (numItems.intValue() > 0) {
            if (this.listView.getCheckedItemCount() > 0) {
                editEnabled = true;
            }
        }
        editButton.setEnabled(editEnabled);
    }

    /**
     * Reads the stored JSON array, treating nothing stored as "[]", which gives an empty list. It
     * replaces the list's contents with one Bookmark per entry, then refreshes the adapter if one
     * exists.
     */
    public final void loadBookmarks() {
        try {
            String json = this.preferences.getString(this.storageKey, "[]");
            JSONArray array = new JSONArray(json);

            List<Bookmark> list = this.bookmarks;
            if (list != null) {
                list.clear();
            }

            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = array.getJSONObject(i);
                // Each entry needs both "name" and "viewpoint" strings. A missing key makes
                // getString throw, and the error is rethrown unchecked below.
                String name = entry.getString("name");
                String viewpointStr = entry.getString("viewpoint");

                Viewpoint viewpoint = Viewpoint.Companion.fromJsonOrNull(viewpointStr);
                Bookmark bookmark = new Bookmark(name, viewpoint);

                if (list != null) {
                    list.add(bookmark);
                }
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes each bookmark as a name plus viewpoint JSON into one array stored under storageKey.
     */
    public final void saveBookmarks() {
        try {
            ArrayList<JSONObject> jsonList = new ArrayList<>();
            if (this.bookmarks != null) {
                for (Bookmark bookmark : this.bookmarks) {
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("name", bookmark.getName());

                    Viewpoint viewpoint = bookmark.getViewpoint();
                    // Each bookmark's viewpoint must be non-null here, because toJson is called on
                    // it directly.
                    jsonObj.put("viewpoint", viewpoint.toJson());

                    jsonList.add(jsonObj);
                }
            }
            JSONArray jsonArray = new JSONArray(jsonList);
            SharedPreferences.Editor editor = this.preferences.edit();
            editor.putString(this.storageKey, jsonArray.toString());
            // apply stores the change in memory at once and writes it to disk in the background.
            editor.apply();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked JSON exceptions, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
