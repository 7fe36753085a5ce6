/*
 * Click listener for the election map screen, where the mode byte selects one of two buttons. Mode
 * 0 opens the options screen and passes the activity's year as DC_YEAR; any other mode opens the
 * search input screen. Both use startActivityForResult, and request codes 6001 and 6002 tell the
 * two results apart in the activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.sytenix.LoadStatus;

import hk.gov.teldavia.mymaphk.theme.election.EcMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.EcOptionActivity;
import hk.gov.teldavia.mymaphk.theme.election.PsSearchInputActivity;

public final class ElectionMenuClickListener implements View.OnClickListener {
    public final byte mode;
    public final EcMapActivity activity;

    public ElectionMenuClickListener(EcMapActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // both actions are ignored until the map has finished loading
    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                // Compares the current value of the map's load status with the Loaded singleton.
                // For any other status the click does nothing and is not queued.
                if (Intrinsics.areEqual(this.activity.getMapView().getMap().getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE)) {
                    Intent intent = new Intent(this.activity, EcOptionActivity.class);
                    intent.putExtra("DC_YEAR", this.activity.year);
                    this.activity.startActivityForResult(intent, 6001);
                }
                break;
            default:
                if (Intrinsics.areEqual(this.activity.getMapView().getMap().getLoadStatus().getValue(), LoadStatus.Loaded.INSTANCE)) {
                    Intent intent = new Intent(this.activity, PsSearchInputActivity.class);
                    this.activity.startActivityForResult(intent, 6002);
                }
        }
    }
}
