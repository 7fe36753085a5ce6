package unnamed;

import android.content.DialogInterface;
import gis.android.map.R;

import hk.gov.teldavia.mymaphk.theme.election.CEMapActivity;

/**
 * One listener shared by two dialog buttons, picked by kind.
 */
public final class CEMapDialogListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final CEMapActivity activity;

    public CEMapDialogListener(CEMapActivity cEMapActivity, byte b) {
        this.kind = b;
        this.activity = cEMapActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                // Kind 0 cancels the dialog, then starts a DelayedRefreshTask.
                dialogInterface.cancel();
                int flag = CEMapActivity.DEFAULT_FLAG;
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
