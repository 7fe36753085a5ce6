package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.sytenix.mapping.Bookmark;
import com.sytenix.mapping.Viewpoint;
import com.sytenix.mapping.ViewpointType;

/**
 * OK of a bookmark name dialog: kind 1 adds a bookmark of the map's current view under the name,
 * kind 0 renames the checked bookmark. The list is saved either way.
 */
public final class TextInputDialogListener implements DialogInterface.OnClickListener {
    public final EditText editText;
    public final PopupAnchor anchor;
    public final byte kind;

    public TextInputDialogListener(EditText editText, PopupAnchor anchor, byte kind) {
        this.editText = editText;
        this.anchor = anchor;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = editText.getText().toString();
        PopupAnchor anchor = this.anchor;
        if (kind == 1) {
            Viewpoint viewpoint = anchor.mapView.getCurrentViewpoint(ViewpointType.CenterAndScale.INSTANCE);
            anchor.bookmarks.add(new Bookmark(name, viewpoint));
        } else {
            int position = anchor.listView.getCheckedItemPosition();
            if (position == ListView.INVALID_POSITION) {
                return;
            }
            ((Bookmark) anchor.bookmarks.get(position)).setName(name);
        }
        anchor.saveBookmarks();
        anchor.refreshViews();
    }
}
