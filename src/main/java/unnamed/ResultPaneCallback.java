package unnamed;

import android.view.View;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs once the transport panel's result drawer has closed (kind 11): the loading toast goes and the
 * route list pane becomes the drawer's content.
 */
public final class ResultPaneCallback implements Function0<Unit> {
    public final SearchTransportPanel host;
    public final View pane;
    public final Toast toast;
    public final byte kind;

    public ResultPaneCallback(SearchTransportPanel host, View pane, Toast toast, byte kind) {
        this.host = host;
        this.pane = pane;
        this.toast = toast;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        this.toast.cancel();
        this.host.resultDrawer.setContentView(this.pane);
        return Unit.INSTANCE;
    }
}
