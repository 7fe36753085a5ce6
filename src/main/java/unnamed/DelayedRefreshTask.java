package unnamed;

import android.os.AsyncTask;

import java.util.List;

import hk.gov.teldavia.mymaphk.theme.election.CEMapActivity;
import hk.gov.teldavia.mymaphk.theme.election.LcByPollingMapActivity;

/**
 * The background sleep delays the load by about a second. Interrupts are ignored. The loaded
 * station reaches the map on the main thread, after the task.
 */
public final class DelayedRefreshTask extends AsyncTask {
    public final byte switchingField;
    public final MapActivity activity;

    public DelayedRefreshTask(MapActivity activity,
            byte switchingField) {
        this.switchingField = switchingField;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object... args) {
        switch (this.switchingField) {
            // Type 0 requires a CEMapActivity. Every other value requires an
            // LcByPollingMapActivity. Either load runs on the background thread.
            case (byte) 0:
                try {
                    Thread.sleep(1000L);
                } catch (Exception e) {
                }
                return ((CEMapActivity) this.activity).loadCeList();
            default:
                try {
                    Thread.sleep(1000L);
                } catch (Exception e) {
                }
                return ((LcByPollingMapActivity) this.activity).loadPollingData();
        }
    }

    @Override
    public final void onPostExecute(Object results) {
        this.activity.addResults((List) results);
    }
}
