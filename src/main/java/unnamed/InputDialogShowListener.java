/*
 * After the dialog shows, its positive button gets a listener that reads the trimmed text of the
 * field in input, opens a geoaddress search with the panel's context, map, drawer and coordinate
 * format, then closes the dialog and the panel.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Ref;

/**
 * Once the geo-address dialog shows, its OK button looks up the address typed (or scanned) and closes it.
 */
public final class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final SearchOptionsPanel panel;
    /**
     * Read on each click, so element only has to hold the EditText by then.
     */
    public final Ref.ObjectRef input;

    public InputDialogShowListener(SearchOptionsPanel panel, Ref.ObjectRef input) {
        this.panel = panel;
        this.input = input;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            String address = ((EditText) input.element).getText().toString().trim();
            new SearchHelper(panel.context, panel.mapContext, panel.drawer, "geoaddress", panel.coordinateFormat, null, null)
                    .openSearchUrl(address);
            dialog.dismiss();
            panel.hide();
        });
    }
}
