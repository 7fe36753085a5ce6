/*
 * Handles a click on one track row of a previous-tracks sheet, choosing the action from the kind
 * byte: kind 0 opens or selects the row's event, and any other kind asks before deleting it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import gis.android.map.R;

public final class ClickHandler implements View.OnClickListener {
    public final PreviousTracksBottomSheet sheet;
    public final AlarmEvent event;
    public final byte type;

    public ClickHandler(PreviousTracksBottomSheet sheet, AlarmEvent event, byte kind) {
        this.type = kind;
        this.sheet = sheet;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // While the sheet is in selection mode a click only toggles this event's
                // selection. Otherwise the sheet's callback, if one is set, receives the event and
                // the sheet closes.
                if (this.sheet.selectionMode) {
                    this.sheet.toggleTrackSelection(this.event);
                } else {
                    OneArgFunction callback = this.sheet.firstList;
                    if (callback != null) {
                        callback.invoke(event);
                    }
                    this.sheet.dismiss();
                }
                return;
            }
            default: {
                Context context = this.sheet.requireContext();
                context.getClass();
                // The delete action is built up front but is invoked only from the OK button.
                // Cancel passes no listener, so it just closes the dialog.
                TrackDeleteAction deleteAction = new TrackDeleteAction(sheet, this.event, (byte) 25);
                AlertDialogBuilder dialog = new AlertDialogBuilder(context);
                dialog.setMessage(R.string.tracking_delete_confirm);
                dialog.setPositiveButton(R.string.dialog_btn_ok, (d, which) -> deleteAction.invoke());
                dialog.setNegativeButton(R.string.dialog_btn_cancel, null);
                dialog.show();
                return;
            }
        }
    }
}
