package unnamed;

import android.content.DialogInterface;

/**
 * An OK button that only closes its dialog: the election legend (MapActivity.showLegendDialog,
 * kind 9) and VreOptionActivity's filter notice.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final byte kind;

    public DialogButtonListener() {
        this((byte) 9);
    }

    public DialogButtonListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
