package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * What a UTM grid search's reply (LocationSearchCallback kind 0) works with: the log tag, the
 * context for its messages, the handler it posts the result on, and the search options panel
 * whose result drawer and map show the result (SearchRunnable).
 */
public final class SearchParams {
    public final String tag;
    public final Context context;
    public final Handler handler;
    public final SearchOptionsPanel panel;

    public SearchParams(SearchOptionsPanel panel, Handler handler) {
        this.panel = panel;
        this.tag = panel.logTag;
        this.context = panel.context;
        this.handler = handler;
    }
}
