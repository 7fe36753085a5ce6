/*
 * Routes each tap on the bookmark list popup's buttons through one shared PopupAnchor, which holds
 * the context, the list view, the bookmark list and the popup window. Clear and delete only open a
 * confirmation dialog, and the work itself runs in a BookmarkDeleteListener (kind 1 to clear, kind
 * 0 to delete) when OK is pressed. Rename prefills a dialog with the checked bookmark's name and
 * hands the edited field to a TextInputDialogListener of kind 0.
 */
package unnamed;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.LayoutInflater;

import com.sytenix.mapping.Bookmark;

import gis.android.map.R;

/**
 * The bookmark list's buttons: 0 clear all, 1 add, 2 delete the checked one, 3 rename the checked
 * one, 4 close the list. Clearing and deleting ask first.
 */
public final class BookmarkButtonListener implements View.OnClickListener {
    /**
     * The anchor's fields are read when the button is clicked, not when the listener is built, so
     * they show the list's state at that moment.
     */
    public final PopupAnchor anchor;
    public final byte button;

    public BookmarkButtonListener(PopupAnchor anchor, byte button) {
        this.anchor = anchor;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        PopupAnchor anchor = this.anchor;
        // Any button value outside 0 to 3 reaches the default branch and dismisses the popup.
        switch (button) {
            case 0: {
                AlertDialogBuilder builder = new AlertDialogBuilder(anchor.context);
                builder.setMessage(R.string.bookmark_clear_all_confirm);
                builder.setPositiveButton(R.string.bookmark_button_ok, new BookmarkDeleteListener(anchor, (byte) 1));
                builder.setNegativeButton(R.string.bookmark_button_cancel, null);
                builder.show();
                return;
            }
            case 1:
                anchor.showAddBookmarkDialog();
                return;
            case 2: {
                AlertDialogBuilder builder = new AlertDialogBuilder(anchor.context);
                builder.setMessage(R.string.bookmark_delete_confirm);
                builder.setPositiveButton(R.string.bookmark_button_ok, new BookmarkDeleteListener(anchor, (byte) 0));
                builder.setNegativeButton(R.string.bookmark_button_cancel, null);
                builder.show();
                return;
            }
            case 3: {
                ListView listView = anchor.listView;
                // The checked position indexes anchor.bookmarks, so the list view and that list
                // must stay in the same order; with no row checked, no rename dialog opens.
                int position = listView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    return;
                }
                // Reuses the add-bookmark layout and retitles it as an edit.
                View content = LayoutInflater.from(anchor.context).inflate(R.layout.bookmark_add_popup, null, false);
                ((TextView) content.findViewById(R.id.title)).setText(R.string.bookmark_edit);
                EditText editText = (EditText) content.findViewById(R.id.bookmark_name);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setText(((Bookmark) anchor.bookmarks.get(position)).getName());
                AlertDialogBuilder builder = new AlertDialogBuilder(anchor.context);
                builder.setView(content);
                // The listener gets the EditText itself rather than its text, so it reads the name
                // only when OK is pressed.
                builder.setPositiveButton(R.string.bookmark_button_ok, new TextInputDialogListener(editText, anchor, (byte) 0));
                builder.setNegativeButton(R.string.bookmark_button_cancel, null);
                builder.show();
                return;
            }
            default:
                anchor.popupWindow.dismiss();
        }
    }
}
