package unnamed;

import android.view.View;

/**
 * The polling-station button of the single-station election maps (CEMapActivity kind 3,
 * LcByPollingMapActivity kind 4): it loads the station again in the background, as the maps'
 * disclaimer OK does (DelayedRefreshTask 0 for CE, 1 for the by-election).
 */
public final class PsClickListener implements View.OnClickListener {
    public final MapActivity activity;
    public final byte kind;

    public PsClickListener(MapActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 3:
                new DelayedRefreshTask(this.activity, (byte) 0).execute();
                return;
            default:
                new DelayedRefreshTask(this.activity, (byte) 1).execute();
        }
    }
}
