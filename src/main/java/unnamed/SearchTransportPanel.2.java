package unnamed;

import android.content.Context;
import android.widget.Toast;

import gis.android.map.R;

/**
 * The rest of SearchTransportPanel: the walk search (refreshSearch, called by ClickDispatcher case 9 in
 * ClickDispatcher.2.java). It closes the drawer with SwitchCallable case 3, which builds a
 * PedestrianResultPanel of another version (startName, resultByStopListener, triggerExpanding) and
 * launches SwitchSuspendLambda kind 6. It moves back into SearchTransportPanel.java when those compile.
 */
public final class SearchTransportPanel {

    public final void refreshSearch() {
        Context ctx = this.context;
        // Toast length 1 is LENGTH_LONG. The pending action runs before the drawer is closed.
        Toast.makeText(ctx, R.string.keywordsearch_loading, 1).show();
        Runnable r = this.pendingAction;
        if (r != null) {
            r.run();
        }

        SwitchCallable callback = new SwitchCallable(this, (byte) 3);
        this.resultDrawer.close(callback);
    }
}
