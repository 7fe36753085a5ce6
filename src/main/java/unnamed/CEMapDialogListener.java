/*
 * Handles a button press on a CE map dialog, with the behaviour picked by the kind byte given at
 * construction: kind 0 dismisses the dialog and starts a refresh task, and any other kind closes
 * the activity.
 */
package unnamed;

import android.content.DialogInterface;
import gis.android.map.R;

import hk.gov.teldavia.mymaphk.theme.election.CEMapActivity;

public final class CEMapDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final CEMapActivity activity;

    public CEMapDialogListener(CEMapActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                dialog.cancel();
                // The dialog is cancelled first, then a new DelayedRefreshTask of kind 0 is
                // started for the same activity. Each press starts a separate task.
                new DelayedRefreshTask(this.activity, (byte) 0).execute();
                return;
            default:
                // Any other kind finishes the activity, then sets its exit transition.
                this.activity.finish();
                this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.pull_right_out);
                return;
        }
    }
}
