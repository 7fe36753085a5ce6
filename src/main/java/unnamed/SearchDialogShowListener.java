package unnamed;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Once a coordinate dialog shows, its OK button runs the search and leaves the dialog open on bad
 * input. Kind 0: HK1980 grid (the x and y fields), kind 1: WGS84 (the pager of input methods and
 * its adapter).
 */
public final class SearchDialogShowListener implements DialogInterface.OnShowListener {
    public final SearchOptionsPanel owner;
    public final Object first;
    public final Object second;
    public final byte kind;

    public SearchDialogShowListener(SearchOptionsPanel owner, Object first, Object second, byte kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // ClickDispatcher 3 reads the HK80 fields, 2 the current WGS84 page.
        byte action = kind == 0 ? (byte) 3 : (byte) 2;
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ClickDispatcher(first, second, owner, action));
    }
}
