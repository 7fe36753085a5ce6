/*
 * Handles a dialog button for the polling map activity, with the stored byte choosing the action.
 * A value of 0 cancels the dialog and starts a DelayedRefreshTask on the activity. Any other value
 * closes the activity with a slide-out transition.
 */
package unnamed;

import android.content.DialogInterface;
import gis.android.map.R;

import hk.gov.teldavia.mymaphk.theme.election.LcByPollingMapActivity;

public final class PollingDialogClickListener implements DialogInterface.OnClickListener {
    public final LcByPollingMapActivity activity;
    public final byte action;

    public PollingDialogClickListener(LcByPollingMapActivity activity, byte id) {
        this.action = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        byte action = this.action;
        LcByPollingMapActivity activity = this.activity;
        switch (action) {
            case 0:
                dialogInterface.cancel();
                int flag = LcByPollingMapActivity.DEFAULT_FLAG;
                new DelayedRefreshTask(activity, (byte) 1).execute();
                return;
            default:
                activity.finish();
                // overridePendingTransition is called right after finish so that closing uses
                // these animations instead of the default ones.
                activity.overridePendingTransition(R.anim.push_left_in, R.anim.pull_right_out);
                return;
        }
    }
}
