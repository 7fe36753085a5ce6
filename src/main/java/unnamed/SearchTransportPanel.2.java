package unnamed;

import android.content.Context;
import android.widget.Toast;

import gis.android.map.R;

/**
 * The rest of SearchTransportPanel: the end of the walk search (refreshSearch, called by ClickDispatcher case 9). It closes the drawer with SwitchCallable case 3, which builds a
 * PedestrianResultPanel of another version (startName, resultByStopListener, triggerExpanding) and
 * launches SwitchSuspendLambda kind 6. It moves back into SearchTransportPanel.java when those compile.
 */
public final class SearchTransportPanel {

    /** The end of refreshSearch (SearchTransportPanel.java): it moves back there when SwitchCallable compiles. */
    final void closeForWalkResult() {
        SwitchCallable callback = new SwitchCallable(this, (byte) 3);
        this.resultDrawer.close(callback);
    }
}
